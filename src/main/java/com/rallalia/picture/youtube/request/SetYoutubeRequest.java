/*
 * Runs one HTTP GET on a background AsyncTask and hands the parsed answer to a RequestListener.
 * Subclasses supply the URL strings and the parse step, and setHeaders must be called before start
 * for its headers to be sent. running does the blocking call off the main thread and returns the
 * body text, or an empty string on any failure. onPostExecute then parses that text on the main
 * thread and calls resultOk or resultFail.
 */
package com.rallalia.picture.youtube.request;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.rallalia.picture.http.OkClientHttp;
import com.rallalia.picture.http.RequestListener;
import com.rallalia.picture.youtube.data.YoutubeData;

import java.util.HashMap;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class SetYoutubeRequest {

    String call_url = "";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    AsyncTask mAsyncTask;
    HashMap headers;
    RequestListener mRequestListener;

    protected abstract String getUrl();
    protected abstract String getBodyJsonString();
    protected abstract YoutubeData parse(String s);

    protected final void setHeaders(HashMap param) {
        headers = param;
    }

    /**
     * Each call makes a new task and replaces mAsyncTask, so cancel reaches only the latest one.
     */
    public final void start(final RequestListener listener) {
        mRequestListener = listener;
        mAsyncTask = new AsyncTask() {
            @Override
            protected final Object doInBackground(Object[] params) {
                return running();
            }

            @Override
            protected final void onPostExecute(Object s) {
                super.onPostExecute(s);

                YoutubeData data = null;
                try {
                    // When the request failed, parse receives an empty string; a null result or
                    // any exception while parsing lands in the catch and reports a fixed message.
                    data = parse((String)s);

                    // Only code 1 counts as success; YoutubeData sets 0 on a parse failure, or the
                    // error's own code.
                    if (data.getCode() != 1) {
                        if (listener != null) {listener.resultFail(data.getError());}
                    }
                    else {
                        if (listener != null) {listener.resultOk(data);}
                    }
                } catch (Exception e) {
                    if (listener != null) {listener.resultFail("알수 없는 오류");}
                }
            }

            @Override
            protected final void onCancelled(Object s) {
                // The one-argument onCancelled exists only from HONEYCOMB (API 11). Its base calls
                // onCancelled(), which tells the listener, so it is told here only on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    super.onCancelled(s);
                } else if (listener != null) {
                    listener.cancel();
                }
            }

            @Override
            protected final void onCancelled() {
                super.onCancelled();
                if (listener != null) {
                    listener.cancel();
                }
            }
        };
        // From HONEYCOMB on, the thread pool lets several requests run at once. The argument true
        // is ignored by doInBackground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, true);
        } else {
            mAsyncTask.execute(true);
        }
    }

    /**
     * cancel(true) may interrupt the blocking call; AsyncTask then runs onCancelled instead of
     * onPostExecute.
     */
    public final void cancel() {
        try {
            mRequestListener = null;
            if (mAsyncTask != null) {
                mAsyncTask.cancel(true);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    private String running() {
        String result = "";
        String call;

            // If getUrl or getBodyJsonString throws, the empty result is returned without any
            // network call.
            try {
                call_url = getUrl();
                call = getBodyJsonString();
            } catch (Exception ex) {
                return result;
            }

            try {
                OkHttpClient client = OkClientHttp.getInstance();

                Request.Builder builder = new Request.Builder();
                // The request URL is the string from getBodyJsonString; getUrl's value is only
                // kept in call_url.
                builder.url(call);
                builder.method("GET", null);

                try {
                    // add headers
                    if (headers != null) {
                        for (Iterator iterator = headers.keySet().iterator(); iterator.hasNext();) {
                            try {
                                String key = (String) iterator.next();
                                // Values become text by concatenation, so a null value is sent as
                                // "null". An entry whose key is not a String is skipped.
                                builder.header(key, "" + headers.get(key));
                            } catch (Exception e1) {
                            }
                        }
                    }
                } catch (Exception e) {
                }

                Request request = builder.build();
                try {
                    // Any network or body error is swallowed and leaves result as the empty
                    // string.
                    result = client.newCall(request).execute().body().string();
                    Log.d("mun" ,"requestString:"+result);
                } catch (Exception ex) {
                }
            } catch (Exception ex) {
            }

        return result;
    }
}
