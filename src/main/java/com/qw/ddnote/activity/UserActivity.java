/*
 * Settings screen in which each row opens something else: the account-deletion and contact popups
 * through XPopup, the web page activity, the membership screen, or this app's listing in an app
 * store. The screen keeps no state of its own; initView sets the title, initData colors the status
 * bar, and initListener wires the five rows.
 */
package com.qw.ddnote.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.qw.ddnote.R;
import com.qw.ddnote.dialog.DelUserDialog;
import com.qw.ddnote.dialog.LianxiDialog;

public class UserActivity extends BaseActivityt{


    @Override
    public void initView() {
        setTitle("设置");

    }

    @Override
    public void initData() {
        ImmersionBar.with(this).
                statusBarColor(R.color.ss1).
                init();
    }

    @Override
    public void initListener() {
        findViewById(R.id.delUserInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoOpenSoftInput(true) asks XPopup to show the soft keyboard when the popup
                // opens.
                new XPopup.Builder(UserActivity.this).autoOpenSoftInput(true)
                        .asCustom(new DelUserDialog(UserActivity.this, null, UserActivity.this)).show();
            }
        });
        findViewById(R.id.lianxi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(UserActivity.this).autoOpenSoftInput(true)
                        .asCustom(new LianxiDialog(UserActivity.this, null, UserActivity.this)).show();
            }
        });
        findViewById(R.id.jumpYinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebActivity is started with no extras.
                Intent intent = new Intent(UserActivity.this, WebActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.addvip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without the "id" extra that PackageYL passes to the same screen.
                Intent intent = new Intent(UserActivity.this, VipActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.toShop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme opens this package's listing in any store app that
                    // handles it. If no such app is installed, startActivity throws
                    // ActivityNotFoundException, which the outer catch swallows, so the tap does
                    // nothing.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    } catch (Exception e) {
                        Log.e("", "");
                    }


                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public int getContentViewID() {
        return R.layout.a_user;
    }
}
