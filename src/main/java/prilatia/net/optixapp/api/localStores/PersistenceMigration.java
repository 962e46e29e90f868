package prilatia.net.optixapp.api.localStores;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class PersistenceMigration {

	private PersistenceMigration() {
	}

	/**
	 * Copies every entry of the old file into the current one with its type, then clears the old
	 * file so that later calls find nothing to move. A key the current file already holds keeps
	 * its current value.
	 */
	@SuppressWarnings("unchecked")
	public static void migratePrefs(SharedPreferences old, SharedPreferences current) {
		Map<String, ?> entries = old.getAll();
		if (entries.isEmpty()) {
			return;
		}

		SharedPreferences.Editor e = current.edit();
		for (Map.Entry<String, ?> entry : entries.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			if (current.contains(key)) {
				continue;
			}

			if (value instanceof Boolean) {
				e.putBoolean(key, (Boolean) value);
			} else if (value instanceof Integer) {
				e.putInt(key, (Integer) value);
			} else if (value instanceof Long) {
				e.putLong(key, (Long) value);
			} else if (value instanceof Float) {
				e.putFloat(key, (Float) value);
			} else if (value instanceof String) {
				e.putString(key, (String) value);
			} else if (value instanceof Set) {
				e.putStringSet(key, (Set<String>) value);
			}
		}
		e.apply();

		old.edit().clear().apply();
	}
}
