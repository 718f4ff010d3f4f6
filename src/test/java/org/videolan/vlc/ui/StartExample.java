/*
 * Launches MainActivity once under Robolectric, optionally aimed at another search endpoint, and
 * dumps its state as text and as an image. After the first load finishes it prints the action bar
 * title, each left menu entry with its checked mark, each list row's view type, title and time,
 * and the latest toast. The decor view is then drawn into a bitmap, which native graphics mode
 * fills with real pixels, and written out as a PNG.
 */
package org.videolan.vlc.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bigpicture.yoga.R;
import com.bumptech.glide.GlideReset;
import com.rallalia.picture.Await;
import com.rallalia.picture.leftmenu.data.LeftMenuData;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app the way the host does and prints what its screen shows; saves target/start.png.
 * Run it with: mvn -B test -Dtest=StartExample [-Dyoutube_api_url=http://127.0.0.1:PORT/youtube/v3/search]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        String apiUrl = System.getProperty("youtube_api_url");
        // Without the property the preference is left untouched.
        if (apiUrl != null) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("youtube_api_url", apiUrl).commit();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // findViewById returns the first swipelayout in the hierarchy; its spinner stopping marks
        // the end of the load.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipelayout);
        Await.until(() -> !swipe.isRefreshing());

        System.out.println("title: " + activity.getSupportActionBar().getTitle());
        ListView menu = (ListView) activity.findViewById(R.id.left_drawer);
        for (int i = 0; i < menu.getCount(); i++) {
            LeftMenuData row = (LeftMenuData) menu.getItemAtPosition(i);
            System.out.println("menu " + i + ": " + row.getTitleStr() + (row.isChecked() ? " (checked)" : ""));
        }
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per position reads every row, not just the laid-out ones.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            System.out.println("row " + i + " type " + holder.getItemViewType() + ": "
                    + text(holder.itemView, R.id.tv_title) + " | " + text(holder.itemView, R.id.tv_time));
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        View window = activity.getWindow().getDecorView();
        // Sized to the window's decor view, which setup has already laid out.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GlideReset.tearDown();
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
