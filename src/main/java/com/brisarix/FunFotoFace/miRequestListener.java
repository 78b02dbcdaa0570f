/*
 * Parses a profile response and keeps its "name" value in a static field that other code can read.
 * JSON or Facebook errors are only logged and leave any previous name in place.
 */
package com.brisarix.FunFotoFace;

import android.util.Log;

import com.brisarix.FunFotoFace.facebook.FacebookError;
import com.brisarix.FunFotoFace.facebook.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class miRequestListener extends BaseRequestListener {
	public static String nombre =null;
	public void onComplete(String response) {
		  try {
	            JSONObject json = Util.parseJson(response);
	          
	            nombre = json.getString("name");
	            
	        } catch (JSONException e) {
	            Log.w("Facebook", "JSON error en la respuesta");
	        } catch (FacebookError e) {
	            Log.w("Faceboo", "Facebook error en la respuesta");
	        }
	    }
	
}
