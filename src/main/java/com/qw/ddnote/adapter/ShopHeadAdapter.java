/*
 * Renders each ImageData title as a label whose fill, border and text colours show whether it is
 * the chosen one, then applies the app font.
 */
package com.qw.ddnote.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;
import com.qw.ddnote.model.ImageData;
import com.qw.ddnote.utils.Utils;

import java.util.List;

public class ShopHeadAdapter extends BaseQuickAdapter<ImageData, BaseViewHolder> {

    public ShopHeadAdapter(int layoutResId, @Nullable List<ImageData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageData item) {

        try {
            TextView tv =  helper.getView(R.id.tiezhiName);
            tv.setText(item.getTitle());
            // getChick 0 draws the pale #FFF8F4 fill with brown text, and any other value draws a
            // solid #B1725F fill with white text. The stroke always matches the fill, so no
            // separate border shows.
            if (item.getChick() == 0){
                // mutate keeps this label's colours from leaking to other views that share the
                // background drawable.
                GradientDrawable drawable = (GradientDrawable) tv.getBackground().mutate();
                drawable.setColor(Color.parseColor("#FFF8F4"));
                drawable.setStroke(2,Color.parseColor("#FFF8F4"));
                tv.setTextColor(Color.parseColor("#B88771"));
            }else{
                GradientDrawable drawable = (GradientDrawable) tv.getBackground().mutate();
                drawable.setColor(Color.parseColor("#B1725F"));
                drawable.setStroke(2,Color.parseColor("#B1725F"));
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            }
            Utils.setFont(getContext(),tv);
        }catch (Exception e){

        }



    }


}
