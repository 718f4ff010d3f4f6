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
     * Parses one search response. On any exception the fields keep their defaults: code 1, which
     * callers read as success, and empty items.
     */
    public YoutubeData(String s) {
        try {
            json = new JSONObject(s);
            if (!json.isNull("error")) {
                // error
                error = json.getJSONObject("error").optString("message");
                // If the error object has no code, code stays 1, so callers treat this error as
                // success.
                code  = json.getJSONObject("error").optInt("code", 1);
            } else {
                nextPageToken = json.optString("nextPageToken");
                prevPageToken = json.optString("prevPageToken");
                regionCode    = json.optString("regionCode");
                items.clear();

                YoutubeItem item;
                // getJSONArray throws if "items" is missing. The page tokens read above are kept,
                // and items stays empty.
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
