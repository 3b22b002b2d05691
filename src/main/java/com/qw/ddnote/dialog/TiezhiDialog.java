package com.qw.ddnote.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.qw.ddnote.R;
import com.qw.ddnote.adapter.ShopHeadAdapter;
import com.qw.ddnote.adapter.TiezhiAdapter;
import com.qw.ddnote.model.ImageD;
import com.qw.ddnote.model.ImageData;
import com.qw.ddnote.model.ItemData;
import com.qw.ddnote.widget.PictureSelectorDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker of the user's sticker packages (imageD's package_pic, already cut to the items
 * the user may use): the packages as tabs above a grid of the chosen package's stickers, and the
 * album tile (path "A") last. Picking a sticker hands its package index, position, path and id to
 * OnAddView and closes; the album tile asks the activity's PictureSelectorDialog for a photo.
 */
public class TiezhiDialog extends BottomPopupView {
    private final List<ImageData> packages;
    private final OnAddView onAddView;
    private final Activity activity;
    private int index = 0;

    public TiezhiDialog(@NonNull Context context, ImageD imageD, OnAddView onAddView, Activity activity) {
        super(context);
        this.packages = imageD.getPackage_pic();
        this.onAddView = onAddView;
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_xinzhi;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.collage).setVisibility(View.GONE);
        findViewById(R.id.sokjsaf).setOnClickListener(v -> dismiss());
        ShopHeadAdapter heads = new ShopHeadAdapter(R.layout.item_shop_head, packages);
        choose(0);
        TiezhiAdapter stickers = new TiezhiAdapter(R.layout.item_tiezhi_pager, tiles());
        RecyclerView head = findViewById(R.id.sh);
        head.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        head.setAdapter(heads);
        RecyclerView grid = findViewById(R.id.rv);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        grid.setAdapter(stickers);
        heads.setOnItemClickListener((adapter, view, position) -> {
            choose(position);
            heads.notifyDataSetChanged();
            stickers.setNewInstance(tiles());
        });
        stickers.setOnItemClickListener((adapter, view, position) -> {
            ItemData item = stickers.getItem(position);
            if ("A".equals(item.getPath())) {
                new PictureSelectorDialog(activity).show();
            } else {
                onAddView.addView(index, position, item.getPath(), item.getId());
            }
            dismiss();
        });
    }

    /** The chosen package's stickers and the album tile. */
    private List<ItemData> tiles() {
        List<ItemData> tiles = packages.isEmpty() ? new ArrayList<>() : new ArrayList<>(packages.get(index).getItems());
        ItemData album = new ItemData();
        album.setPath("A");
        tiles.add(album);
        return tiles;
    }

    /** The package of this index becomes the one shown (its tab marked chosen). */
    private void choose(int position) {
        index = position;
        for (int i = 0; i < packages.size(); i++) {
            packages.get(i).setChick(i == position ? 1 : 0);
        }
    }

    public interface OnAddView {
        void addView(int parentPosition, int childPosition, String tiezhiPath, String ids);
    }
}
