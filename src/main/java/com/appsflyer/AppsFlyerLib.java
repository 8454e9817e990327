/*
 * Delivers deep-link attribution results: DeeplinkCallback merges fetched values into its
 * parameter map, saves the map as JSON in private shared preferences while a context is reachable,
 * then hands it to the static attributionListener.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class AppsFlyerLib {
	/**
	 * Shared by all callbacks; when null, successes are saved but not reported, and failures are
	 * neither saved nor reported.
	 */
	static AttributionListener attributionListener;

	interface AttributionListener {
		void onAttributionSuccess(Map<String, String> attribution);

		void onAttributionFailure(String error);
	}

	/**
	 * apply() writes to disk in the background; the in-memory value changes at once.
	 */
	static void storeValue(Context context, String key, String value) {
		context.getSharedPreferences("AppsFlyerLib", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	static void reportAttribution(Map<String, String> attribution) {
		if (attributionListener != null) {
			attributionListener.onAttributionSuccess(attribution);
		}
	}

	static final class DeeplinkCallback implements AttributionFetcher.Listener {
		private WeakReference contextRef;
		private AppsFlyerLib appsFlyerLib;

		private Map params;

		DeeplinkCallback(AppsFlyerLib lib, Map map, WeakReference reference) {
			this.appsFlyerLib = lib;
			this.params = map;
			this.contextRef = reference;
		}

		@Override
		public final void onSuccess(Map<String, String> result) {
			// Fetched values overwrite params entries with the same key, and since params is the
			// caller's map, not a copy, keys accumulate across calls.
			Iterator iterator = result.keySet().iterator();
			while (iterator.hasNext()) {
				String key = ((String) iterator.next());
				this.params.put(key, result.get(key));
			}
			this.saveDeeplinkAttribution(this.params);
			AppsFlyerLib.reportAttribution(this.params);
		}

		@Override
		public final void onFailure(String error) {
			if (AppsFlyerLib.attributionListener != null) {
				this.saveDeeplinkAttribution(this.params);
				AppsFlyerLib.attributionListener.onAttributionFailure(error);
			}
		}

		// Stores the attribution data as JSON while the context is still alive.
		private void saveDeeplinkAttribution(Map<String, String> attribution) {
			if (this.contextRef.get() != null) {
				AppsFlyerLib.storeValue(((Context) this.contextRef.get()), "deeplinkAttribution", new JSONObject(attribution).toString());
			}
		}
	}
}
