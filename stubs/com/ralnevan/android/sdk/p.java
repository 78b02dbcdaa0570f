/*
 * Stand-in for the location SDK's remote API (the SDK and its server can't be had here): nothing
 * is sent, and the callback is told so.
 */
package com.ralnevan.android.sdk;

class p {

	void a(String cpId, v params, MainService.e callback) {
		callback.a(false);
	}

	void a(String newCpId, String oldCpId, v params, MainService.e callback) {
		callback.a(false);
	}
}
