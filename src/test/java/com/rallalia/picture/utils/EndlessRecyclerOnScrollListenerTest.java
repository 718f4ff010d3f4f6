/*
 * Drives EndlessRecyclerOnScrollListener through a LinearLayoutManager whose item count and last
 * visible position come from test fields, and records each page number handed to onLoadMore.
 */
package com.rallalia.picture.utils;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerOnScrollListenerTest {
    private int total;
    private int lastVisible;
    private final List<Integer> pages = new ArrayList<>();
    private final EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener(
            new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
                @Override public int getItemCount() { return total; }
                @Override public int findLastVisibleItemPosition() { return lastVisible; }
            }) {
        @Override public void onLoadMore(int currentPage) { pages.add(currentPage); }
    };

    private void scroll(int count, int last) {
        total = count;
        lastVisible = last;
        // Passes a null RecyclerView and a downward dy of 1, so the listener has to take its
        // counts from the layout manager alone.
        listener.onScrolled(null, 0, 1);
    }

    @Test
    public void asksOncePerPageEndAndStartsOverAfterSetInit() {
        scroll(20, 5);
        scroll(20, 19);
        scroll(20, 19);
        // Reaching the last of 20 rows asks for page 2 once; a repeat at the same end asks nothing
        // until the count grows.
        assertEquals(Arrays.asList(2), pages);

        scroll(40, 19);
        scroll(40, 39);
        assertEquals(Arrays.asList(2, 3), pages);

        listener.setInit();
        scroll(0, -1);
        scroll(20, 19);
        // After setInit, the count falling to 0 and then reaching the end again restarts at page
        // 2.
        assertEquals(Arrays.asList(2, 3, 2), pages);
    }
}
