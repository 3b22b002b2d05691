package com.qw.ddnote.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.qw.ddnote.model.RijiListData;

import java.util.List;

/** A list of diary entries that is handed a new list to show. */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public BaseAdapter(Context context) {
    }

    public abstract void notifyDataSetChanged(List<RijiListData> list);
}
