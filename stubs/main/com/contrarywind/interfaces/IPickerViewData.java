// Stand-in for bigkoo Android-PickerView's wheel module: an item that names its own picker text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
