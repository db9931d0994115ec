/*
 * Feeds a RecyclerView with square ImageView cells built in code: one per LocalMedia, plus a
 * trailing add cell while editing and below selectMax. getItemCount and getItemViewType agree on
 * that layout. onBindViewHolder uses the view type either to wire the add listener or to load the
 * media with Glide from localPath. The list is held by reference, so callers that change it must
 * notify the adapter themselves.
 */
package com.luck.pictureselector.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalralix.tcwkit.tools.StringUtils;
import com.dalralix.tcwzygote.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of LocalMedia, with an add cell after them unless read-only. Where dynamicRealPathDir
 * is set, a media file is shown from its copy there, and a missing copy is reported through
 * FileNeedDealInf.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * TYPE_CAMERA marks the add cell and TYPE_PICTURE each media cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final Context context;
    private final OnAddPicClickListener onAddPicClickListener;
    /**
     * Replaced, not copied, by setList; PhotoFragment passes its own list here.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The add cell disappears once the list reaches this count.
     */
    private int selectMax = 9;
    private boolean readOnly;
    private String dynamicRealPathDir;
    private OnItemClickListener onItemClickListener;
    private FileNeedDealInf fileNeedDealInf;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface FileNeedDealInf {
        void fileNotExist(int position, String path);
    }

    public GridImageAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        this.context = context;
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    public String getDynamicRealPathDir() {
        return dynamicRealPathDir;
    }

    public void setDynamicRealPathDir(String dynamicRealPathDir) {
        // Unlike setReadOnly, this does not notify, so visible cells keep their old paths until
        // they are rebound.
        this.dynamicRealPathDir = dynamicRealPathDir;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setFileNeedDealInf(FileNeedDealInf fileNeedDealInf) {
        this.fileNeedDealInf = fileNeedDealInf;
    }

    /** Where the media's file is read from: its copy in dynamicRealPathDir when that is set. */
    public String localPath(LocalMedia media) {
        // The dir is joined directly to StringUtils.getPathFileName of the real path, so any
        // separator must already end the dir; a null or blank dir falls through to the media's own
        // paths.
        if (dynamicRealPathDir != null && !dynamicRealPathDir.trim().isEmpty()) {
            return dynamicRealPathDir + StringUtils.getPathFileName(media.getRealPath());
        }
        // Prefers the real path and uses getPath only when the real path is null.
        return media.getRealPath() != null ? media.getRealPath() : media.getPath();
    }

    @Override
    public int getItemCount() {
        // Example: editing with selectMax 9 and 3 items gives 4 cells, the add cell at position 3;
        // with 9 items it gives 9 cells and no add cell.
        return readOnly || list.size() >= selectMax ? list.size() : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // position == list.size() is reachable only when getItemCount added the add cell, so
        // read-only mode never yields TYPE_CAMERA.
        return !readOnly && position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // 80 dp converted to pixels; the 4 px margins are not scaled by density.
        int size = (int) (context.getResources().getDisplayMetrics().density * 80);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both view types share the same holder, so each bind must reset both the image and the
        // click listener.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.image.setImageResource(R.mipmap.addto);
            holder.image.setOnClickListener(v -> {
                if (onAddPicClickListener != null) onAddPicClickListener.onAddPicClick();
            });
            return;
        }
        LocalMedia media = list.get(position);
        String path = localPath(media);
        // Runs on every bind, so the same position can be reported more than once; a blank dir
        // passes this null check, and then the media's own path is the one tested.
        if (dynamicRealPathDir != null && !new File(path).exists() && fileNeedDealInf != null) {
            fileNeedDealInf.fileNotExist(position, path);
        }
        Glide.with(context).load(path).centerCrop().placeholder(R.drawable.picture_new_item_select_bg).into(holder.image);
        holder.image.setOnClickListener(v -> {
            // The position is read at click time because one captured at bind can be stale after
            // changes; a holder detached from the adapter yields NO_POSITION (-1).
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
