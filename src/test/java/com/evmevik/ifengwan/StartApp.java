/*
 * Prints the main screen's state and saves a picture of it: one line per ViewPager page with its
 * nav command and fragment class, one line per home list row with its game name and state button
 * text, then the decor view drawn to target/screenshot.png. Nothing is asserted, so it fails only
 * if a lookup or cast throws.
 */
package com.evmevik.ifengwan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmevik.ifengwan.ui.adapter.MainPagerAdapter;
import com.evmevik.ifengwan.ui.adapter.base.SuperViewHolder;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (see README): prints what the main screen shows and saves it as a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        RecyclerView list = homeList();
        MainPagerAdapter pages = (MainPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            System.out.println("page " + i + ": " + pages.getmNavInfos().get(i).getExecCommand() + " -> " + pages.getItem(i).getClass().getSimpleName());
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            SuperViewHolder row = (SuperViewHolder) list.findViewHolderForAdapterPosition(i);
            // Only rows that are laid out have a holder to read; rows whose data is null print as
            // (special) instead of being read.
            System.out.println("row " + i + ": " + (row.data == null ? "(special)" : row.data.getGameName() + " [" + ((TextView) row.getView(R.id.btn_state)).getText() + "]"));
        }
        View window = main.getWindow().getDecorView();
        // The bitmap takes the decor view's measured size, so the window must already be laid out,
        // because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes this draw produce real pixels.
        window.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/screenshot.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
