/*
 * Stand-in for the Facebook SDK's asynchronous runner, part of a sign-in service that can't be had
 * here: runs the stand-in's request and logout on a thread of their own and calls the listener.
 */
package com.brisarix.FunFotoFace.facebook;

import android.content.Context;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	private final Facebook fb;

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	public void request(String graphPath, RequestListener listener) {
		request(graphPath, new Bundle(), "GET", listener);
	}

	public void request(final String graphPath, final Bundle parameters, final String httpMethod,
			final RequestListener listener) {
		new Thread() {
			public void run() {
				try {
					listener.onComplete(fb.request(graphPath, parameters, httpMethod));
				} catch (IOException e) {
					listener.onIOException(e);
				}
			}
		}.start();
	}

	public void logout(final Context context, final RequestListener listener) {
		new Thread() {
			public void run() {
				listener.onComplete(fb.logout(context));
			}
		}.start();
	}

	public static interface RequestListener {

		public void onComplete(String response);

		public void onIOException(IOException e);

		public void onFileNotFoundException(FileNotFoundException e);

		public void onMalformedURLException(MalformedURLException e);

		public void onFacebookError(FacebookError e);
	}
}
