package com.evmevik.ifengwan;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmevik.ifengwan.app.AppSettingsInfo;
import com.evmevik.ifengwan.app.UserInfo;
import com.evmevik.ifengwan.model.response.FirstPageGamesBean;
import com.evmevik.ifengwan.ui.activity.MainActivity;
import com.evmevik.ifengwan.ui.adapter.base.MultiData;
import com.evmevik.ifengwan.ui.adapter.base.ShopAdapterBase;
import com.evmevik.ifengwan.ui.adapter.base.SuperViewHolder;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, with Robolectric standing in for
 * the host's binding of FileDownloader's service.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    static IBinder sBinder;
    static boolean sServing;
    protected Application app;
    protected MainActivity main;

    @Before
    public void setUpHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (!sServing) {
            BackendServer.start(Uri.parse(app.getString(R.string.base_url)).getPort(), new File("stubs/backend/data"));
            sServing = true;
        }
        if (sBinder == null) {
            sBinder = Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent());
            MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        }
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), sBinder);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        FileDownloadUtils.markConverted(app);
        UserInfo.getInstance().setbLogined(false);
        UserInfo.getInstance().setmUserInfoBean(null);
        AppSettingsInfo.getInstance().setmAppSettingsBean(null);
    }

    /**
     * Drives the main looper in 10 ms steps until the condition holds, for at most 2000 steps.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 2000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(condition.call());
    }

    /**
     * Clicks, then idles so that ButterKnife's debounce lets the next click through.
     */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the launcher activity as the user does and waits for its pages.
     */
    protected MainActivity startMain() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppSettingsInfo.getInstance().getNavInfos() != null;
            }
        });
        return main;
    }

    /**
     * The home list of a started main screen, once the served games are bound.
     */
    protected RecyclerView homeList() throws Exception {
        final RecyclerView list = (RecyclerView) startMain().findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(2) != null;
            }
        });
        return list;
    }

    /**
     * Shows the one game given as JSON in the home list and returns its bound row.
     */
    protected SuperViewHolder row(String gameJson) throws Exception {
        final RecyclerView list = homeList();
        final FirstPageGamesBean game = new Gson().fromJson(gameJson, FirstPageGamesBean.class);
        ShopAdapterBase adapter = (ShopAdapterBase) list.getAdapter();
        adapter.setGameBeans(Collections.singletonList(game));
        adapter.setDataList(Collections.singletonList(new MultiData.MultipleItem(game.getGameType())));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
                return holder != null && ((SuperViewHolder) holder).data == game;
            }
        });
        return (SuperViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    protected static String text(SuperViewHolder holder, int id) {
        return ((TextView) holder.getView(id)).getText().toString();
    }
}
