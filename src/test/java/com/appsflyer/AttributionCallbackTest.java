/*
 * Checks that DeeplinkCallback merges fetched keys into its parameters, reports the merged map to
 * the listener, and passes failure text through.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AttributionCallbackTest {
	private Object reported;

	@Test
	public void reportsMergedParamsOrFailure() {
		Map<String, String> params = new HashMap<>(Map.of("pid", "link", "c", "spring"));
		// An empty WeakReference skips storage, so no Android context is needed.
		var callback = new AppsFlyerLib.DeeplinkCallback(new AppsFlyerLib(), params, new WeakReference<>(null));
		// With no listener yet, this merge is kept silently: af_sub1 shows up in the later report.
		callback.onSuccess(Map.of("af_sub1", "x"));
		AppsFlyerLib.attributionListener = new AppsFlyerLib.AttributionListener() {
			public void onAttributionSuccess(Map<String, String> attribution) {
				reported = attribution;
			}

			public void onAttributionFailure(String error) {
				reported = error;
			}
		};
		callback.onSuccess(Map.of("pid", "fetched"));
		assertEquals(Map.of("pid", "fetched", "c", "spring", "af_sub1", "x"), reported);
		callback.onFailure("timeout");
		assertEquals("timeout", reported);
		AppsFlyerLib.attributionListener = null;
	}
}
