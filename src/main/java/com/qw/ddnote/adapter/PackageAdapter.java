/*
 * Binds each ItemData to a package card: a rounded cover image and a button whose look and tap
 * depend on whether the user is VIP and whether the item is owned. For a non-VIP user and an
 * unowned item, the button calls the GetAd callback with the item id, and a tap on the image opens
 * the PackageYL preview. Otherwise the button shows an obtained label and a toast. The VIP flag is
 * read from SPUtils on every bind.
 */
package com.qw.ddnote.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;
import com.qw.ddnote.activity.PackageYL;
import com.qw.ddnote.model.ItemData;
import com.qw.ddnote.utils.SPUtils;
import com.qw.ddnote.utils.Utils;

import java.util.List;

public class PackageAdapter extends BaseQuickAdapter<ItemData, BaseViewHolder> {

    private GetAd getAd;
    public PackageAdapter(int layoutResId, @Nullable List data,GetAd getAd) {
        super(layoutResId, data);
        this.getAd = getAd;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ItemData data) {

        try {
            // The stored flag defaults to 0 when absent, and only the value 1 counts as VIP.
            int isVip = (int) SPUtils.get(getContext(),"isVip",0);
            ImageView imageView = helper.getView(R.id.item_page_bg);

            TextView tv = helper.getView(R.id.get_item);
            Utils.setFont(getContext(),tv);
            if (isVip != 1){
                // This listener still checks ownership, and the owned branch below replaces it. A
                // recycled holder therefore never keeps a stale get action on an obtained item.
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAd != null && data.getOwn() != 1){
                            getAd.get(data.getId());
                        }
                    }
                });
            }


            // Both conditions must hold for the get state, so a VIP user sees every item as
            // obtained.
            if (data.getOwn() != 1 && isVip != 1){
                tv.setBackgroundResource(R.drawable.unget);
                tv.setTextColor(Color.parseColor("#919191"));
                tv.setText("获取");

            }else{
                tv.setTextColor(Color.parseColor("#7B671E"));
                tv.setBackgroundResource(R.drawable.get);
                tv.setText("已获取");
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getContext(),"已拥有,在编辑时直接使用",Toast.LENGTH_LONG).show();
                    }
                });
            }

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isVip != 1){
                        if (data.getOwn() != 1){
                            Intent intent = new Intent(getContext(), PackageYL.class);
                            // The whole ItemData goes into the intent together with its id as the
                            // unlock id.
                            intent.putExtra("imageModel",data);
                            intent.putExtra("unLockId", data.getId());
                            getContext().startActivity(intent);
                        }
                    }
                }
            });


            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));

            // Unlike the other image loads here, no memory-cache or transition options are set,
            // only the 20 px corners and resource disk caching.
            RequestBuilder<Drawable> builder = Glide.with(getContext())
                    .load(data.getPath())
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            builder.into(imageView);

        }catch (Exception e){
            Log.e("","");
        }



    }

    public interface GetAd{
        public void get(String id);
    }
}
