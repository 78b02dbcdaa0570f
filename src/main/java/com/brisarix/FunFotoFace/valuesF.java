/*
 * Supplies the Facebook application id through a static getter.
 */
package com.brisarix.FunFotoFace;

public class valuesF {
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

	
	
	public static String  getAppId(){
		
		return APP_ID;

	}		
			

}
