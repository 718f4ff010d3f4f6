/*
 * Runs MainActivity end to end under Robolectric against a MockWebServer whose dispatcher picks
 * each body from answers by the request's q and pageToken, optionally delayed. setUp points the
 * youtube_api_url preference at that server before any activity starts. start builds the activity
 * and waits for the video list's first load; await idles the main looper, then waits for that
 * list's refresh spinner to stop. Tests then read rows through rows, requests through nextRequest
 * and toasts through ShadowToast. The two lists are reached as fragments tagged VIDEOS and MUSIC.
 */
package org.videolan.vlc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bigpicture.yoga.R;
import com.bumptech.glide.GlideReset;
import com.rallalia.picture.Await;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Fragment tags of the two lists; the left menu opens them at positions 1 and 2.
     */
    private static final String VIDEOS = "menu1";
    private static final String MUSIC = "menu2";

    private final MockWebServer server = new MockWebServer();
    /** Answers by "q|pageToken"; anything else gets an empty page. */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Applied to every answer's body; zero unless a test sets it.
     */
    private long answerDelayMillis;
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                // The app always sends pageToken, empty on a first page, so a first-page answer is
                // keyed "q|", as in "kids music|".
                String body = answers.get(url.queryParameter("q") + "|" + url.queryParameter("pageToken"));
                // Unknown keys get an answer with an empty items array.
                return new MockResponse().setBody(body == null ? "{\"items\":[]}" : body)
                        .setBodyDelay(answerDelayMillis, TimeUnit.MILLISECONDS);
            }
        });
        server.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("youtube_api_url", server.url("/youtube/v3/search").toString()).commit();
    }

    @After
    public void tearDown() throws Exception {
        GlideReset.tearDown();
        server.shutdown();
    }

    /** A page of rows named prefix0..prefixN-1, oldest first, so the app must sort them. */
    private static String page(String nextPageToken, String prefix, int count) {
        // Publish days run 10, 11, ... with i, so the last row is the newest and the app has to
        // reverse the page; 10 + i must stay a valid day of the month.
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < count; i++) {
            items.append(i == 0 ? "" : ",").append("{\"id\":{\"videoId\":\"").append(prefix).append(i)
                    .append("\"},\"snippet\":{\"publishedAt\":\"2016-02-").append(10 + i)
                    .append("T20:14:29.000Z\",\"title\":\"").append(prefix).append(i).append("\",\"thumbnails\":{\"high\":{\"url\":\"\"}}}}");
        }
        return "{\"nextPageToken\":\"" + nextPageToken + "\",\"items\":[" + items + "]}";
    }

    private void start() throws Exception {
        // setup runs create, start and resume, and the video list starts loading as soon as the
        // activity is up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        await(VIDEOS);
    }

    private View view(String list, int id) {
        return activity.getSupportFragmentManager().findFragmentByTag(list).getView().findViewById(id);
    }

    private void await(String list) throws Exception {
        // Idling first runs anything posted to the main thread, such as a refresh started by a
        // click, before the spinner is checked.
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(list, R.id.swipelayout);
        Await.until(() -> !swipe.isRefreshing());
    }

    private HttpUrl nextRequest() throws Exception {
        // Requests are taken in the order the server received them, so a test drops the initial
        // load's request before it checks a later one.
        return server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
    }

    /** The titles of the list's rows as bound, "ad" for the ad row. */
    private List<String> rows(String list) {
        RecyclerView recycler = (RecyclerView) view(list, R.id.list);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every position gets its own fresh holder, so rows off screen are read too; view type
            // 778 is the one this helper names "ad".
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.getItemViewType() == 778 ? "ad"
                    : ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString());
        }
        return rows;
    }

    @Test
    public void startShowsTheVideoListNewestFirstWithTheAdRow() throws Exception {
        answers.put("kids music|", page("", "v", 4));
        start();

        assertEquals(activity.getString(R.string.video_youtube), activity.getSupportActionBar().getTitle());
        // Four rows sent oldest first come back newest first, with the ad row at index 2.
        assertEquals(Arrays.asList("v3", "v2", "ad", "v1", "v0"), rows(VIDEOS));
        HttpUrl request = nextRequest();
        assertEquals("kids music", request.queryParameter("q"));
        // The video list sends no category.
        assertNull(request.queryParameter("videoCategoryId"));
    }

    @Test
    public void searchReloadsWithTheTypedQuery() throws Exception {
        answers.put("cats|", page("", "cat", 2));
        start();
        nextRequest();

        EditText search = (EditText) view(VIDEOS, R.id.tv_search);
        search.setText("cats");
        // The keyboard's search action reloads with the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(VIDEOS);
        assertEquals("cats", nextRequest().queryParameter("q"));
        assertEquals(Arrays.asList("cat1", "cat0"), rows(VIDEOS));

        search.setText("dogs");
        view(VIDEOS, R.id.iv_search).performClick();
        // The second click comes while the first search is still loading and only toasts.
        view(VIDEOS, R.id.iv_search).performClick();
        assertEquals("Wait...", ShadowToast.getTextOfLatestToast());
        await(VIDEOS);
        assertEquals("dogs", nextRequest().queryParameter("q"));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilTheLast() throws Exception {
        answers.put("kids music|", page("P2", "a", 12));
        answers.put("kids music|P2", page("", "b", 2));
        start();
        nextRequest();

        RecyclerView list = (RecyclerView) view(VIDEOS, R.id.list);
        // 12 video rows plus the ad row make 13; scrolling to the last one asks for the page after
        // P2.
        list.scrollToPosition(12);
        await(VIDEOS);
        assertEquals("P2", nextRequest().queryParameter("pageToken"));
        // 13 rows plus the 2 of the second page.
        assertEquals(15, list.getAdapter().getItemCount());
        // Appended rows are sorted newest first within their own page.
        assertEquals(Arrays.asList("b1", "b0"), rows(VIDEOS).subList(13, 15));

        list.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        // The second page has an empty nextPageToken, so reaching its end only toasts.
        assertEquals("Last Page!!!!!!!!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        answers.put("kids music|", page("", "old", 1));
        start();
        nextRequest();
        // Changed after the first load so the refresh shows whether the list was reloaded.
        answers.put("kids music|", page("", "new", 1));

        // The pull gesture ends in the layout's refresh listener (its spinner animation needs a
        // drawing window, which the test has not got), so the listener is called as it would be.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view(VIDEOS, R.id.swipelayout))).onRefresh();
        await(VIDEOS);

        // A refresh starts over from the first page, and the single new row replaces the old one
        // with no ad row.
        assertEquals("", nextRequest().queryParameter("pageToken"));
        assertEquals(Arrays.asList("new0"), rows(VIDEOS));
    }

    private Intent tapFirstRow(String list) {
        RecyclerView recycler = (RecyclerView) view(list, R.id.list);
        // The row must already be laid out; the click hands the video to the player by starting a
        // service, whose intent is returned.
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void tappingARowHandsItToThePlayer() throws Exception {
        answers.put("kids music|", page("", "v", 1));
        answers.put("top song|", page("", "m", 1));
        start();

        Intent video = tapFirstRow(VIDEOS);
        assertEquals("https://www.youtube.com/watch?v=v0", video.getDataString());
        // The two lists start the player with different type and flags extras.
        assertEquals(6, video.getIntExtra("type", 0));
        assertEquals(0, video.getIntExtra("flags", -1));

        // Position 2 of the left menu opens the music list.
        shadowOf((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(2);
        await(MUSIC);
        Intent music = tapFirstRow(MUSIC);
        assertEquals("https://www.youtube.com/watch?v=m0", music.getDataString());
        assertEquals(7, music.getIntExtra("type", 0));
        assertEquals(9 | 8, music.getIntExtra("flags", 0));
    }

    @Test
    public void anErrorAnswerToastsItsMessage() throws Exception {
        answers.put("kids music|", "{\"error\":{\"code\":403,\"message\":\"Daily limit exceeded\"}}");
        start();

        // The error message is toasted and no rows are shown, not even the ad row.
        assertEquals("Daily limit exceeded", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(VIDEOS).size());
    }

    @Test
    public void closingDuringTheSearchesDropsTheirAnswers() throws Exception {
        answers.put("kids music|", "{\"error\":{\"code\":500,\"message\":\"late\"}}");
        answers.put("top song|", "{\"error\":{\"code\":500,\"message\":\"late\"}}");
        // The delay keeps both searches in flight while the activity is destroyed.
        answerDelayMillis = 300;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Opens the music list too, so two searches are outstanding.
        shadowOf((ListView) controller.get().findViewById(R.id.left_drawer)).performItemClick(2);
        controller.pause().stop().destroy();

        long end = System.currentTimeMillis() + 1500;
        // Waits well past the 300 ms delay so any late answer would have arrived.
        Await.until(() -> System.currentTimeMillis() > end);
        // Neither late error answer produced a toast after destroy.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leftMenuSwitchesBetweenTheLists() throws Exception {
        start();
        nextRequest();
        ListView menu = (ListView) activity.findViewById(R.id.left_drawer);

        shadowOf(menu).performItemClick(2);
        await(MUSIC);
        HttpUrl request = nextRequest();
        assertEquals("top song", request.queryParameter("q"));
        // The music list has its own query and sends a videoCategoryId.
        assertEquals("10", request.queryParameter("videoCategoryId"));
        assertEquals(activity.getString(R.string.video_youtube_music), activity.getSupportActionBar().getTitle());

        // After recreation the music list is still the one shown, with its title and its menu row
        // highlighted.
        activity = controller.recreate().get();
        await(MUSIC);
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertEquals(View.VISIBLE, fragments.findFragmentByTag(MUSIC).getView().getVisibility());
        assertEquals(View.GONE, fragments.findFragmentByTag(VIDEOS).getView().getVisibility());
        assertEquals(activity.getString(R.string.video_youtube_music), activity.getSupportActionBar().getTitle());
        menu = (ListView) activity.findViewById(R.id.left_drawer);
        assertEquals(activity.getResources().getColor(R.color.left_menu_color), textColor(menu, 2));
        assertEquals(activity.getResources().getColor(R.color.font_light), textColor(menu, 1));

        shadowOf(menu).performItemClick(1);
        // Idled so the switch back to videos has run before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.video_youtube), activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, activity.getSupportFragmentManager().findFragmentByTag(MUSIC).getView().getVisibility());

        // A stop and restart keeps the video list's title.
        controller.pause().stop().restart().start().resume();
        assertEquals(activity.getString(R.string.video_youtube), activity.getSupportActionBar().getTitle());
    }

    private static int textColor(ListView menu, int position) {
        // Reads the row's current text color to see which menu entry is marked as selected.
        return ((TextView) menu.getChildAt(position).findViewById(R.id.tv_text)).getCurrentTextColor();
    }
}
