/*
 * Writes, reads and wipes one private preferences file holding the session's token and expiry;
 * LoginButton saves after login and clears after logout, and restore puts the values back into a
 * Facebook object.
 */
package com.brisarix.FunFotoFace;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisarix.FunFotoFace.facebook.Facebook;

/**
 * Keeps the Facebook session, its token and expiry, in the app's preferences.
 */
public class SessionStore {

	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private static final String KEY = "facebook-session";

	public static void save(Facebook session, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, session.getAccessToken());
		editor.putLong(EXPIRES, session.getAccessExpires());
		// commit writes before returning, so the values are on disk when save ends.
		editor.commit();
	}

	public static void restore(Facebook session, Context context) {
		SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		// With nothing saved, the token becomes null and the expiry 0.
		session.setAccessToken(savedSession.getString(TOKEN, null));
		session.setAccessExpires(savedSession.getLong(EXPIRES, 0));
	}

	public static void clear(Context context) {
		context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
