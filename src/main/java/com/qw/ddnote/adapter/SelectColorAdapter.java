/*
 * Shows each EditColorData as a BorderView2 swatch, fills it with the entry's colour, and draws a
 * stroke only when the entry is selected.
 */
package com.qw.ddnote.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;
import com.qw.ddnote.model.EditColorData;
import com.qw.ddnote.widget.BorderView2;

import java.util.List;

public class SelectColorAdapter extends BaseQuickAdapter<EditColorData, BaseViewHolder> {
    private Context context;

    public SelectColorAdapter(int layoutResId, @Nullable List<EditColorData> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EditColorData item) {
        BorderView2 view = helper.getView(R.id.selectColor);
        // One of the two branches runs on every bind, so a recycled view drops the stroke of the
        // item it showed before.
        if (item.isSelect()){
            view.setStroke();
        }else{
            view.clearStroke();
        }
        view.setBk(item.getColor());
    }

}
