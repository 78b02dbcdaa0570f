/*
 * Reacts to Facebook logout. When logout begins it shows a notice toast. When it finishes it hides
 * the upload and publish buttons, if they were set, and shows another toast. The buttons are
 * supplied through setters, as in miAuthListener, which shows them on login.
 */
package com.brisarix.FunFotoFace;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

public class miLogoutListener implements SessionEvents.LogoutListener {

	ImageButton btnupload = null;
	ImageButton btnPublish = null;
	Activity ac = null;
	public miLogoutListener(Activity act){
		
		ac = act;
		
	}

	public void onLogoutBegin() {
		
		ac.runOnUiThread(new Runnable () { public void run() {
			
			Toast.makeText(ac, "Saliendo de facebook...", Toast.LENGTH_SHORT).show(); 
		}
	});
	}

	public void onLogoutFinish() {
		// INVISIBLE keeps the buttons' layout space, unlike GONE.
		if(btnPublish != null){btnPublish.setVisibility(View.INVISIBLE);}
				
		if(btnupload !=null){btnupload.setVisibility(View.INVISIBLE);}
		
		ac.runOnUiThread(new Runnable () { public void run() {
			Toast.makeText(ac, "Desconectado de facebook", Toast.LENGTH_SHORT).show(); 
		}
	});
		
	}
	public void setBtnUpload(ImageButton btn){
		btnupload = btn;
	}
	
	public void setBtnPublish(ImageButton btn){
		btnPublish =btn;
	}

}
