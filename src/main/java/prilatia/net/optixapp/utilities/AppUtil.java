package prilatia.net.optixapp.utilities;

import android.content.Context;

import java.util.Calendar;

public final class AppUtil {

	private AppUtil() {
	}

	/**
	 * The current time in the default time zone and locale.
	 */
	public static Calendar getCalendarInstance(Context context) {
		return Calendar.getInstance();
	}
}
