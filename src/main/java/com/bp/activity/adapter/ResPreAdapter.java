/*
 * RecyclerView adapter that fills each page with a full-size, center-cropped ImageView showing a
 * wallpaper's preview through Glide. It reads the list it was given, so later changes to that list
 * appear only after the caller notifies the adapter.
 */
package com.bp.activity.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.WallpaperModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class ResPreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<WallpaperModel> mWallpapers;

    public ResPreAdapter(List<WallpaperModel> wallpapers) {
        mWallpapers = wallpapers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The item view is the ImageView itself, which onBindViewHolder casts back.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(holder.itemView).load(mWallpapers.get(position).previewPath).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mWallpapers.size();
    }
}
