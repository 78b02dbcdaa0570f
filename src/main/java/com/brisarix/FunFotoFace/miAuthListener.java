/*
 * Reacts to Facebook session login events. On success it shows the upload and publish buttons if
 * they have been set, requests the "me" profile through the AsyncFacebookRunner with a
 * miRequestListener, and shows a toast. On failure it only shows a toast. Toasts are posted with
 * runOnUiThread, so they appear on the UI thread.
 */
package com.brisarix.FunFotoFace;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.brisarix.FunFotoFace.facebook.AsyncFacebookRunner;

public class miAuthListener implements SessionEvents.AuthListener {

	ImageButton btnupload = null;
	ImageButton btnPublish =null;
	AsyncFacebookRunner mias = null;
	Activity ac = null;
	/**
	 * A single instance is reused for every profile request, and it stores the name it receives in
	 * a static field.
	 */
	final miRequestListener requestlis = new miRequestListener();
	
	public miAuthListener(Activity act){
		ac = act;
	}
	public void onAuthSucceed() {
if(btnupload != null){btnupload.setVisibility(View.VISIBLE);}
		
		if(btnPublish !=null)
		{btnPublish.setVisibility(View.VISIBLE);}
		
		
		// Asks for the "me" profile. mias must be set with setMiAsyncRunner before authentication
		// succeeds, since it is used here without a check.
		mias.request("me",  requestlis);
		
		
		ac.runOnUiThread(new Runnable () { public void run() {
		
			Toast.makeText(ac, "Ahora estas conectado a facebook", Toast.LENGTH_SHORT).show(); 
		}
	});
	}

	public void onAuthFail(String error) {
		ac.runOnUiThread(new Runnable () { public void run() {
		Toast.makeText(ac, "Ha fallado el Login", Toast.LENGTH_SHORT).show(); 
		}
	});
	}

	public void setBtnUpload(ImageButton btn){
		btnupload = btn;
	}
	
	public void setBtnPublish(ImageButton btn){
		btnPublish =btn;
	}
	public void setMiAsyncRunner(AsyncFacebookRunner as){
		mias = as;
	}
}
