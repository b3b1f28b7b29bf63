package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures. While fewer than selectMax are picked, a last "add" cell asks the host
 * to pick more (onAddPicClickListener). Each picture has a delete mark that removes it from the
 * list given to setList, so the host's list stays the same object. In read-only mode
 * (setOnliySee(true)) there is neither add cell nor delete mark. setShowZt with a non-zero value
 * puts the "主图" (cover) mark on the first picture; 0, the default, shows no mark.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * The add cell and the pictures use the same layout; only the binding differs.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default limit of 9 pictures; the add cell disappears once it is reached.
     */
    private int selectMax = 9;
    private int showZt = 0;
    private boolean onliySee = false;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * Clicking the add cell calls onAddPicClick.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Without an add listener; meant for the read-only grid.
     */
    public GridImageAdapter(Context context) {
        this(context, null);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Kept by reference, so the delete mark changes the caller's list; setList itself notifies
     * nothing, so the caller refreshes.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setShowZt(int showZt) {
        this.showZt = showZt;
    }

    public void setOnliySee(boolean onliySee) {
        this.onliySee = onliySee;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // Example: 3 of 9 picked gives 4 cells, the last being the add cell; 9 picked, or
        // read-only mode, gives only the pictures.
        if (!onliySee && list.size() < selectMax) {
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is always the position just past the last picture; when there is no add
        // cell, that position is never asked for.
        if (position == list.size()) {
            return TYPE_CAMERA;
        }
        return TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Views are reused across both types, so binding must set every visibility and listener
        // again.
        View view = mInflater.inflate(R.layout.item_grid_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.iv_img.setImageResource(R.drawable.add_pic);
            // Hidden here because a recycled picture view may have shown the marks.
            viewHolder.tv_del.setVisibility(View.GONE);
            viewHolder.tv_zt.setVisibility(View.GONE);
            // Replacing the click listener also drops any item click left from a recycled picture
            // view.
            viewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // A compressed copy is shown when the picker made one.
        String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                ? media.getCompressPath() : media.getPath();
        BaseUtils.setPic(path, context, viewHolder.iv_img, 0, 0);
        viewHolder.tv_zt.setVisibility(showZt != 0 && position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.tv_del.setVisibility(onliySee ? View.GONE : View.VISIBLE);
        viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time rather than the bound position, since earlier deletions shift
                // rows without rebinding this one.
                int index = viewHolder.getAdapterPosition();
                // NO_POSITION occurs while the row is being removed; the size check keeps the add
                // cell's index out.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinding from index on moves the cover mark to the new first picture and
                    // refreshes the click positions.
                    notifyItemRangeChanged(index, list.size());
                }
            }
        });
        viewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position may be NO_POSITION (-1) while the row is being removed; it is
                    // passed on unchanged.
                    mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_del;
        TextView tv_zt;

        public ViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_del = (TextView) view.findViewById(R.id.tv_del);
            tv_zt = (TextView) view.findViewById(R.id.tv_zt);
        }
    }
}
