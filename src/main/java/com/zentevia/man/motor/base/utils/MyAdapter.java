package com.zentevia.man.motor.base.utils;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import butterknife.ButterKnife;

/**
 * List adapter over items of type T. Subclasses create their own ViewHolder (a subclass of the
 * inner ViewHolder given a row layout) and bind a row in onBindView.
 */
public abstract class MyAdapter<T> extends BaseAdapter<MyAdapter.ViewHolder> {

    private final Context mContext;
    private List<T> mDataSet;

    public MyAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, int position) {
        // Binding is left entirely to the holder.
        holder.onBindView(position);
    }

    @Override
    public int getItemCount() {
        // Zero before setData, so a new adapter shows an empty list.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * The list itself is kept, not a copy, so later changes to it show after a notify.
     */
    public void setData(List<T> data) {
        mDataSet = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataSet;
    }

    //加载更多：追加到末尾
    public void addData(List<T> data) {
        // A null or empty batch changes nothing.
        if (data == null || data.size() == 0) {
            return;
        }
        // With no current items, the batch itself becomes the data set, so later appends and
        // clearData change that caller's list. It must be mutable for addAll and clear.
        if (mDataSet == null || mDataSet.size() == 0) {
            setData(data);
        } else {
            int start = mDataSet.size();
            mDataSet.addAll(data);
            // Only the appended range is notified, so existing rows are not rebound. E.g. 10 items
            // plus 5 inserts positions 10 to 14.
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void clearData() {
        if (mDataSet == null || mDataSet.size() == 0) {
            return;
        }
        // This empties the list passed to setData or addData, not a copy.
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Throws on an out-of-range position, or when no data is set.
        return mDataSet.get(position);
    }

    /**
     * A row: the layout is inflated into the RecyclerView, its views bound with ButterKnife, and
     * a click on the row goes to the adapter's OnItemClickListener.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@LayoutRes int layoutId) {
            // Must run while the adapter is attached, as onCreateViewHolder does. With a null
            // parent, the root's layout params in the row XML are dropped.
            this(LayoutInflater.from(MyAdapter.this.getContext()).inflate(layoutId, MyAdapter.this.getRecyclerView(), false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // The @Bind fields are filled here, before any onBindView can use them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at click time, so it follows inserts and removes made
                    // after binding.
                    performItemClick(v, getLayoutPosition());
                }
            });
        }

        public abstract void onBindView(int position);
    }
}
