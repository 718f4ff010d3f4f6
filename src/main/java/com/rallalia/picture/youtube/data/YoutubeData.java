package com.rallalia.picture.youtube.data;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class YoutubeData extends BaseData {

    int code = 1;
    String error = "";
    ArrayList<YoutubeItem> items = new ArrayList<>();
    String nextPageToken = "";
    String prevPageToken = "";
    String regionCode;
    JSONObject json;

    /**
     * Parses one search response. On any exception the code becomes 0, which callers read as a
     * failure, and the exception's message is the error.
     */
    public YoutubeData(String s) {
        try {
            json = new JSONObject(s);
            if (!json.isNull("error")) {
                // error
                error = json.getJSONObject("error").optString("message");
                // An error object without a code still counts as a failure.
                code  = json.getJSONObject("error").optInt("code", 0);
            } else {
                nextPageToken = json.optString("nextPageToken");
                prevPageToken = json.optString("prevPageToken");
                regionCode    = json.optString("regionCode");
                items.clear();

                YoutubeItem item;
                // getJSONArray throws if "items" is missing, which makes the answer a failure.
                JSONArray arrays = json.getJSONArray("items");
                for (int i = 0; i < arrays.length(); i++) {
                    item = new YoutubeItem(arrays.getJSONObject(i));
                    items.add(item);
                }

                // newest first
                Collections.sort(items, YoutubeSort.mComparatorDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 0;
            error = e.getMessage();
        }
    }

    public final int getCode() {
        return code;
    }
    public final String getError() {
        return error;
    }
    public final String getNextPageToken() {
        return nextPageToken;
    }
    public final ArrayList<YoutubeItem> getItems() {
        return items;
    }
}
