/*
 * RecyclerView adapter over a List<T> that inflates one layout for every row and leaves filling
 * each row to the subclass's convert. setData swaps in a new list and redraws all rows, and
 * getItem and getItemCount read the current list. onBindViewHolder also installs a click listener
 * that reports the row's current position to the single OnLItemClickListener, if one is set.
 */
package com.draromex.utillib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are one layout; a subclass fills each row in convert.
 *
 * @param <T> the type of a row's data
 */
public abstract class LAdapter<T> extends RecyclerView.Adapter<LAdapter.LViewHolder> {
    private final int layoutId;
    /**
     * Starts empty, so getItemCount is 0 before setData. setData keeps the caller's list itself,
     * not a copy, so a null list would make getItemCount throw.
     */
    private List<T> data = new ArrayList<>();
    private OnLItemClickListener listener;

    public LAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Fills a row's views with its data.
     */
    public abstract void convert(View view, T item, int position);

    public List<T> getData() {
        return data;
    }

    /**
     * Shows the given list in place of the current one.
     */
    @SuppressWarnings("NotifyDataSetChanged")
    public void setData(List<T> data) {
        this.data = data;
        // Signals a full change rather than per-row changes, so every visible row is bound again.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return data.get(position);
    }

    public void setOnLItemClickListener(OnLItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public LViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent so the row gets its layout params, but does not attach it;
        // RecyclerView adds the row itself.
        return new LViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LViewHolder holder, int position) {
        convert(holder.itemView, data.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time rather than capturing the bound one, because rows
            // can shift after binding. NO_POSITION, returned for example for a row being removed,
            // is ignored.
            int current = holder.getBindingAdapterPosition();
            if (listener != null && current != RecyclerView.NO_POSITION) {
                listener.onItemClick(this, v, current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class LViewHolder extends RecyclerView.ViewHolder {
        public LViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnLItemClickListener {
        void onItemClick(LAdapter adapter, View view, int position);
    }
}
