/*
 * Builds YoutubeItem and YoutubeData straight from JSON strings to check date parsing and how
 * failed answers are reported.
 */
package com.rallalia.picture.youtube.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YoutubeDataTest {
    private static YoutubeItem item(String publishedAt) {
        return new YoutubeItem("{\"id\":{\"videoId\":\"v\"},\"snippet\":{\"publishedAt\":\"" + publishedAt + "\"}}");
    }

    @Test
    public void publishedAtParsesOnlyWithMilliseconds() {
        assertEquals(1454357669000L, item("2016-02-01T20:14:29.000Z").getDate());
        // The same instant without fractional seconds yields 0 rather than throwing.
        assertEquals(0L, item("2016-02-01T20:14:29Z").getDate());
    }

    @Test
    public void answerWithoutItemsOrWithAnUncodedErrorIsAFailure() {
        YoutubeData data = new YoutubeData("{\"nextPageToken\":\"N\"}");
        assertNotEquals(1, data.getCode());
        // A missing items array gives the JSON lookup's message as the error and an empty item
        // list, not null.
        assertEquals("No value for items", data.getError());
        assertTrue(data.getItems().isEmpty());

        data = new YoutubeData("{\"error\":{\"message\":\"bad\"}}");
        // An error object without a code still counts as a failure and keeps its message.
        assertNotEquals(1, data.getCode());
        assertEquals("bad", data.getError());
    }
}
