/*
 * Callback for a request: a parsed result, error text, or cancellation.
 */
package com.rallalia.picture.http;

public abstract class RequestListener<T> {

	public abstract void resultOk(T result);

	public abstract void resultFail(String error);

	public abstract void cancel();
}
