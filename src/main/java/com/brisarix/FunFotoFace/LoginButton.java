/*
 * Binds a button to a Facebook object: init picks the image from the session's state and installs
 * a click handler that checks the state again at click time. A valid session starts an
 * asynchronous logout that clears the stored session; otherwise authorize runs and, on success,
 * the session is saved. Every outcome is broadcast through SessionEvents, which is how screens
 * learn of it.
 */
package com.brisarix.FunFotoFace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.brisarix.FunFotoFace.Clas.R;
import com.brisarix.FunFotoFace.facebook.AsyncFacebookRunner;
import com.brisarix.FunFotoFace.facebook.DialogError;
import com.brisarix.FunFotoFace.facebook.Facebook;
import com.brisarix.FunFotoFace.facebook.FacebookError;

/**
 * Shows login or logout. A click logs in through Facebook.authorize, the session saved, or logs
 * out, the session cleared; SessionEvents tells the listeners of both.
 */
public class LoginButton extends ImageButton {

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must run after inflation and before any click, since the constructor sets no listener or
	 * image.
	 */
	public void init(final Activity activity, final Facebook fb) {
		setImageResource(fb.isSessionValid() ? R.drawable.logout_button : R.drawable.login_button);
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (fb.isSessionValid()) {
					SessionEvents.onLogoutBegin();
					new AsyncFacebookRunner(fb).logout(activity, new BaseRequestListener() {
						public void onComplete(String response) {
							SessionStore.clear(activity);
							// Posting to the UI thread keeps the image change and the finish event
							// there, whichever thread calls onComplete.
							activity.runOnUiThread(new Runnable() {
								public void run() {
									setImageResource(R.drawable.login_button);
									SessionEvents.onLogoutFinish();
								}
							});
						}
					});
				} else {
					fb.authorize(activity, new BaseDialogListener() {
						public void onComplete(Bundle values) {
							SessionStore.save(fb, activity);
							setImageResource(R.drawable.logout_button);
							SessionEvents.onLoginSuccess();
						}

						public void onFacebookError(FacebookError e) {
							SessionEvents.onLoginError(e.getMessage());
						}

						public void onError(DialogError e) {
							SessionEvents.onLoginError(e.getMessage());
						}

						public void onCancel() {
							SessionEvents.onLoginError("Cancelado");
						}
					});
				}
			}
		});
	}
}
