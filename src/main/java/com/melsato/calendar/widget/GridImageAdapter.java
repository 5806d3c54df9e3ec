/*
 * RecyclerView adapter for picked images with a trailing add cell. The item count is the list size
 * plus one, and the last position is the add cell. Picture cells load through Glide. Their delete
 * button removes the item, animates the removal and then calls OnResultRefresh. Clicks go to the
 * listeners set by the owner.
 */
package com.melsato.calendar.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.melsato.calendar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked images in a grid, followed by an add cell that opens the picker.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_ADD = 1;
    private final Context context;
    private final OnResultRefresh resultRefresh;
    /**
     * Starts empty, so before setList the grid shows only the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /** Told after the grid's list has changed. */
    public interface OnResultRefresh {
        void refresh();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * resultRefresh is called after every delete made from the grid.
     */
    public GridImageAdapter(Context context, OnResultRefresh resultRefresh) {
        this.context = context;
        this.resultRefresh = resultRefresh;
    }

    public void setOnAddPicClickListener(onAddPicClickListener listener) {
        addPicClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not notify; callers refresh the view
     * afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    /**
     * Changes the list without notifying the adapter, so the caller must notify it.
     */
    public void remove(int position) {
        list.remove(position);
    }

    @Override
    public int getItemCount() {
        // One more than the pictures for the add cell; an empty list gives a count of 1.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 pictures, positions 0 to 2 are pictures and position 3 is the add cell.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both cell types share one layout; binding shows or hides the add and delete parts.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean add = getItemViewType(position) == TYPE_ADD;
        holder.add.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.del.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            // A recycled holder may still hold an earlier picture, so Glide's request on it is
            // cleared.
            Glide.with(context).clear(holder.image);
            // addPicClickListener must be set before the add cell can be clicked.
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file is preferred when there is one.
        Glide.with(context).load(media.isCompressed() ? media.getCompressPath() : media.getPath())
                .centerCrop().into(holder.image);
        // The position is read at click time, because the bound position goes stale after earlier
        // items are removed; itemClickListener must be set before a picture is clicked.
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, holder.getAdapterPosition()));
        holder.del.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // NO_POSITION means the holder is being removed or its layout is pending, so the click
            // is ignored.
            if (index == RecyclerView.NO_POSITION) return;
            list.remove(index);
            // Only the removed cell is animated out; later cells, including the add cell, move up
            // one position.
            notifyItemRemoved(index);
            resultRefresh.refresh();
        });
    }

    /**
     * Holds one cell's image, add marker and delete button, found once by id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View add;
        final View del;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            add = view.findViewById(R.id.tv_add);
            del = view.findViewById(R.id.iv_del);
        }
    }
}
