/*
 * Shows a bottom-aligned panel with a row of sticker category tabs above a grid of stickers, and
 * reports picks to a StickerListener. setStickerData keeps a copy of the categories and then
 * builds one tab per category. A tab click finds its category by the tab's child index in that
 * copy, so the tab order must match the list order. Tapping a tab swaps the grid data and the
 * highlighted tab, tapping a sticker calls onStickerSelected, and tapping the panel itself hides
 * the keyboard and calls onClose.
 */
package com.qw.ddnote.note.editor.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import core.base.util.KeyboardUtils;
import core.base.util.screen.DpUtil;
import com.dorrolia.baseui.widget.FMTextView;
import com.note.app.feature.data.model.StickerCategory;
import com.note.app.feature.data.model.StickerData;
import com.note.app.feature.ui.adapter.StickerImageGridAdapter;
import com.qw.ddnote.note.R;
import com.qw.ddnote.note.databinding.LayoutStickerImageGridBinding;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 图片贴纸布局
 *
 */
public final class StickerImageGridLayout extends LinearLayout {
    public final LayoutStickerImageGridBinding binding;
    /**
     * Copy of the last list given to setStickerData; tab child indices map onto it one to one.
     */
    public final List<StickerCategory> categories = new ArrayList<>();
    public final StickerImageGridAdapter adapter = new StickerImageGridAdapter();
    /**
     * Null until a tab is clicked, which makes the first category the default. It is kept across
     * setStickerData calls, so rebuilt tabs reselect an equal category.
     */
    public StickerCategory selectedCategory;
    public StickerListener stickerListener;

    public StickerImageGridLayout(Context context) {
        this(context, null);
    }

    public StickerImageGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerImageGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as the parent puts the layout's views straight into this
        // LinearLayout.
        binding = LayoutStickerImageGridBinding.inflate(inflater, this);

        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);

        //init adapter
        binding.rvStickerGrid.setAdapter(adapter);
        // A position that no longer maps to a sticker yields null and is ignored, as is a pick
        // made while no listener is set.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            StickerData stickerData = adapter.getItemOrNull(position);
            if (stickerData != null) {
                StickerListener listener = getMStickerListener();
                if (listener != null) {
                    listener.onStickerSelected(stickerData);
                }
            }
        });

        // A tap on the panel itself hides the soft keyboard before asking the listener, if set, to
        // close.
        setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getContext(), this);
            if (stickerListener != null) {
                stickerListener.onClose();
            }
        });
    }

    public StickerListener getMStickerListener() {
        return stickerListener;
    }

    public void setMStickerListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    /**
     * The copy is made before the tabs are built, so categories lines up with the tab order that
     * onCategoryTabClick reads.
     */
    public void setStickerData(List<StickerCategory> stickerCategoryList) {
        categories.clear();
        categories.addAll(stickerCategoryList);
        populateCategoryTabs(stickerCategoryList);
    }

    public void populateCategoryTabs(List<StickerCategory> categoryList) {
        // With no categories, nothing is rebuilt, and the previous tabs and stickers stay shown.
        if (categoryList.isEmpty()) {
            return;
        }

        // Remains 0 when selectedCategory is null or equal to no category in the list.
        int selectedIndex = 0;

        binding.layoutStickerCategory.removeAllViews();
        int tabHeight = DpUtil.dpToPx(25);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tabHeight);
        lp.setMarginStart(DpUtil.dpToPx(5));
        lp.setMarginEnd(DpUtil.dpToPx(5));

        // A single listener is shared by all tabs, which are told apart by their child index.
        OnClickListener listener = this::onCategoryTabClick;
        for (int i = 0, len = categoryList.size(); i < len; i++) {
            StickerCategory category = categoryList.get(i);

            FMTextView tab = new FMTextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(category.getName());
            tab.setTextSize(12);
            tab.setTextColor(getResources().getColorStateList(R.color.selector_stationery_category_color));
            tab.setPadding(DpUtil.dpToPx(15), 0, DpUtil.dpToPx(15), 0);
            tab.setBackgroundResource(R.drawable.selector_note_edit_category_item_bg);
            tab.setOnClickListener(listener);

            if (Objects.equals(selectedCategory, category)) {
                selectedIndex = i;
            }

            binding.layoutStickerCategory.addView(tab, lp);

            // The grid shows the selected category's stickers, the first one's when none is
            // selected.
            if (i == selectedIndex) {
                // If the selected category sits at index 3, index 0's stickers are set first and
                // then replaced at i 3, so the grid ends on the selected one.
                adapter.setNewData(category.getStickerList());
            }
        }

        // Flags the chosen tab so its color and background selectors show the selected state; tab
        // 0 is flagged when nothing matched.
        View selectedTab = binding.layoutStickerCategory.getChildAt(selectedIndex);
        if (selectedTab != null) {
            selectedTab.setSelected(true);
        }
    }

    private void onCategoryTabClick(View view) {
        // A view that is not a child gives -1, which getOrNull turns into null, so the click has
        // no effect.
        int index = binding.layoutStickerCategory.indexOfChild(view);
        StickerCategory category = CollectionsKt.getOrNull(categories, index);
        // Re-clicking the selected tab is a no-op. Before any click selectedCategory is null, so
        // even the highlighted tab 0 goes through.
        if (category != null && !Objects.equals(selectedCategory, category)) {
            int tabCount = binding.layoutStickerCategory.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                // Only the clicked tab is left selected; all others are cleared.
                View tab = binding.layoutStickerCategory.getChildAt(i);
                tab.setSelected(tab == view);
            }

            selectedCategory = category;
            adapter.setNewData(category.getStickerList());
        }
    }

    /**
     * Callbacks raised by the panel: a sticker was picked, or the panel was tapped to close.
     */
    public interface StickerListener {
        void onStickerSelected(StickerData stickerData);

        void onClose();
    }

}
