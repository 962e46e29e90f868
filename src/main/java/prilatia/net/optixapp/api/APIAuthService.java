package prilatia.net.optixapp.api;

import android.content.Context;

import static android.content.Context.MODE_PRIVATE;

public final class APIAuthService {

	private APIAuthService() {
	}

	/**
	 * The logged-in user's id from PersistenceUtil's file; -1 when nobody is logged in, as after
	 * PersistenceUtil.flush().
	 */
	public static int getUserId(Context context) {
		return context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE).getInt("auth_userId", -1);
	}
}
