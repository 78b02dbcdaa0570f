/*
 * Gives Facebook dialog listeners default failure handling, so a subclass need only supply
 * onComplete(Bundle), as LoginButton's does; LoginButton also overrides these three to report a
 * failed login.
 */
package com.brisarix.FunFotoFace;

import android.util.Log;

import com.brisarix.FunFotoFace.facebook.DialogError;
import com.brisarix.FunFotoFace.facebook.Facebook.DialogListener;
import com.brisarix.FunFotoFace.facebook.FacebookError;

/**
 * A dialog listener that only logs the failures and a cancel; its subclasses handle the answer.
 */
public abstract class BaseDialogListener implements DialogListener {

	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", "Error en el Facebook: " + e.getMessage());
	}

	public void onError(DialogError e) {
		Log.e("Facebook", "Error en el dialogo: " + e.getMessage());
	}

	public void onCancel() {
		// Logged at verbose level, not as an error.
		Log.v("Facebook", "Dialogo cancelado");
	}
}
