package prilatia.net.optixapp.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

class OptixFirebase {

	companion object {
		/**
		 * Crashlytics' shared instance, typed nullable so that callers check it before use.
		 */
		val crashlytics: FirebaseCrashlytics?
			get() = FirebaseCrashlytics.getInstance()
	}
}
