/*
 * Gson target for the user info; the capitalised field names are the JSON keys, and absent keys
 * leave 0 or null.
 */
package com.evmevik.ifengwan.model.response;

public class UserInfoBean {

    private int UCID;
    private String NickName;
    private String ProfilePhoto;

    public int getUCID() {
        return UCID;
    }

    public String getNickName() {
        return NickName;
    }

    public String getProfilePhoto() {
        return ProfilePhoto;
    }
}
