package com.cydavik.namae;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a toast on the activity's main thread. The downloads call it from their own thread, where
 * a toast can't be made.
 */
public class MainThreadToast {
	public static void show(final Activity activity, final String text, final int duration) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, text, duration).show();
			}
		});
	}
}
