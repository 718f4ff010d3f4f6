/*
 * Lazily builds one shared OkHttpClient whose connect, write and read timeouts are each 30
 * seconds, and returns that same client on every later call.
 */
package com.rallalia.picture.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkClientHttp {

	private static OkHttpClient mOkHttpClient;

	public static OkHttpClient getInstance() {
		// Locking on the class means concurrent first calls still create only one client.
		synchronized (OkClientHttp.class) {
			if (mOkHttpClient == null) {
				mOkHttpClient = new OkHttpClient.Builder()
						.connectTimeout(30, TimeUnit.SECONDS)
						.writeTimeout(30, TimeUnit.SECONDS)
						.readTimeout(30, TimeUnit.SECONDS)
						.build();
			}
		}
		return mOkHttpClient;
	}
}
