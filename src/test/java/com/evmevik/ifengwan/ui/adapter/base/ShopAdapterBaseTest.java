/*
 * Tests ShopAdapterBase, the adapter of the home list: how it binds a game's name, size, tags and
 * promo image to a row, and how a row's state button gates downloads on login and network, then
 * downloads, pauses, resumes and ends on install. Rows come either from the list homeList()
 * returns, or from row(), which rebinds position 0 to games parsed from lenient JSON. Download
 * checks wait through waitFor on the button text, since FileDownloader works on its own threads.
 * Saved files go under FileDownloadUtils' default save root, named after the game.
 */
package com.evmevik.ifengwan.ui.adapter.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmevik.ifengwan.AppTestCase;
import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.app.AppSettingsInfo;
import com.evmevik.ifengwan.app.UserInfo;
import com.evmevik.ifengwan.model.response.AppSettingsBean;
import com.evmevik.ifengwan.model.response.FirstPageGamesBean;
import com.evmevik.ifengwan.model.response.UserInfoBean;
import com.evmevik.ifengwan.ui.activity.GameDetailActivity;
import com.evmevik.ifengwan.ui.activity.LoginActivity;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.evmevik.ifengwan.R.id.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopAdapterBaseTest extends AppTestCase {

    /**
     * Left unclosed so callers can append fields and the brace. Its three feature tags are a full
     * style, an empty tag text and an unparsable background colour.
     */
    private static final String TAGS = "{GameType:2,ActivityTags:[],GameFeaturesTag:[{Tag:'A',BackgroundColor:'#FF0000',FontColor:'#FFFFFF'},{Tag:''},{Tag:'B',BackgroundColor:'bad'}]";

    private static String text(SuperViewHolder holder, int... ids) {
        String text = "";
        for (int id : ids) {
            text += " " + ((TextView) holder.getView(id)).getText();
        }
        // substring(1) drops the leading space, so at least one id is needed: with none,
        // substring(1) of an empty string throws.
        return text.substring(1);
    }

    private static int visibility(SuperViewHolder holder, int id) {
        return holder.getView(id).getVisibility();
    }

    private static int background(SuperViewHolder holder, int id) {
        // Expects the view's background to be a GradientDrawable and reads the default state of
        // its solid colour.
        return ((GradientDrawable) holder.getView(id).getBackground()).getColor().getDefaultColor();
    }

    private static File saved(String name) {
        return new File(FileDownloadUtils.getDefaultSaveRootPath(), name + ".apk");
    }

    // Binds the games given as JSON in turn to one row, and returns it.
    private SuperViewHolder row(String... gameJson) throws Exception {
        final RecyclerView list = homeList();
        ShopAdapterBase adapter = (ShopAdapterBase) list.getAdapter();
        for (String json : gameJson) {
            final FirstPageGamesBean game = new Gson().fromJson(json, FirstPageGamesBean.class);
            adapter.setGameBeans(Collections.singletonList(game));
            adapter.setDataList(Collections.singletonList(new MultiData.MultipleItem(game.getGameType())));
            // The wait ends once position 0 holds this very game object (identity, not equality),
            // so each binding has run before the next game or the return. A later game is
            // therefore checked on views that an earlier binding already set.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
                    return holder != null && ((SuperViewHolder) holder).data == game;
                }
            });
        }
        return (SuperViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    /**
     * Gives the user a UCID and makes the shadow ConnectivityManager report Wi-Fi as active, so a
     * click on the state button goes straight to a download with no login page and no confirmation
     * dialog.
     */
    private void loginOnWifi() {
        UserInfo.getInstance().setmUserInfoBean(new Gson().fromJson("{UCID:7}", UserInfoBean.class));
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
    }

    /**
     * Only the final text is checked; intermediate button states may pass unseen.
     */
    private void clickThenWait(View view, final SuperViewHolder row, final int resId) throws Exception {
        click(view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(row, btn_state).equals(app.getString(resId));
            }
        });
    }

    @Test
    public void homeRowsBindServedGamesAndOpenTheirDetail() throws Exception {
        RecyclerView list = homeList();
        // Position 1 holds an ordinary game row and position 2 a separate topic row, both bound
        // from the data the home list was loaded with.
        SuperViewHolder game = (SuperViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("星海远征 策略 51.25M 热门 新游 首充双倍", text(game, recommend_game_name, recommend_game_category, recommend_game_size, recommend_game_tag1, recommend_game_tag2, recommend_game_activity_tag1));
        assertEquals(View.GONE, visibility(game, recommend_game_tag3));
        assertEquals(0xFFE53935, background(game, recommend_game_tag1));
        assertEquals(View.GONE, visibility(game, layout_recommend_game_activity2));
        assertEquals(View.GONE, visibility(game, recommend_game_prop_img));
        SuperViewHolder separate = (SuperViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("本周专题 经典回合制角色扮演 仙途 角色扮演 1.50M", text(separate, recommend_game_separate_title, recommend_game_separate_brief, recommend_game_separate_name, recommend_game_separate_category, recommend_game_separate_size));
        click(game.itemView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class, shadowOf(intent).getIntentClass());
        // getIntExtra falls back to 0, so a missing appid extra fails this check.
        assertEquals(101, intent.getIntExtra("appid", 0));
    }

    @Test
    public void featureTagRules() throws Exception {
        // A tagless game is bound first, then TAGS. Tag A keeps its colours, the empty tag is
        // hidden, and B shows despite its bad colour.
        SuperViewHolder game = row("{GameType:2,GameFeaturesTag:[],ActivityTags:[]}", TAGS + "}");
        assertEquals(View.VISIBLE, visibility(game, layout_recommend_game_tag));
        assertEquals(View.VISIBLE, visibility(game, recommend_game_tag1));
        // #FF0000 equals Color.RED and #FFFFFF equals Color.WHITE, so both colours were parsed as
        // given.
        assertEquals(Color.RED, background(game, recommend_game_tag1));
        assertEquals(Color.WHITE, ((TextView) game.getView(recommend_game_tag1)).getCurrentTextColor());
        assertEquals(View.GONE, visibility(game, recommend_game_tag2));
        assertEquals("B", text(game, recommend_game_tag3));
        assertEquals("下载", text(game, btn_state));
        // Without PublicizeImgs the promo block stays hidden.
        assertEquals(View.GONE, visibility(game, layout_recommend_game));
    }

    @Test
    public void promoImageShowsTheActivityBlock() throws Exception {
        // The same tags plus a promo image URL. With an empty ActivityTags, the promo block and
        // image show while the first activity layout stays gone.
        SuperViewHolder game = row(TAGS + ",PublicizeImgs:'http://127.0.0.1/p.png'}");
        assertEquals(View.VISIBLE, visibility(game, layout_recommend_game));
        assertEquals(View.VISIBLE, visibility(game, recommend_game_prop_img));
        assertEquals(View.GONE, visibility(game, layout_recommend_game_activity1));
    }

    @Test
    public void downloadButtonDownloadsGameOnWifiAndRestoresItsState() throws Exception {
        loginOnWifi();
        SuperViewHolder row = (SuperViewHolder) homeList().findViewHolderForAdapterPosition(1);
        // With a user and Wi-Fi, one click runs the whole download until the button reads install.
        clickThenWait(row.getView(btn_state), row, R.string.text_down_task_install);
        // The saved file must match game.apk from the backend data folder byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/game.apk")), Files.readAllBytes(saved("星海远征").toPath()));
        // A new list finds the finished task through initState.
        RecyclerView list = homeList();
        row = (SuperViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(app.getString(R.string.text_down_task_install), text(row, btn_state));
        // The int cast unboxes the entry for adapter position 1, which must equal the row's id.
        assertEquals(row.id, (int) ((ShopAdapterBase) list.getAdapter()).tasks.get(1));
    }

    @Test
    public void downloadButtonLoginGateAndOffWifiConfirmation() throws Exception {
        RecyclerView list = homeList();
        SuperViewHolder row = (SuperViewHolder) list.findViewHolderForAdapterPosition(1);
        // Before any login, the click opens LoginActivity instead of downloading.
        click(row.getView(btn_state));
        assertEquals(LoginActivity.class, shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());
        // The click branches on the button's current text: with the open text no activity starts,
        // yet position 1 is still entered in tasks.
        row.setBtnText(R.string.text_down_task_open);
        click(row.getView(btn_state));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(row.id, (int) ((ShopAdapterBase) list.getAdapter()).tasks.get(1));
        row.setBtnText(R.string.text_down_task_download);
        // NonLoginDown lets the download go ahead without login. The active network is still not
        // Wi-Fi, so a confirmation dialog naming the game's size appears first.
        AppSettingsInfo.getInstance().setmAppSettingsBean(new Gson().fromJson("{NonLoginDown:true}", AppSettingsBean.class));
        click(row.getView(btn_state));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("51.25M"));
        clickThenWait(dialog.getButton(DialogInterface.BUTTON_POSITIVE), row, R.string.text_down_task_install);
    }

    @Test
    public void downloadButtonPausesThenResumesWithRange() throws Exception {
        // 64 KiB of random bytes, so the saved file matches only if both halves arrive intact and
        // in order.
        final byte[] data = new byte[1 << 16];
        new Random().nextBytes(data);
        final List<String> ranges = new ArrayList<>();
        // The test releases this only once the button reads resume. Until then the full download
        // holds its connection open half way.
        final CountDownLatch paused = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String range = exchange.getRequestHeaders().getFirst("Range");
                ranges.add(range);
                // The Range header must be of the form bytes=N-. For example, bytes=32768- gives
                // from = 32768.
                int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
                // After FileDownloader's one-byte trial, the download stalls half way until paused.
                int stall = range.equals("bytes=0-") ? data.length / 2 : from;
                exchange.getResponseHeaders().add("ETag", "\"apk\"");
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
                // Always 206 with the remaining length, and a fixed ETag, so the resumed request
                // sees the same file as the first.
                exchange.sendResponseHeaders(206, data.length - from);
                OutputStream out = exchange.getResponseBody();
                out.write(data, from, stall - from);
                out.flush();
                try {
                    // Waits up to 10 seconds only when bytes were held back; await with a zero
                    // timeout returns at once.
                    paused.await(stall > from ? 10 : 0, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                out.write(data, stall, data.length - stall);
                exchange.close();
            }
        });
        server.start();
        loginOnWifi();
        // The download URL points at this local server. The first click shows pause while the
        // transfer sits stalled at half.
        SuperViewHolder row = row("{GameId:8,GameType:3,GameName:'Slow',DownUrl:'http://127.0.0.1:" + server.getAddress().getPort() + "/slow.apk'}");
        clickThenWait(row.getView(btn_state), row, R.string.text_down_task_pause);
        clickThenWait(row.getView(btn_state), row, R.string.text_down_task_resume);
        // The latch is released only after pause shows, so the pause comes with half the file
        // already written.
        paused.countDown();
        // Resuming races with the paused download until its connection has ended.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until no RUNNABLE thread has Network in its name, which is taken as the
                // paused connection having ended.
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    if (thread.getName().contains("Network") && thread.getState() == Thread.State.RUNNABLE) {
                        return false;
                    }
                }
                return true;
            }
        });
        // The third click resumes, and the download continues to the end.
        clickThenWait(row.getView(btn_state), row, R.string.text_down_task_install);
        server.stop(0);
        // The [1-9] rejects a leading zero, so bytes=0- fails the match: the last request must
        // have resumed from a non-zero offset rather than starting over.
        assertTrue(ranges.get(ranges.size() - 1).matches("bytes=[1-9]\\d*-"));
        assertArrayEquals(data, Files.readAllBytes(saved("Slow").toPath()));
    }
}
