/*
 * Stand-in for Firebase Crashlytics, a crash-report service that no registry here serves. It
 * sends nothing: setCustomKey writes the key and value to android.util.Log so that a run shows
 * them. Only the members this app calls are here.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

	private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

	private FirebaseCrashlytics() {
	}

	public static FirebaseCrashlytics getInstance() {
		return INSTANCE;
	}

	public void setCustomKey(String key, int value) {
		Log.i("FirebaseCrashlytics", key + " = " + value);
	}
}
