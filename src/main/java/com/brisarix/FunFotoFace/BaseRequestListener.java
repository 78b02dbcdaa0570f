/*
 * Gives Facebook request listeners default handling for each failure the runner reports, writing
 * it to the log under the tag Facebook, so subclasses supply only onComplete(String). No failure
 * reaches the caller's screen through these defaults.
 */
package com.brisarix.FunFotoFace;

import android.util.Log;

import com.brisarix.FunFotoFace.facebook.AsyncFacebookRunner.RequestListener;
import com.brisarix.FunFotoFace.facebook.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * A request listener that only logs the failures; its subclasses handle the answer.
 */
public abstract class BaseRequestListener implements RequestListener {

	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", "Error en el Facebook: " + e.getMessage());
	}

	public void onFileNotFoundException(FileNotFoundException e) {
		Log.e("Facebook", "Archivo no encontrado: " + e.getMessage());
	}

	public void onIOException(IOException e) {
		Log.e("Facebook", "Error de red: " + e.getMessage());
	}

	public void onMalformedURLException(MalformedURLException e) {
		Log.e("Facebook", "URL no valida: " + e.getMessage());
	}
}
