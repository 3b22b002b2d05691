/*
 * Binds each DaskData to a card with a title, a rounded cover image loaded by Glide and an entry
 * count. A tap on the card opens RijiList for that entry, and the settings button opens NewRiji
 * with its id, cover id, title and cover path. Entries titled "-1" stay in the list but render
 * invisible. The static isPad helper classes a device as a tablet from its physical screen
 * diagonal.
 */
package com.qw.ddnote.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;
import com.qw.ddnote.activity.NewRiji;
import com.qw.ddnote.activity.RijiList;
import com.qw.ddnote.model.DaskData;
import com.qw.ddnote.utils.Utils;

import java.util.List;

public class HomeAdapter  extends BaseQuickAdapter<DaskData, BaseViewHolder> {

    List<DaskData> data;
    public HomeAdapter(int layoutResId, @Nullable List<DaskData> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DaskData rijiBean) {

        // Without a context, neither the fonts, Glide nor the click intents can be set up, so the
        // row is left unbound.
        if (getContext() == null){
            return;
        }
        TextView title = baseViewHolder.getView(R.id.rijiname);
        Utils.setFont(getContext(),title);

        title.setText(rijiBean.getTitle());
        Utils.setFont(getContext(),title);

        ImageView imageView = baseViewHolder.getView(R.id.rijiBg);
        try {
            // Corners are rounded with a 30 px radius as a bitmap transform, applied before the
            // result is set into the view.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
            RequestBuilder<Drawable> builder = Glide.with(getContext())
                    .load(rijiBean.getCover_path())
                    .apply(requestOptions)
                    .dontAnimate();
            builder.into(imageView);
        }catch (Exception e){
        }


        TextView pageNum = baseViewHolder.findView(R.id.pageCount);
        // The count is shown with the suffix 篇; for example, 12 items show as 12篇.
        pageNum.setText(rijiBean.getItem_num()+"篇");

        RelativeLayout layout = baseViewHolder.getView(R.id.rijiLayout);
        // INVISIBLE rather than GONE keeps the slot's space, so a "-1" placeholder holds its grid
        // position. A null title throws here, outside the try.
        if (rijiBean.getTitle().equals("-1")){
            layout.setVisibility(View.INVISIBLE);
        }else{
            layout.setVisibility(View.VISIBLE);
        }
        Utils.setFont(getContext(),pageNum);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), RijiList.class);
                intent.putExtra("id",rijiBean.getId());
                intent.putExtra("name",rijiBean.getTitle());
                getContext().startActivity(intent);
            }
        });
        baseViewHolder.getView(R.id.settingRiji).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), NewRiji.class);
                if (getContext() != null){
                    intent.putExtra("id",rijiBean.getId());
                    intent.putExtra("cover_id",rijiBean.getCover_id());
                    intent.putExtra("name", rijiBean.getTitle());
                    intent.putExtra("path", rijiBean.getCover_path());
                    getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * 判断是否为 Pad
     */
    public static boolean isPad(Context context) {
        // Divides pixel width and height by the horizontal and vertical pixels per inch to get
        // inches, then takes the diagonal. For example, 1080×1920 at 440 dpi gives about 2.45 by
        // 4.36 inches and a 5.0 inch diagonal, so false. 1600×2560 at 320 dpi gives 5 by 8 inches
        // and about 9.4 inches, so true.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // 屏幕宽度(像素)
        int widthPixels = displayMetrics.widthPixels;
        // 屏幕高度(像素)
        int heightPixels = displayMetrics.heightPixels;
        // 每英寸像素数
        float xdpi = displayMetrics.xdpi;
        float ydpi = displayMetrics.ydpi;
        // 屏幕宽度(英寸)
        float widthDp = widthPixels / xdpi;
        // 屏幕高度(英寸)
        float heightDp = heightPixels / ydpi;
        // 屏幕尺寸
        double screenInches = Math.sqrt(Math.pow(widthDp, 2) + Math.pow(heightDp, 2));

        // 不小于7英寸则为Pad
        if (screenInches >= 7.0) {
            return true;
        }
        return false;
    }
}
