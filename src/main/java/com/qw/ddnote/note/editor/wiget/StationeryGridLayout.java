/*
 * Shows a bottom-aligned panel with a row of category tabs above a grid of stationery items, and
 * reports picks to a StationeryListener. setStationeryData keeps a copy of the categories and then
 * rebuilds the tabs. A tab click looks up its category by the tab's child index, so the tabs and
 * the copied list must stay in the same order. Tapping a tab swaps the grid data and the
 * highlighted tab, tapping a grid item calls onStationerySelected, and tapping the panel itself
 * hides the keyboard and calls onClose.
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
import com.note.app.feature.data.model.StationeryCategory;
import com.note.app.feature.data.model.StationeryData;
import com.note.app.feature.ui.adapter.StationeryGridAdapter;
import com.qw.ddnote.note.R;
import com.qw.ddnote.note.databinding.LayoutStationeryGridBinding;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StationeryGridLayout extends LinearLayout {
    public final LayoutStationeryGridBinding binding;
    /**
     * Copy of the last list given to setStationeryData; a tab's child index is its index in this
     * list.
     */
    public final List<StationeryCategory> categories = new ArrayList<>();
    public final StationeryGridAdapter adapter = new StationeryGridAdapter();
    /**
     * Null until a tab is clicked, so a fresh panel shows the first category. It survives
     * setStationeryData, so a rebuild reselects whichever new category is equal to it.
     */
    public StationeryCategory selectedCategory;
    public StationeryListener stationeryListener;

    public StationeryGridLayout(Context context) {
        this(context, null);
    }

    public StationeryGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationeryGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the parent attaches the inflated views directly under this LinearLayout.
        binding = LayoutStationeryGridBinding.inflate(inflater, this);

        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);

        //init adapter
        binding.rvStationeryGrid.setAdapter(adapter);
        // getItemOrNull guards a position that no longer maps to an item; with no listener set,
        // the pick is dropped.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            StationeryData stationery = adapter.getItemOrNull(position);
            if (stationery != null) {
                StationeryListener listener = getMStationeryListener();
                if (listener != null) {
                    listener.onStationerySelected(stationery);
                }
            }
        });

        // A click on the panel itself first hides the soft keyboard, then asks the listener, if
        // any, to close.
        setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getContext(), this);
            if (stationeryListener != null) {
                stationeryListener.onClose();
            }
        });
    }

    public StationeryListener getMStationeryListener() {
        return stationeryListener;
    }

    public void setMStationeryListener(StationeryListener stationeryListener) {
        this.stationeryListener = stationeryListener;
    }

    /**
     * The list is copied before the tabs are built, so categories and tabs share one order, which
     * onCategoryTabClick relies on.
     */
    public void setStationeryData(List<StationeryCategory> categoryList) {
        categories.clear();
        categories.addAll(categoryList);
        populateCategoryTabs(categoryList);
    }

    public void populateCategoryTabs(List<StationeryCategory> categoryList) {
        // An empty list returns at once, leaving the old tabs and grid data in place.
        if (categoryList.isEmpty()) {
            return;
        }

        // Stays 0 unless selectedCategory equals one of the listed categories.
        int selectedIndex = 0;

        binding.layoutStationeryCategory.removeAllViews();
        int tabHeight = DpUtil.dpToPx(25);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tabHeight);
        lp.setMarginStart(DpUtil.dpToPx(5));
        lp.setMarginEnd(DpUtil.dpToPx(5));

        // One listener serves every tab; the clicked tab is told apart by its child index.
        OnClickListener listener = this::onCategoryTabClick;
        for (int i = 0, len = categoryList.size(); i < len; i++) {
            StationeryCategory category = categoryList.get(i);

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

            binding.layoutStationeryCategory.addView(tab, lp);

            // The grid shows the selected category's items, the first one's when none is selected.
            if (i == selectedIndex) {
                // With the selected category at index 2, the grid gets index 0's items when i is
                // 0, and they are replaced when i reaches 2, so the last call wins.
                adapter.setNewData(category.getStationeryList());
            }
        }

        // Marks the chosen tab so the color and background selectors draw it as selected; if
        // nothing matched, tab 0 is marked.
        View selectedTab = binding.layoutStationeryCategory.getChildAt(selectedIndex);
        if (selectedTab != null) {
            selectedTab.setSelected(true);
        }
    }

    private void onCategoryTabClick(View view) {
        // indexOfChild gives -1 for a view not in the row, and getOrNull then returns null, so
        // that click is ignored.
        int index = binding.layoutStationeryCategory.indexOfChild(view);
        StationeryCategory category = CollectionsKt.getOrNull(categories, index);
        // Clicking the tab that is already selected does nothing. On the first click
        // selectedCategory is null, so even the initially highlighted tab 0 passes this check.
        if (category != null && !Objects.equals(selectedCategory, category)) {
            int tabCount = binding.layoutStationeryCategory.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                View tab = binding.layoutStationeryCategory.getChildAt(i);
                // Exactly one tab, the clicked one, ends up selected.
                tab.setSelected(tab == view);
            }

            selectedCategory = category;
            adapter.setNewData(category.getStationeryList());
        }
    }

    /**
     * Callbacks raised by the panel: a grid item was picked, or the panel was tapped to close.
     */
    public interface StationeryListener {
        void onStationerySelected(StationeryData stationery);

        void onClose();
    }

}
