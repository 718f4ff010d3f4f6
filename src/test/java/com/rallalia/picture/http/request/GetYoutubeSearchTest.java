/*
 * Runs GetYoutubeSearch against a local MockWebServer and checks both the request it sends and
 * what it reports. setUp stores the server's search URL under the youtube_api_url preference, so
 * the request class reads its endpoint from there. Each test goes through search, which queues
 * exactly one canned body, starts the request with the shared listener and waits until that
 * listener has recorded something. The listener adds the parsed result, the error string or
 * "cancel" to results, and search removes the first entry, so one call consumes one answer.
 */
package com.rallalia.picture.http.request;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import com.rallalia.picture.Await;
import com.rallalia.picture.http.RequestListener;
import com.rallalia.picture.youtube.data.YoutubeData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetYoutubeSearchTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled by the listener's callbacks; search empties it again one entry at a time.
     */
    private final List<Object> results = new ArrayList<>();
    private final RequestListener listener = new RequestListener() {
        @Override public void resultOk(Object result) { results.add(result); }
        @Override public void resultFail(String error) { results.add(error); }
        @Override public void cancel() { results.add("cancel"); }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("youtube_api_url", server.url("/youtube/v3/search").toString()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Object search(String q, String pageToken, String category, String body) throws Exception {
        // Queued before start so the request finds its answer already waiting.
        server.enqueue(new MockResponse().setBody(body));
        new GetYoutubeSearch(context, q, pageToken, category).start(listener);
        Await.until(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void firstPageComesNewestFirstWithTheNextToken() throws Exception {
        YoutubeData data = (YoutubeData) search("kids music", "", "", "{\"nextPageToken\":\"P2\",\"items\":["
                + item("old", "2016-02-01T20:14:29.000Z") + "," + item("new", "2017-05-03T10:00:00.000Z") + "]}");

        // The query keeps a fixed order, encodes the space in q as "+", and sends pageToken even
        // when it is empty; with an empty category there is no videoCategoryId.
        assertEquals("/youtube/v3/search?part=snippet&order=date&type=video&maxResults=20&pageToken="
                + "&key=YOUR_YOUTUBE_API_KEY&q=kids+music", server.takeRequest().getPath());
        assertEquals("P2", data.getNextPageToken());
        // The answer lists the older item first, so the newer publishedAt landing at index 0 shows
        // the items are reordered newest first.
        assertEquals("new", data.getItems().get(0).getVideoId());
        assertEquals("old", data.getItems().get(1).getVideoId());
    }

    @Test
    public void categoryAndPageTokenGoIntoTheRequest() throws Exception {
        search("top song", "P2", "10", "{\"items\":[]}");
        assertEquals("/youtube/v3/search?part=snippet&order=date&type=video&videoCategoryId=10&maxResults=20"
                + "&pageToken=P2&key=YOUR_YOUTUBE_API_KEY&q=top+song", server.takeRequest().getPath());
    }

    @Test
    public void anErrorAnswerFailsWithItsMessage() throws Exception {
        assertEquals("Daily limit exceeded",
                search("x", "", "", "{\"error\":{\"code\":403,\"message\":\"Daily limit exceeded\"}}"));
    }

    @Test
    public void anEmptyAnswerFails() throws Exception {
        // An empty body fails with the JSON parser's own message, passed through unchanged.
        assertEquals("End of input at character 0 of ", search("x", "", "", ""));
    }

    static String item(String id, String publishedAt) {
        return "{\"id\":{\"videoId\":\"" + id + "\"},\"snippet\":{\"publishedAt\":\"" + publishedAt
                + "\",\"title\":\"t " + id + "\",\"thumbnails\":{\"high\":{\"url\":\"\"}}}}";
    }
}
