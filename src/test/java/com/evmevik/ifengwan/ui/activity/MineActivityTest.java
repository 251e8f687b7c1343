/*
 * Tests MineActivity: its face icon and nickname when logged out and logged in, where clicks on
 * them and on settings lead, its entry in LoginActivityCollector over its lifetime, and the
 * QQ-group button's intent or toast. The helpers set the shared UserInfo singleton, read the class
 * of the next started intent, and read the resource the face drawable came from.
 */
package com.evmevik.ifengwan.ui.activity;

import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.evmevik.ifengwan.AppTestCase;
import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.app.UserInfo;
import com.evmevik.ifengwan.model.response.UserInfoBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineActivityTest extends AppTestCase {

    /**
     * Marks the UserInfo singleton logged in and gives it a user that Gson's lenient parser reads
     * from unquoted keys and single quotes. An empty photo keeps the default logged-in drawable.
     */
    private void login(String photo) {
        UserInfo.getInstance().setbLogined(true);
        UserInfo.getInstance().setmUserInfoBean(new Gson().fromJson("{UCID:7,NickName:'Lee',ProfilePhoto:'" + photo + "'}", UserInfoBean.class));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what was
     * started since the previous call.
     */
    private Class<?> next(MineActivity activity) {
        return shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass();
    }

    private int face(MineActivity activity) {
        // This is only meaningful for drawables inflated from a resource id.
        return shadowOf(activity.mFaceIco.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void personalPageFromMainScreen() throws Exception {
        homeList();
        click(main.findViewById(R.id.btn_mine));
        // The click only queues the intent. Building the activity from it and calling setup runs
        // create, start and resume as a real launch would.
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MineActivity mine = controller.get();
        assertTrue(LoginActivityCollector.activities.contains(mine));
        assertEquals(R.drawable.img_enter_login, face(mine));
        assertEquals(app.getString(R.string.text_click_login), mine.mNickName.getText().toString());
        click(mine.mNickName);
        assertEquals(LoginActivity.class, next(mine));
        click(mine.mSetting);
        assertEquals(SettingActivity.class, next(mine));
        click(mine.findViewById(R.id.btn_back));
        assertTrue(mine.isFinishing());
        controller.destroy();
        // Destroying the activity must take it out of the static collector again.
        assertFalse(LoginActivityCollector.activities.contains(mine));
    }

    @Test
    public void loginStatesRefreshOnResume() {
        login("");
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).setup();
        MineActivity mine = controller.get();
        assertEquals(R.drawable.img_enter_logined, face(mine));
        assertEquals("Lee", mine.mNickName.getText().toString());
        login("http://127.0.0.1/face.png");
        // Changing the singleton alone does not touch the views; pause then resume makes the
        // activity read it again. The non-empty photo URL hands the load to Glide, which stores
        // its Request as the view's tag.
        controller.pause().resume();
        assertTrue(mine.mFaceIco.getTag() instanceof Request);
        click(mine.mFaceIco);
        assertEquals(UserCenterActivity.class, next(mine));
    }

    @Test
    public void joinQqGroupStartsIntentOrToasts() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine.mJoinQQGroup);
        assertTrue(shadowOf(mine).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
        // From here on, startActivity throws for intents that no installed activity resolves, so
        // the second click shows the toast instead.
        shadowOf(app).checkActivities(true);
        click(mine.mJoinQQGroup);
        assertEquals("未安装手Q或安装的版本不支持", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }
}
