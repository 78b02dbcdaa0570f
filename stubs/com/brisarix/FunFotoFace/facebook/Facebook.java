/*
 * Stand-in for the Facebook SDK and service, a sign-in service that can't be had here. authorize
 * signs in a local account; request answers "me" and photos.upload for a valid session, and a JSON
 * error without one; dialog records a "feed" post. Nothing goes to the network.
 */
package com.brisarix.FunFotoFace.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Facebook {

	/** The local account that authorize signs in. */
	public static final String ID_CUENTA = "100001";
	public static final String NOMBRE_CUENTA = "Usuario Local";
	private static final long DURACION = 60 * 60 * 1000L;
	/** The pictures that photos.upload received, and the parameters of the feed posts. */
	public static final List<byte[]> fotos = new CopyOnWriteArrayList<byte[]>();
	public static final List<Bundle> publicaciones = new CopyOnWriteArrayList<Bundle>();

	private String accessToken;
	private long accessExpires;

	/**
	 * Ignores the app id, even a null one, which the SDK rejects with an exception.
	 */
	public Facebook(String appId) {
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, DialogListener listener) {
		// Signs in at once, with no dialog, and calls onComplete on the caller's thread; the SDK
		// opens a sign-in dialog or the Facebook app.
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + DURACION;
		Bundle valores = new Bundle();
		valores.putString("access_token", accessToken);
		valores.putString("expires_in", "" + DURACION / 1000);
		listener.onComplete(valores);
	}

	public String logout(Context context) {
		// Only clears the local token; the SDK also ends the session on the server and returns the
		// server's answer.
		accessToken = null;
		accessExpires = 0;
		return "true";
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		if (!isSessionValid()) {
			return "{\"error\":{\"type\":\"OAuthException\",\"message\":\"No hay una sesion valida\"}}";
		}
		if ("me".equals(graphPath)) {
			return "{\"id\":\"" + ID_CUENTA + "\",\"name\":\"" + NOMBRE_CUENTA + "\"}";
		}
		if ("photos.upload".equals(parameters.getString("method"))) {
			byte[] foto = parameters.getByteArray("picture");
			fotos.add(foto);
			return "{\"pid\":\"" + ID_CUENTA + "_" + fotos.size() + "\",\"size\":" + foto.length + "}";
		}
		return "{\"error\":{\"type\":\"GraphMethodException\",\"message\":\"Peticion desconocida\"}}";
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		Bundle valores = new Bundle();
		if ("feed".equals(action) && isSessionValid()) {
			publicaciones.add(parameters);
			valores.putString("post_id", ID_CUENTA + "_" + publicaciones.size());
		}
		listener.onComplete(valores);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public static interface DialogListener {

		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}
}
