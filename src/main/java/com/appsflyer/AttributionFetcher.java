/*
 * Declares the callback receiving either an attribution map or error text.
 */
package com.appsflyer;

import java.util.Map;

final class AttributionFetcher {
	interface Listener {
		void onSuccess(Map<String, String> result);

		void onFailure(String error);
	}
}
