/*
 * Runs the login screen through WeChat authorization. The login button sends a SendAuth request
 * only after the agreement toggle is on and WeChat is installed. The returned code arrives on the
 * "wxCode" event bus and is posted to the member login endpoint behind a non-cancelable loading
 * dialog. On result code 0, the token and a "first" marker are saved, MainActivity is started and
 * this screen closes. Any other code dismisses the dialog and leaves the user here.
 */
package com.qw.ddnote.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qw.ddnote.MainActivity;
import com.qw.ddnote.R;
import com.qw.ddnote.netdata.LoginData;
import com.qw.ddnote.utils.SPUtils;
import com.qw.ddnote.widget.LoginLoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class Login extends BaseActivityt {

    private LoginLoadingDialog dialog;
    private IWXAPI api;
    private TextView oneLogin;
    /**
     * Starts false; flipped by each tap on loginAgreeRel and checked before any login attempt.
     */
    private boolean agree = false;
    Boolean isLoading = false;
    private RelativeLayout loginAgreeRel;

    @Override
    public int getContentViewID() {
        return R.layout.a_login;
    }

    @Override
    public void initView() {

        ImmersionBar.with(this).init();

        // The API is created and registered with the app id here, in initView, so it is ready
        // before the login button can call sendReq.
        api = WXAPIFactory.createWXAPI(Login.this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        findViewById(R.id.jumpYinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Login.this, WebActivity.class);
                startActivity(intent);
            }
        });
        oneLogin = findViewById(R.id.oneLogin);
        oneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: agreement first, then whether the WeChat app is installed,
                // and only then is the request sent.
                if (!agree) {
                    Toast.makeText(Login.this, "请先同意隐私政策", Toast.LENGTH_SHORT).show();
                } else {
                    if (!api.isWXAppInstalled()) {
                        Toast.makeText(Login.this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                    } else {
                        final SendAuth.Req req = new SendAuth.Req();
                        // Requests user-info scope; state is a fixed value carried with the
                        // request.
                        req.scope = "snsapi_userinfo";
                        req.state = "wx_cc";
                        api.sendReq(req);
                    }
                }
            }
        });

        final View view = findViewById(R.id.loginAgree);
        loginAgreeRel = findViewById(R.id.loginAgreeRel);
        // The loginAgree background must be a GradientDrawable or this cast fails; it starts as a
        // white fill with a stroke, meaning not agreed.
        GradientDrawable myGrad = (GradientDrawable) view.getBackground();
        myGrad.setColor(Color.parseColor("#FFFFFF"));
        myGrad.setStroke(1, Color.parseColor("#B58CFF"));
        loginAgreeRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GradientDrawable myGrad = (GradientDrawable) view.getBackground();

                // Tests the old value of agree. A ticked box goes back to white fill with the dd90
                // button image; an unticked one gets a filled box and the dd89 image.
                if (agree) {
                    myGrad.setColor(Color.parseColor("#FFFFFF"));
                    myGrad.setStroke(1, Color.parseColor("#FFAAAD"));
                    oneLogin.setBackgroundResource(R.mipmap.dd90);
                } else {
                    oneLogin.setBackgroundResource(R.mipmap.dd89);
                    myGrad.setColor(Color.parseColor("#FFAAAD"));
                    myGrad.setStroke(1, Color.parseColor("#FFAAAD"));
                }

                // Flipped only after restyling, so the branch above always styles the new state
                // from the old flag.
                agree = !agree;
            }
        });
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {
        // The observer is tied to this activity's lifecycle. Each posted code shows a new dialog
        // and sends a fresh login request.
        LiveEventBus.get("wxCode", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String wxCode) {

                dialog = new LoginLoadingDialog(Login.this, R.style.jpw_dialog);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Not cancelable, so the user cannot dismiss it mid-request; both callbacks
                // dismiss it.
                dialog.setCancelable(false);
                dialog.show();
                OkHttpUtils.post().url("https://api.notes.example/member/login")
                        .addParams("identity", wxCode)
                        .addParams("device", "adr").build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("", "");
                        isLoading = false;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("", "");
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        isLoading = false;
                        // Parsed after the dialog is dismissed. A non-zero code just leaves the
                        // user on this screen.
                        LoginData loginData = JSON.toJavaObject(JSON.parseObject(response), LoginData.class);
                        if (loginData.getCode() == 0) {
                            SPUtils.put(Login.this, "token", loginData.getData().getToken());
                            // Stores a fixed value under "first" next to the token before moving
                            // to MainActivity.
                            SPUtils.put(Login.this, "first", "12345");
                            Intent intent = new Intent(Login.this, MainActivity.class);
                            startActivity(intent);
                            Login.this.finish();
                        }
                    }
                });


            }
        });

    }
}
