/*
 * Robolectric tests of the ad paths: the banner helper puts an AdView into the given container at
 * once and, after the main looper runs, reports one failed load through its callback; an ad item
 * in the feed adapter is bound to a row that stays hidden when no ad has loaded.
 */
package com.rallalia.picture.facebook.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.bigpicture.yoga.R;
import com.facebook.ads.AdView;
import com.rallalia.picture.youtube.data.YoutubeItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.videolan.vlc.ui.adapter.FeedListReAdapter;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bannerJoinsItsContainerAndReportsTheFailedLoad() {
        FrameLayout container = new FrameLayout(activity);
        final int[] errors = {0};
        // The lambda is the banner callback; each onError call adds one to the counter.
        new FacebookBanner().addFacebookBanner(activity, container, () -> errors[0]++);

        assertTrue(container.getChildAt(0) instanceof AdView);
        // The failed load is reported only once the main looper is idled, so the count is checked
        // after this.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errors[0]);
    }

    @Test
    public void adRowStaysHiddenWithoutALoadedAd() {
        YoutubeItem ad = new YoutubeItem("");
        ad.setItem_type(778);
        List<YoutubeItem> items = new ArrayList<>();
        items.add(ad);
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new FeedListReAdapter(activity, "q", items, layoutManager, list));
        activity.setContentView(list);

        // Idling lets the list lay out and bind, so getChildAt(0) is the row made for the single
        // item.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        // The row is the adapter's lay_root view and is expected to stay GONE.
        assertEquals(R.id.lay_root, row.getId());
        assertEquals(View.GONE, row.getVisibility());
    }
}
