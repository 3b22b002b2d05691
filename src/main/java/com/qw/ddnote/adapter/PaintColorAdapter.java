/*
 * Shows each PaintColorData as a filled colour dot inside a ring that marks the checked entry. The
 * fill comes from i_color's background and the ring from i_colorR's, both mutated so other rows
 * keep their own state. Binding is skipped without a context, and parse errors are swallowed.
 */
package com.qw.ddnote.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;
import com.qw.ddnote.model.PaintColorData;
import com.qw.ddnote.utils.Utils;

import java.util.List;

public class PaintColorAdapter extends BaseQuickAdapter<PaintColorData, BaseViewHolder> {

    public PaintColorAdapter(int layoutResId, @Nullable List<PaintColorData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PaintColorData item) {
        if (getContext() != null){
            try {
                GradientDrawable drawable = (GradientDrawable) baseViewHolder.getView(R.id.i_color).getBackground().mutate();
                // getVal holds the hex digits without a leading #, which is prepended here.
                drawable.setColor(Color.parseColor("#"+item.getVal()));
                GradientDrawable ring = (GradientDrawable) baseViewHolder.getView(R.id.i_colorR).getBackground().mutate();
                // isCheck 0 draws a white ring, and any other value draws the #C3726C accent; both
                // are 2 dp wide.
                if (item.getIsCheck() == 0){
                    ring.setStroke(Utils.dip2px(2),Color.parseColor("#FFFFFF"));
                }else{
                    ring.setStroke(Utils.dip2px(2),Color.parseColor("#C3726C"));
                }
            }catch (Exception e){

            }
        }

    }

}
