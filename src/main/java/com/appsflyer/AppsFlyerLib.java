package com.appsflyer;

import android.content.Context;

import java.util.Map;

class AppsFlyerLib {
	static AttributionListener attributionListener;

	interface AttributionListener {
		void onAttributionSuccess(Map<String, String> attribution);

		void onAttributionFailure(String error);
	}

	static void storeValue(Context context, String key, String value) {
		context.getSharedPreferences("AppsFlyerLib", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	static void reportAttribution(Map<String, String> attribution) {
		if (attributionListener != null) {
			attributionListener.onAttributionSuccess(attribution);
		}
	}
}
