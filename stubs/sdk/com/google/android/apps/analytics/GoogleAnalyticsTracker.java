// Stand-in for the analytics SDK's tracker: it keeps the page views it is given and sends nothing.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	/** The page views tracked since the last dispatch. */
	public final List<String> pageViews = new ArrayList<String>();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void startNewSession(String accountId, Context context) {
		Log.d("GoogleAnalyticsTracker", "session " + accountId);
	}

	public void stopSession() {
		Log.d("GoogleAnalyticsTracker", "session stopped");
	}

	public void trackPageView(String page) {
		pageViews.add(page);
	}

	/** Logs the page views kept so far; nothing is sent. */
	public void dispatch() {
		Log.d("GoogleAnalyticsTracker", "page views " + pageViews);
	}
}
