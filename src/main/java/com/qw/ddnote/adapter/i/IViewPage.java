package com.qw.ddnote.adapter.i;

import android.widget.RelativeLayout;

/** Fills a page container at this position and hears taps on a page. */
public interface IViewPage {
    void getViewPageView(RelativeLayout relativeLayout, int position);

    void viewPageClick();
}
