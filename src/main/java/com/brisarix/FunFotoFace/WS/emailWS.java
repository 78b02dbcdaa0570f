/*
 * Sends a text and an image to a mail SOAP service and turns the reply into a boolean. The image
 * bytes are Base64-encoded into the image2 property, and the text goes in a property named after
 * the operation itself.
 */
package com.brisarix.FunFotoFace.WS;

import org.kobjects.base64.Base64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class emailWS {

	private static final String URL = "http://ws-host.example:80/MailWS/MailWSService";
	private static final String NAMESPACE = "http://ws.mail.example/";
	private static final String _sendMailFFF2 = "sendMailFFF2";
	

	public boolean setEmail(String Cadena, byte[] imagenByte){		 

			SoapObject request = new SoapObject(NAMESPACE,_sendMailFFF2);
			SoapObject Mandar  = null;
			String prov = null;
		
			request.addProperty(_sendMailFFF2, Cadena);
			
			String encodedImage = Base64.encode(imagenByte);
			request.addProperty("image2", encodedImage);

			HttpTransportSE httpt = new HttpTransportSE(URL);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

			envelope.dotNet=false;
			//Coloca el objeto SOAP a ser enviado
			envelope.setOutputSoapObject(request);

			try {
				//realiza la petición SOAP
				httpt.debug = true;
				httpt.call(_sendMailFFF2, envelope);
				//obtiene la respuesta
				Mandar = (SoapObject) envelope.bodyIn;
			} catch (Exception exception) {
				android.util.Log.v("Email WS FFF"," " + exception.getMessage());
			}
			// The reply's text form loses 28 leading and 3 trailing characters. Only "OK" gives
			// true; "Invalid Addresses", any other text, a null body or a failed call all give
			// false.
			if (Mandar != null){
				prov = Mandar.toString();
				android.util.Log.v("XXXXXX"," "+ prov);
				if (prov == null) return false;				
				prov = prov.substring(28,prov.length()-3);
				android.util.Log.v("Email WS FFF","Repsuesta " + prov);
				if (prov.equals("Invalid Addresses")) return false;
				else if (prov.equals("OK")) return true;
			}

			return false;
	
	}
}
