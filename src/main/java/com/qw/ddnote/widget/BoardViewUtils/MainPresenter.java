package com.qw.ddnote.widget.BoardViewUtils;

/** The drawing board's presenter: the editor screen names it as its presenter type. */
public class MainPresenter {
}
