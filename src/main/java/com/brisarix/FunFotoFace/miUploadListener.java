/*
 * Handles the response to a photo upload. The body is parsed with Util.parseJson and logged, and
 * then a success toast is posted to the activity's UI thread.
 */
package com.brisarix.FunFotoFace;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.brisarix.FunFotoFace.facebook.FacebookError;
import com.brisarix.FunFotoFace.facebook.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class miUploadListener extends BaseRequestListener {
	Activity ac =null;
	public miUploadListener(Activity cont){
		super();
		ac = cont;
	}
	public void onComplete(String response) {

        // The toast appears only when parsing succeeds. On a JSON or Facebook error, a warning is
        // logged and the user is not told.
        try {
            JSONObject json = Util.parseJson(response);
            Log.d("Facebook", "Subio foto"+json.toString());
            ac.runOnUiThread(new Runnable () { public void run() {
    		Toast.makeText(ac, "Se ha subido con exit\u00f3 tu foto.", Toast.LENGTH_SHORT).show(); }
    });
        } catch (JSONException e) {
            Log.w("Equipo Demo FAcebook", "JSON Error en la respuesta " + e.getMessage());
        } catch (FacebookError e) {
            Log.w("Equipo Demo FAcebook", "Error en el Facebook: " + e.getMessage());
        }

	}

}
