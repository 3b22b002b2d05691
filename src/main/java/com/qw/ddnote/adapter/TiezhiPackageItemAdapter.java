/*
 * Binds a list of image path strings, loading each into a rounded image with the same Glide
 * options as the package list but with no lock check.
 */
package com.qw.ddnote.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;

import java.util.List;

public class TiezhiPackageItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public interface getAd{
        void delItem(int position);
    }

    public TiezhiPackageItemAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, String path) {

        // The item layout must contain item_package_bg.
        ImageView imageView= holder.getView(R.id.item_package_bg);

        try {
            final RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            // Every row is shown; this adapter has no hidden case, and the call restores
            // visibility on a view hidden elsewhere.
            imageView.setVisibility(View.VISIBLE);
            // The path string goes straight to Glide; the memory cache is skipped and the decoded
            // resource is kept on disk.
            Glide.with(getContext())
                    .load(path)
                    .dontAnimate()
                    .apply(myOptions)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .into(imageView);
        }catch (Exception e){
            // A failure while starting the load is caught and logged with an empty tag and
            // message.
            Log.e("","");
        }


    }
}
