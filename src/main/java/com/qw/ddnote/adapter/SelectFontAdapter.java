/*
 * Shows each string of the list as a row of text, with the font from Utils.setFont applied after
 * the text is set.
 */
package com.qw.ddnote.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;
import com.qw.ddnote.utils.Utils;

import java.util.List;

public class SelectFontAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectFontAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView textView = helper.findView(R.id.font);
        textView.setText(item);
        Utils.setFont(getContext(),textView);
    }
}
