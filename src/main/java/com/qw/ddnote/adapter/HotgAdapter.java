/*
 * Binds each ItemData to a rounded thumbnail in item_page_bg and reports taps through OnGetKG. On
 * a tap, the view's current height-to-width ratio is computed and passed to the callback together
 * with the item. Binding is skipped without a context, and errors during binding are swallowed.
 */
package com.qw.ddnote.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;
import com.qw.ddnote.model.ItemData;

import java.math.BigDecimal;
import java.util.List;

public class HotgAdapter extends BaseQuickAdapter<ItemData, BaseViewHolder> {

    private OnGetKG onGetKG;
    public HotgAdapter(int layoutResId, @Nullable List<ItemData> data,OnGetKG onGetKG) {
        super(layoutResId, data);
        this.onGetKG = onGetKG;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ItemData data) {
        if (getContext() != null){
            try {
                // Glide skips the memory cache but keeps the rounded result in the disk cache.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
                ImageView imageView = helper.getView(R.id.item_page_bg);
                RequestBuilder<Drawable> builder = Glide.with(getContext())
                        .load(data.getPath())
                        .dontAnimate()
                        .apply(requestOptions)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                builder.transition(DrawableTransitionOptions.withCrossFade(200))
                        .into(imageView);
                // The ratio is measured at tap time, after layout. For example, a view 300 px tall
                // and 200 px wide gives 300/200 = 1.50 with two decimals rounded half-up, passed
                // as 1.5f.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onGetKG != null){
                            BigDecimal height = new BigDecimal(imageView.getHeight());
                            BigDecimal width = new BigDecimal(imageView.getWidth());

                            // A zero width makes divide throw inside the click handler, which the
                            // try around binding does not cover.
                            BigDecimal ratio = height.divide(width,2,BigDecimal.ROUND_HALF_UP);

                            onGetKG.kg(Float.valueOf(ratio.toString()),data);
                        }

                    }
                });


            }catch (Exception e){

            }
        }

    }


    /**
     * Callback that receives the tapped view's height/width ratio and the item it shows.
     */
    public interface OnGetKG{
        void kg(float kg,ItemData data);
    }
}
