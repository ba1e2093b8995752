/*
 * RecyclerView adapter that lists categories, each with a name and an icon loaded by Glide, and
 * reports a tapped row's model to a click listener. setData swaps in the whole list and redraws
 * every row.
 */
package com.bp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.ClassifyModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.luxury.gold.R;

public class ClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(ClassifyModel model);
    }

    private final Context mContext;
    /**
     * Starts empty so getItemCount works before setData, and setData keeps the caller's list
     * object itself.
     */
    private List<ClassifyModel> mItems = new ArrayList<>();
    private OnItemClickListener mListener;

    public ClassifyAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ClassifyModel> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is used because ViewHolder is abstract, and the row's views are
        // looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.w_item_classify, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ClassifyModel model = mItems.get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_name)).setText(model.name);
        Glide.with(mContext).load(model.icon).into((ImageView) holder.itemView.findViewById(R.id.item_icon));
        // The lambda captures this row's model, so a recycled view reports its latest bind, and
        // the listener must be set before any tap.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(model));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
