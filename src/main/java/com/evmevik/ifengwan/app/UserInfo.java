/*
 * Keeps the login flag and the signed-in user's bean for the whole process. The flag and the bean
 * are set separately, and nothing here ties one to the other.
 */
package com.evmevik.ifengwan.app;

import com.evmevik.ifengwan.model.response.UserInfoBean;

/**
 * 当前登录用户
 */
public class UserInfo {

    private static UserInfo mInstance;
    /**
     * Starts false; only setbLogined changes it.
     */
    private boolean bLogined;
    private UserInfoBean mUserInfoBean;

    public static UserInfo getInstance() {
        if (mInstance == null) {
            mInstance = new UserInfo();
        }
        return mInstance;
    }

    public boolean isbLogined() {
        return bLogined;
    }

    public void setbLogined(boolean bLogined) {
        this.bLogined = bLogined;
    }

    public UserInfoBean getmUserInfoBean() {
        return mUserInfoBean;
    }

    public void setmUserInfoBean(UserInfoBean mUserInfoBean) {
        this.mUserInfoBean = mUserInfoBean;
    }

    /**
     * 0 when no user is known.
     */
    public int getUCID() {
        return mUserInfoBean == null ? 0 : mUserInfoBean.getUCID();
    }
}
