/*
 * Profile screen showing the avatar and nickname according to UserInfo's login state. The display
 * is refreshed in every onResume, so coming back from login or the user centre shows current data.
 * Tapping the avatar or nickname opens the user centre when logged in and login otherwise. The
 * other buttons open settings, a QQ group join link, or close the screen. The activity is
 * registered with LoginActivityCollector for its lifetime.
 */
package com.evmevik.ifengwan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.app.ImageControl;
import com.evmevik.ifengwan.app.UserInfo;
import com.evmevik.ifengwan.ui.view.CircleImageView;
import com.meikoz.core.base.BaseActivity;

public class MineActivity extends BaseActivity {


    @Bind(R.id.face_ico)
    CircleImageView mFaceIco;
    @Bind(R.id.nick_name)
    TextView mNickName;
    @Bind(R.id.join_QQ_group)
    TextView mJoinQQGroup;
    @Bind(R.id.text_set)
    TextView mSetting;

    /**
     * Static launcher so callers need not build the Intent themselves.
     */
    public static void actionStart(Context ctx){
        ctx.startActivity(new Intent(ctx, MineActivity.class));
    }

    @Override
    protected void onInitialization(Bundle state) {
        // Paired with removeActivity in onDestroy; both calls must stay so the collector never
        // keeps a destroyed activity.
        LoginActivityCollector.addActivity(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mine;
    }

    @OnClick(R.id.face_ico)
    public void onClickFaceIco() {
        if (UserInfo.getInstance().isbLogined()){
            UserCenterActivity.actionStart(this);
        } else {
            LoginActivity.actionStart(this);
        }
    }

    @OnClick(R.id.join_QQ_group)
    public void onJoinQQGroup() {
        // The mqqopensdkapi scheme is handled only by the QQ client. With none installed,
        // startActivity throws and the catch shows a toast saying mobile QQ is missing or too old.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
        try{
            startActivity(intent);
        }catch (Exception e){
            ToastUtils.showShort("未安装手Q或安装的版本不支持");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserInfo.getInstance().isbLogined()){
            // An empty photo URL falls back to the logged-in placeholder drawable; otherwise
            // ImageControl loads the URL from the network.
            if (UserInfo.getInstance().getmUserInfoBean().getProfilePhoto().isEmpty()){
                mFaceIco.setImageResource(R.drawable.img_enter_logined);
            } else {
                ImageControl.getInstance().loadNet(mFaceIco, UserInfo.getInstance().getmUserInfoBean().getProfilePhoto());
            }
            mNickName.setText(UserInfo.getInstance().getmUserInfoBean().getNickName());
        } else {
            // Logged-out state shows the login drawable and the click-to-login string.
            mFaceIco.setImageResource(R.drawable.img_enter_login);
            mNickName.setText(getResources().getString(R.string.text_click_login));
        }
    }

    @OnClick(R.id.nick_name)
    public void onClickNickName() {
        // Same routing as onClickFaceIco, so both views lead to the same place.
        if (UserInfo.getInstance().isbLogined()){
            UserCenterActivity.actionStart(this);
        } else {
            LoginActivity.actionStart(this);
        }
    }

    @OnClick(R.id.text_set)
    public void onSetting() {
        SettingActivity.actionStart(this);
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Deregisters before super.onDestroy, matching the registration in onInitialization.
        LoginActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
