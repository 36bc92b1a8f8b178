/*
 * Stand-in for the Twitter SDK (a sign-in service no registry reached here serves). It signs in
 * when both the consumer key and secret are given, and keeps each tweet it accepts; nothing is
 * sent anywhere.
 */
package com.sdk.twitter.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Twitter {

	public interface TwitterAuthListener {
		void onAuthenticated();
	}

	private static final int MAX_LENGTH = 140;

	private final String consumerKey;
	private final String consumerSecret;
	private final List<String> tweets = new ArrayList<String>();
	private TwitterAuthListener authListener;

	public Twitter(Context context, String consumerKey, String consumerSecret) {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
	}

	public void setAuthListener(TwitterAuthListener listener) {
		authListener = listener;
	}

	public void authenticate() {
		if (TextUtils.isEmpty(consumerKey) || TextUtils.isEmpty(consumerSecret)) {
			throw new IllegalStateException("Twitter consumer key and secret are required");
		}
		if (authListener != null) {
			authListener.onAuthenticated();
		}
	}

	public void tweet(String text) {
		if (TextUtils.isEmpty(text)) {
			throw new IllegalArgumentException("Tweet text is empty");
		}
		if (text.length() > MAX_LENGTH) {
			throw new IllegalArgumentException("Tweet is longer than " + MAX_LENGTH + " characters");
		}
		tweets.add(text);
		Log.i("Twitter", "tweet " + tweets.size() + ": " + text);
	}
}
