/*
 * Base class for Robolectric tests that drive the real app. The first setUpHost in a run starts
 * the backend server on the port of base_url and builds FileDownloader's service. Every test then
 * rebinds that service, registers storage stats, resets downloader settings, and clears the user
 * and settings singletons. waitFor, click and homeList step the main looper, so that work done on
 * background threads reaches the views.
 */
package com.evmevik.ifengwan;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmevik.ifengwan.app.AppSettingsInfo;
import com.evmevik.ifengwan.app.UserInfo;
import com.evmevik.ifengwan.ui.activity.MainActivity;
import com.liulishuo.filedownloader.FileDownloader;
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
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the backend stand-in; Robolectric binds FileDownloader's service.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static, so the server and service last across tests; null marks the first setup.
     */
    static IBinder sBinder;
    protected Application app;
    protected MainActivity main;

    @Before
    public void setUpHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (sBinder == null) {
            // The port comes from base_url, so ApiControl's requests reach this server.
            BackendServer.start(Uri.parse(app.getString(R.string.base_url)).getPort(), new File("stubs/backend/data"));
            sBinder = Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent());
            MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        }
        // Repeated for every test because each test gets a fresh shadow application without the
        // earlier binding.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), sBinder);
        // Makes StatFs queries on the root path report available blocks instead of none.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        FileDownloadUtils.markConverted(app);
        // Robolectric clears the main looper between tests, which would strand batched callbacks.
        FileDownloader.disableAvoidDropFrame();
        // These singletons are static and outlive each test, so state from an earlier test is
        // cleared here.
        UserInfo.getInstance().setbLogined(false);
        UserInfo.getInstance().setmUserInfoBean(null);
        AppSettingsInfo.getInstance().setmAppSettingsBean(null);
    }

    // Steps the main looper by 10 ms, at most 2000 times, until the condition holds.
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 2000 steps of 10 ms gives 20 s of looper time; the short real sleep lets
        // background threads, such as ApiControl's, make progress.
        for (int i = 0; i < 2000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // Fails the test if the condition still does not hold after the last step.
        assertTrue(condition.call());
    }

    // Idling lets ButterKnife's debounce take the next click.
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Starts the launcher activity; returns the home list once its games are bound.
    protected RecyclerView homeList() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
                // A holder at position 2 means the game list has arrived and at least three rows
                // are laid out.
                return list != null && list.findViewHolderForAdapterPosition(2) != null;
            }
        });
        return (RecyclerView) main.findViewById(R.id.recyclerView);
    }
}
