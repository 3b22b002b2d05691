/*
 * Shows the a_new_login layout with no view setup, data loading or listeners.
 */
package com.qw.ddnote.activity;

import com.qw.ddnote.R;

public class LoginAct extends BaseActivityt {
    @Override
    public int getContentViewID() {
        return R.layout.a_new_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
