/*
 * Binds ItemData rows into image tiles. Each tile has a rounded image and a badge driven by the
 * item's is_vip flag, the stored "isVip" preference and own, and collage mode adds a per-tile
 * selection toggle. Selected ids collect in idList, which outlives individual rows, so each bind
 * restores a tile's toggle icon from it; setCollage empties it whenever the mode changes. The
 * paths "A", "B" and "C" are drawn from fixed mipmaps on the asaaaaaa container instead of being
 * loaded as paths. showOwn and setPackage change state that convert reads, so they take effect
 * when rows are next bound.
 */
package com.qw.ddnote.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qw.ddnote.R;
import com.qw.ddnote.model.ItemData;
import com.qw.ddnote.utils.SPUtils;
import com.qw.ddnote.widget.PictureSelectorDialog;

import java.util.ArrayList;
import java.util.List;

public class TiezhiAdapter extends BaseQuickAdapter<ItemData, BaseViewHolder> {

    private PictureSelectorDialog mSelectPictureDialog;
    private boolean isCollage = false;
    private boolean isPackage = false;
    /**
     * Ids selected in collage mode, in click order. It is a list rather than a set, and contains
     * is checked before add, so each id appears once.
     */
    private List<String> idList = new ArrayList<>();
    private OpImg opImg;

    /**
     * Set together with free by showOwn; own equal to 1 shows the badge on every row and, in
     * package mode, also shows the image.
     */
    private int own = 0;
    private int free = 0;

    public interface OpImg{
        void openAlbum();
    }


    public interface getAd{
        void delItem(int position);
    }

    public TiezhiAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public TiezhiAdapter(int layoutResId, @Nullable List data, boolean isCollage) {
        super(layoutResId, data);
        this.isCollage = isCollage;
    }


    public TiezhiAdapter(int layoutResId, @Nullable List data, boolean isCollage, OpImg opImg) {
        super(layoutResId, data);
        this.isCollage = isCollage;
        this.opImg = opImg;
    }

    /**
     * Switching mode in either direction drops any earlier selection.
     */
    public void setCollage(boolean collage) {
        isCollage = collage;
        clearIdList();
    }

    /**
     * Returns the live list, so callers see later toggles and can change the selection directly.
     */
    public List<String> getIdList() {
        return idList;
    }

    public boolean isPackage() {
        return isPackage;
    }

    public void setPackage(boolean aPackage) {
        isPackage = aPackage;
    }

    public void clearIdList() {
        idList.clear();
    }

    /**
     * Both values apply to all rows alike and are read only in convert.
     */
    public void showOwn(int own, int free){
        this.own = own;
        this.free = free;
    }


    @Override
    protected void convert(BaseViewHolder holder, ItemData item) {
        // A null path throws at equals and is caught below, as is any other failure, leaving the
        // row bound only as far as it got.
        try {
            ImageView img_vip= holder.getView(R.id.vip);
            int isVip = (int) SPUtils.get(getContext(), "isVip",0);
            // Example: an item with is_vip 1, stored isVip 0 and own 0 shows the badge; with
            // stored isVip 1 it is hidden unless own is 1.
            if( (item.getIs_vip()==1 && isVip==0) || own==1 ) img_vip.setVisibility(View.VISIBLE);
            else img_vip.setVisibility(View.GONE);

            final RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));

            ImageView showIc =holder.getView(R.id.item_page_bg);

            // In package mode the container and image show when own is 1 or free is 0 and hide
            // otherwise. A stored isVip of 1 shows them regardless, and the path branches below
            // may still override this.
            if(isPackage){

                if(own==1 || free==0){
                    holder.getView(R.id.asaaaaaa).setVisibility(View.VISIBLE);
                    showIc.setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.asaaaaaa).setVisibility(View.GONE);
                    showIc.setVisibility(View.GONE);
                }

                if(isVip==1){
                    holder.getView(R.id.asaaaaaa).setVisibility(View.VISIBLE);
                    showIc.setVisibility(View.VISIBLE);
                }

            }


            // The fixed "A", "B" and "C" tiles never get a selection toggle.
            if(isCollage && !item.getPath().equals("A") && !item.getPath().equals("B") && !item.getPath().equals("C")) {
                ImageView img_collage = holder.findView(R.id.img_collage);
                img_collage.setVisibility(View.VISIBLE);
                // The icon is taken from idList on every bind because the holder may be recycled
                // from another item.
                img_collage.setBackgroundResource(idList.contains(item.getId()) ? R.mipmap.ico_z34 : R.mipmap.ico_z33);
                img_collage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking toggles membership, so an id is added at most once per click
                        // pair. The icon follows it here and is set from idList on each bind.
                        if (idList.contains(item.getId())) {
                            img_collage.setBackgroundResource(R.mipmap.ico_z33);
                            idList.remove(item.getId());
                        } else {
                            img_collage.setBackgroundResource(R.mipmap.ico_z34);
                            idList.add(item.getId());
                        }
                    }
                });
            }else{
                ImageView img_collage = holder.findView(R.id.img_collage);
                // Layouts without img_collage return null here, so the check lets this branch skip
                // them.
                if(img_collage!=null) img_collage.setVisibility(View.GONE);
            }

            // For a fixed tile the mipmap is loaded into the image and also set as the container
            // background. The image is then made INVISIBLE, keeping its space, so the background
            // is what shows, and the container is forced visible even where package mode hid it.
            if(item.getPath().equals("A")){
                Glide.with(getContext())
                        .load(R.mipmap.dd62)
                        .apply(myOptions)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(showIc);
                RelativeLayout myLayout = holder.getView(R.id.asaaaaaa);
                myLayout.setBackgroundResource(R.mipmap.dd62);
                myLayout.setVisibility(View.VISIBLE);
                showIc.setVisibility(View.INVISIBLE);

            }else if(item.getPath().equals("B")){
                Glide.with(getContext())
                        .load(R.mipmap.dd63)
                        .apply(myOptions)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(showIc);
                RelativeLayout myLayout = holder.getView(R.id.asaaaaaa);
                myLayout.setBackgroundResource(R.mipmap.dd63);
                myLayout.setVisibility(View.VISIBLE);
                showIc.setVisibility(View.INVISIBLE);
            }else if(item.getPath().equals("C")){
                Glide.with(getContext())
                        .load(R.mipmap.dd64)
                        .apply(myOptions)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(showIc);
                RelativeLayout myLayout = holder.getView(R.id.asaaaaaa);
                myLayout.setBackgroundResource(R.mipmap.dd64);
                myLayout.setVisibility(View.VISIBLE);
                showIc.setVisibility(View.INVISIBLE);
            }else {

                Glide.with(getContext())
                        .load(item.getPath())
                        .apply(myOptions)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(showIc);
                // For ordinary paths this overrides a package-mode GONE on the image, while the
                // container keeps whatever visibility package mode gave it.
                showIc.setVisibility(View.VISIBLE);

                RelativeLayout myLayout = holder.getView(R.id.asaaaaaa);
                // Clears a fixed-tile background that a recycled container may still carry.
                myLayout.setBackground(null);
            }


        }catch (Exception e){
            Log.e("","");
        }
    }
}
