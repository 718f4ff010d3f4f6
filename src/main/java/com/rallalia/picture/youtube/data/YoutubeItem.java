/*
 * Builds one search result from a JSON object or its text. The video id is read from
 * "id"."videoId", and the snippet fields, date and high thumbnail are read only when that id is
 * non-empty. Any exception is printed and stops parsing, so fields not yet set stay null, or 0 for
 * date and item_type.
 */
package com.rallalia.picture.youtube.data;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class YoutubeItem extends BaseData {

    int item_type;
    JSONObject json;
    long date;
    String videoId;
    String publishedAt;
    String title;
    String description;
    String channelId;
    String channelTitle;
    String liveBroadcastContent;
    String thumbnails;

    public YoutubeItem(JSONObject item) {
        try {
            json = item;
            // A missing "id" object throws and leaves every field unset; a missing "videoId" gives
            // an empty string, so setting is skipped.
            videoId = json.getJSONObject("id").optString("videoId");
            if (!TextUtils.isEmpty(videoId)) {
                setting();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public YoutubeItem(String s) {
        try {
            json = new JSONObject(s);
            videoId = json.getJSONObject("id").optString("videoId");
            if (!TextUtils.isEmpty(videoId)) {
                setting();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setting() {
        try {
            JSONObject snippetJson = json.getJSONObject("snippet");
            publishedAt = snippetJson.optString("publishedAt");
            // The trailing Z is replaced by +0000 so the Z pattern letter can read it:
            // "2016-02-01T20:14:29.000Z" becomes "2016-02-01T20:14:29.000+0000". On a
            // ParseException, for example a time without milliseconds, date stays 0.
            try {
                // example => 2016-02-01T20:14:29.000Z
                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(publishedAt.replaceAll("Z$", "+0000")).getTime();
            } catch (ParseException e) {
            }
            title = snippetJson.optString("title");
            description = snippetJson.optString("description");
            channelId = snippetJson.optString("channelId");
            channelTitle = snippetJson.optString("channelTitle");
            liveBroadcastContent = snippetJson.optString("liveBroadcastContent");

            // A missing "thumbnails" or "high" object throws here, after the title and other
            // fields are already set, so only thumbnails stays null.
            JSONObject sns = snippetJson.getJSONObject("thumbnails");
            thumbnails = sns.getJSONObject("high").optString("url");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getVideoId() {
        return videoId;
    }
    public final String getTitle() {
        return title;
    }
    public final String getDescription() {
        return description;
    }
    public final String getThumbnails() {
        return thumbnails;
    }
    public final long getDate() {return date;}
    public final int getItem_type() {
        return item_type;
    }
    /**
     * getItem_type returns 0 until this is called.
     */
    public final void setItem_type(int item_type) {
        this.item_type = item_type;
    }
}
