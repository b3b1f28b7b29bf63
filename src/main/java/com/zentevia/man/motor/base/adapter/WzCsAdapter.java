/*
 * Renders a comparison table from a list of AllContent rows that mixes header rows and content
 * rows. getItemViewType marks a row as a header when its title2 equals a fixed marker string,
 * onCreateViewHolder inflates a title or a four-column content layout to match, and
 * onBindViewHolder fills it. Callers set max and isJc before rows bind: with max 1 and isJc on,
 * content rows show a checkbox and a tap toggles the row's isSelect flag and its title1 in
 * selectList. With max 2 or 3, rows whose compared columns differ get a highlight background.
 * updateData swaps the list and redraws every row.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.AllCanPeiBean;

import java.util.ArrayList;
import java.util.List;

public class WzCsAdapter extends RecyclerView.Adapter<WzCsAdapter.BaseViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero; a null entry stops binding for that
     * row.
     */
    private List<AllCanPeiBean.AllContent> mData;

    private Context mContext;

    /**
     * Type for header rows; every other type value produces a content holder.
     */
    private final static int VIEW_TYPE_Year = 10;

    /**
     * title1 values of ticked rows in the order they were ticked; getSelectList returns this same
     * list, so callers see later changes. Removal matches by equals, so two ticked rows with the
     * same title1 give two entries and unticking one removes just one of them.
     */
    private List<String> selectList = new ArrayList<>();

    /**
     * Chooses the binding rule: 1 (with isJc) turns on selection, 2 compares title2 with title3, 3
     * compares title2 with title3 and title4; any other value, including the default 0, hides the
     * checkbox and leaves the background unchanged.
     */
    private int max;
    private boolean isJc = false;

    public void setMax(int max) {
        this.max = max;
    }

    public void setJc(boolean jc) {
        isJc = jc;
    }

    public List<String> getSelectList() {
        return selectList;
    }

    private LinearLayoutManager mLayoutManager;

    public void setLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
    }

    /**
     * Stores the given list reference and redraws all rows; selectList and the isSelect flags are
     * not reset.
     */
    public void updateData(List<AllCanPeiBean.AllContent> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public WzCsAdapter(Context context, List<AllCanPeiBean.AllContent> data) {
        this.mData = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public WzCsAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header type gets the title layout; any other type gets the content layout with four text
        // columns, a tap area and a checkbox.
        if (viewType == VIEW_TYPE_Year) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_wzcs_title, parent, false);
            return new WzCsAdapter.YEARViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_wzcp_content, parent, false);
            return new WzCsAdapter.DefaultViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        if (holder instanceof DefaultViewHolder) {
            int position1 = holder.getAdapterPosition();
            final AllCanPeiBean.AllContent data = mData.get(position1);
            // A null entry returns early, so the holder keeps whatever it showed for its previous
            // row.
            if (data == null) {
                return;
            }
            ((DefaultViewHolder) holder).tv_1.setText(data.title1);
            ((DefaultViewHolder) holder).tv_2.setText(data.title2);
            ((DefaultViewHolder) holder).tv_3.setText(data.title3);
            ((DefaultViewHolder) holder).tv_4.setText(data.title4);
            // Selection needs max exactly 1 and isJc true; the checkbox state is read from
            // data.isSelect on each bind, so a recycled holder does not carry over an earlier
            // tick.
            if (max == 1 && isJc) {
                if (data.isSelect) {
                    ((DefaultViewHolder) holder).checkbox.setChecked(true);
                } else {
                    ((DefaultViewHolder) holder).checkbox.setChecked(false);
                }
                ((DefaultViewHolder) holder).checkbox.setVisibility(View.VISIBLE);
                ((DefaultViewHolder) holder).rl_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Keeps the flag and selectList in step: tapping an unticked row with
                        // title1 "A" sets isSelect to true and appends "A"; tapping it again sets
                        // false and removes "A".
                        if (data.isSelect) {
                            data.isSelect = false;
                            selectList.remove(data.title1);
                        } else {
                            data.isSelect = true;
                            selectList.add(data.title1);
                        }

                        // Full redraw so the checkbox shows the new isSelect on the next bind.
                        notifyDataSetChanged();
                    }
                });
            } else {
                ((DefaultViewHolder) holder).checkbox.setVisibility(View.GONE);
                // Highlight when title2 and title3 differ, white when they match; title2 must be
                // non-null or equals throws.
                if (max == 2) {
                    if (!data.title2.equals(data.title3)) {
                        ((DefaultViewHolder) holder).ll_all.setBackgroundColor(mContext.getResources().getColor(R.color.qian_blue));
                    } else {
                        ((DefaultViewHolder) holder).ll_all.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }

                } else if (max == 3) {
                    // Highlight when title3 or title4 differs from title2: title2 "A", title3 "A",
                    // title4 "B" gives the highlight, while all three "A" give white.
                    if (!data.title2.equals(data.title3) || !data.title2.equals(data.title4)) {
                        ((DefaultViewHolder) holder).ll_all.setBackgroundColor(mContext.getResources().getColor(R.color.qian_blue));
                    } else {
                        ((DefaultViewHolder) holder).ll_all.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }

                }

            }
        }
        // Header rows only show title1 in tv_text.
        if (holder instanceof YEARViewHolder) {
            int flex = holder.getAdapterPosition();
            AllCanPeiBean.AllContent data = mData.get(flex);
            if (data == null) {
                return;
            }

            ((YEARViewHolder) holder).tv_text.setText(data.title1);

        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The literal is compared first, so a null title2 falls through to the default type; mData
        // and the entry at this position must be non-null here.
        if ("*<".equals(mData.get(position).title2)) {
            return VIEW_TYPE_Year;
        }
        // RecyclerView.Adapter's default type is 0, which never equals VIEW_TYPE_Year, so
        // non-header rows get the content holder.
        return super.getItemViewType(position);
    }

    /**
     * Common base type so one adapter can hold both row kinds; onBindViewHolder tells them apart
     * with instanceof.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View view) {
            super(view);
        }

    }

    public static class YEARViewHolder extends BaseViewHolder {

        TextView tv_text;

        YEARViewHolder(View view) {
            super(view);
            tv_text = view.findViewById(R.id.tv_text);
        }

    }

    /**
     * Views of a content row: four title columns, the container whose background shows the
     * comparison, the tap area for selection, and its checkbox.
     */
    public static class DefaultViewHolder extends BaseViewHolder {
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_4;
        LinearLayout ll_all;
        RelativeLayout rl_select;
        CheckBox checkbox;

        DefaultViewHolder(View view) {
            super(view);
            tv_1 = view.findViewById(R.id.tv_1);
            tv_2 = view.findViewById(R.id.tv_2);
            tv_3 = view.findViewById(R.id.tv_3);
            tv_4 = view.findViewById(R.id.tv_4);
            ll_all = view.findViewById(R.id.ll_all);
            rl_select = view.findViewById(R.id.rl_select);
            checkbox = view.findViewById(R.id.checkbox);

        }
    }
}
