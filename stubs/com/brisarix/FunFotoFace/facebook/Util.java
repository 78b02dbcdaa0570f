/*
 * Stand-in for the Facebook SDK's Util, part of a sign-in service that can't be had here: reads a
 * JSON answer, an error in it as a FacebookError, and shows an alert.
 */
package com.brisarix.FunFotoFace.facebook;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

	/**
	 * Only an "error" object throws here; the SDK also handles error_code answers and a bare true
	 * or false.
	 */
	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			throw new FacebookError(json.getJSONObject("error").getString("message"));
		}
		return json;
	}

	public static void showAlert(Context context, String title, String text) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(text).show();
	}
}
