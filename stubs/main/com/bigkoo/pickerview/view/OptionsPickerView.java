// Stand-in for bigkoo Android-PickerView 4.x: up to three linked columns (the second lists the
// children of the first column's item, the third those of the second's); confirming reports the
// three indexes. Items show getPickerViewText() when they are IPickerViewData, else toString().
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker mColumn1;
    private final NumberPicker mColumn2;
    private final NumberPicker mColumn3;
    private List<T> mOptions1 = Collections.emptyList();
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                linkColumns(picker == mColumn1 ? 1 : 2);
            }
        };
        mColumn1 = addColumn(relink);
        mColumn2 = addColumn(relink);
        mColumn3 = addColumn(null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        setTexts(mColumn1, texts(mOptions1));
        mColumn1.setValue(0);
        linkColumns(1);
    }

    /** Refills the columns after the one that changed. */
    private void linkColumns(int changed) {
        int o1 = mColumn1.getValue();
        if (changed == 1) {
            List<T> column2 = mOptions2 != null && o1 < mOptions2.size() ? mOptions2.get(o1) : null;
            setTexts(mColumn2, texts(column2));
            mColumn2.setValue(0);
        }
        int o2 = mColumn2.getValue();
        List<T> column3 = mOptions3 != null && o1 < mOptions3.size() && o2 < mOptions3.get(o1).size()
                ? mOptions3.get(o1).get(o2) : null;
        setTexts(mColumn3, texts(column3));
        mColumn3.setValue(0);
        mColumn2.setVisibility(mOptions2 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        mColumn3.setVisibility(mOptions3 == null ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return texts;
    }

    @Override
    protected void returnData() {
        // With an empty first list the listener is not called at all; the library calls it with
        // the wheels' current indexes whenever a listener is set.
        if (mPickerOptions.optionsSelectListener != null && !mOptions1.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mColumn1.getValue(), mColumn2.getValue(),
                    mColumn3.getValue(), clickView);
        }
    }
}
