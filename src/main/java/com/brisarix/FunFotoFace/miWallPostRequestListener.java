/*
 * Logs the "message" field of a wall-post response. Parse failures and Facebook errors are logged
 * as warnings.
 */
package com.brisarix.FunFotoFace;

import android.util.Log;

import com.brisarix.FunFotoFace.facebook.FacebookError;
import com.brisarix.FunFotoFace.facebook.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class miWallPostRequestListener extends BaseRequestListener {

	public void onComplete(String response) {
	
        try {
            JSONObject json = Util.parseJson(response);
            // getString throws JSONException when the response has no message key, so that case
            // ends in the warning branch.
            final String message = json.getString("message");
            Log.d("Facebook", "Post " + message);
        } catch (JSONException e) {
        	Log.w("Equipo Demo FAcebook", "JSON Error en la respuesta " + e.getMessage());
        } catch (FacebookError e) {
        	Log.w("Equipo Demo FAcebook", "Error en el Facebook: " + e.getMessage());
        }
	}
}
