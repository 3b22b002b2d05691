/*
 * Shows each colour string of a list as a swatch by recolouring the shape background of its
 * i_color view. A string that Color.parseColor rejects throws, and the catch swallows it.
 */
package com.qw.ddnote.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;

import java.util.List;

public class ColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ColorAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String item) {
        try {
            // mutate gives this view its own drawable state, so recolouring one swatch does not
            // change other views that share the same background.
            GradientDrawable drawable = (GradientDrawable) baseViewHolder.getView(R.id.i_color).getBackground().mutate();
            drawable.setColor(Color.parseColor(item));
            drawable.setStroke(2,Color.parseColor(item));
            // Three pale colours replace the same-colour stroke set just above with a grey #D5D5DD
            // border. For example, a #FFFFFF swatch is drawn white with a grey outline.
            if (item.equals("#FFFFFF")){
                drawable.setStroke(2,Color.parseColor("#D5D5DD"));
            }else if (item.equals("#EAFCFF")){
                drawable.setStroke(2, Color.parseColor("#D5D5DD"));
            }else if (item.equals("#F5EAE9")){
                drawable.setStroke(2,Color.parseColor("#D5D5DD"));
            }
        }catch (Exception e){

        }
    }

}
