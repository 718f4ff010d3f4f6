/*
 * Describes a YouTube Data API v3 search request for the base request class. getBodyJsonString
 * builds the full query URL rather than a JSON body, and writes it back into the url field. getUrl
 * therefore returns the bare endpoint until getBodyJsonString has run, and the built URL
 * afterwards. Results are limited to 20 videos ordered by date, and parse wraps the raw response
 * in YoutubeData.
 */
package com.rallalia.picture.http.request;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.rallalia.picture.youtube.data.YoutubeData;
import com.rallalia.picture.youtube.request.SetYoutubeRequest;

import java.net.URLEncoder;
import java.util.HashMap;

public final class GetYoutubeSearch extends SetYoutubeRequest {
    String url = "https://www.googleapis.com/youtube/v3/search";
    String part = "snippet";
    String key = "YOUR_YOUTUBE_API_KEY";
    String order = "date";
    String maxResults = "20";
    String type = "video";
    String videoLicense = "any";
    String videoCaption = "any";
    String safeSearch = "none";
    String q = "";
    String pageToken = "";
    String videoCategoryId = "";

    Context context;

    /**
     * The query, the page token and the optional category are stored for the URL builder. The only
     * header set is a JSON Content-Type.
     */
    public GetYoutubeSearch(Context con, String query, String nextPageToken, String categoryId) {
        context = con;
        q = query;
        pageToken = nextPageToken;
        videoCategoryId = categoryId;

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        setHeaders(headers);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getBodyJsonString() {
        try {
            // The "youtube_api_url" setting, when set, replaces the API's URL.
            url = PreferenceManager.getDefaultSharedPreferences(context).getString("youtube_api_url", url) + "?part=" + part;
            url = url + "&order=" + order;
            url = url + "&type=" + type;
            // A null or empty category id leaves the filter out entirely.
            if (!TextUtils.isEmpty(videoCategoryId)) {
                url = url + "&videoCategoryId=" + videoCategoryId;
            }
            url = url + "&maxResults=" + maxResults;
            // The token is appended even when empty, giving "&pageToken=" for a first page.
            url = url + "&pageToken=" + pageToken;
            url = url + "&key=" + key;
            // Only the query is URL-encoded, so "yoga flow" becomes "yoga+flow". The other values
            // are appended as they are.
            url = url + "&q=" + URLEncoder.encode(q, "utf-8");
        } catch (Exception e) {
        }
        // If any step throws, the exception is swallowed and url holds only what was appended so
        // far. For example, an encoding failure leaves out the q parameter.
        return url;
    }

    @Override
    public YoutubeData parse(String response) {
        return new YoutubeData(response);
    }
}
