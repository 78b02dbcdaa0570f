/*
 * Handles completion of a Facebook dialog. A returned post_id is logged, and a missing one shows a
 * failure toast posted to the activity's UI thread.
 */
package com.brisarix.FunFotoFace;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.brisarix.FunFotoFace.facebook.AsyncFacebookRunner;

public class miDialogListener extends BaseDialogListener {
	AsyncFacebookRunner miruner =null;
	Activity ac = null;
public miDialogListener(Activity act,AsyncFacebookRunner run){
	super();
	miruner =run;
	ac = act;
}
	@Override
	public void onComplete(Bundle values) {
       // getString returns null when the Bundle has no post_id key, which leads to the else
       // branch.
       final String postId = values.getString("post_id");
        if (postId != null) {
            Log.d("Facebook Equipo Demo", "Post id =" + postId);
            
        } else {
		
		ac.runOnUiThread(new Runnable () { public void run() {
		
			Toast.makeText(ac, "No se ha podido realizar tu post.", Toast.LENGTH_LONG).show(); 
		}
	});
           
			
        }
		
	}

}
