/*
 * Binds ImageData items as text tabs that show the title. A getChick of 0 draws white-on-accent
 * reversed, with the accent as text on a plain fill, and any other value swaps the fill and text
 * colours to mark selection.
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

public class beijingHeadAdapter extends BaseQuickAdapter<ImageData, BaseViewHolder> {
    public beijingHeadAdapter(int layoutResId, @Nullable List<ImageData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageData item_data) {
        TextView textView= holder.getView(R.id.tiezhiName);
        textView.setText(item_data.getTitle());

        // Only 0 is treated as unselected; every other value selects.
        if(item_data.getChick()==0)
        {
            // The label's background must be a GradientDrawable or this cast throws. mutate keeps
            // the colour change on this view's own copy of the drawable state, not on the shared
            // resource.
            GradientDrawable myLay = (GradientDrawable) textView.getBackground().mutate();
            myLay.setColor(Color.parseColor("#FFFFFF"));
            // The stroke is 2 px in the same colour as the fill, so no border contrast appears.
            myLay.setStroke(2,Color.parseColor("#FFFFFF"));
            textView.setTextColor(Color.parseColor("#C7A5FF"));
        }
        else
        {
            GradientDrawable myLay = (GradientDrawable) textView.getBackground().mutate();
            myLay.setColor(Color.parseColor("#C7A5FF"));
            myLay.setStroke(2,Color.parseColor("#C7A5FF"));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Applied on each bind, after the colours are set.
        Utils.setFont(getContext(),textView);

    }
}
