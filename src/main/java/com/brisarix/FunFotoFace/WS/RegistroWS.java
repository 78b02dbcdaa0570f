/*
 * Registers the app and device with a SOAP web service and asks it about a subscriber.
 * ObtengoValores builds an XML description of the device from build properties, the secure Android
 * ID and a caller-supplied token, and stores it in xmlinfo; setUserApp later sends that stored
 * XML. Each SOAP call first runs Reviso, an HTTP probe of the service base URL, and is skipped
 * when the probe fails. Replies are cut down to the text between a fixed-length prefix and a
 * three-character suffix of their string form.
 */
package com.brisarix.FunFotoFace.WS;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RegistroWS extends Activity {

	/**
	 * Holds the XML built by ObtengoValores and stays null until that method runs, so calling
	 * setUserApp earlier sends a null xmlUserApp property.
	 */
	private String xmlinfo;
	private String TAG = "AppRegistro";
	/**
	 * Endpoint the SOAP transport posts to; Reviso probes the shorter base URL on the next line
	 * instead.
	 */
	private static final String URL = "http://ws-host.example:80/ServiceWS/ServiceWSService";
	private static final String URL1 = "http://ws-host.example:80/ServiceWS";
	private static final String NAMESPACE = "http://ws.service.example/";
	private static final String _setUserApp = "setUserApp";
	private static final String _getSuscriptor = "getSuscriptor";

	public void setxmlinfo(String xml){
		xmlinfo = xml;
	}
	public String getxmlinfo(){
		return xmlinfo;
	}


	//Verificamos que el Web Service esté disponible.	
	public boolean Reviso(){
		boolean resultado=false;
		HttpURLConnection urlc;
		URL url;
		try {
			url = new URL(URL1);	//objeto URL, parametro es la url a la que se queiere conectar
			urlc = (HttpURLConnection) url.openConnection();	//objeto HttpURLConnection
			// Only the connect phase is bounded to five seconds; a timeout lands in the
			// SocketTimeoutException branch and the method returns false.
			urlc.setConnectTimeout(5000);
			int code = urlc.getResponseCode();						//Recibe el codigo de respuesta
			urlc.disconnect();
			// Any status other than 200, including redirects, leaves the result false.
			if (code == HttpURLConnection.HTTP_OK) {
				resultado = true;
			}
		} catch (SocketTimeoutException e) {
			Log.e(TAG,"TimeoutException " + e.getMessage());
		} catch (IOException e) {
			Log.e(TAG,"IOException " + e.getMessage());
		}	
		return resultado;
	}

	public void setUserApp(){
		if (Reviso()==true){
			String resp = null;

			SoapObject Request  = new SoapObject(NAMESPACE, _setUserApp);
			SoapObject Suscrip = null;
			Request.addProperty("xmlUserApp", getxmlinfo());

			HttpTransportSE httpt = new HttpTransportSE(URL);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

			envelope.dotNet=false;
			//Coloca el objeto SOAP a ser enviado
			envelope.setOutputSoapObject(Request);

			try {
				//realiza la petición SOAP
				httpt.debug = true;
				httpt.call(_setUserApp, envelope);
				//obtiene la respuesta
				Suscrip = (SoapObject) envelope.bodyIn;


			} catch (Exception exception) {
				Log.e(TAG,"Exception no regreso nada!" + exception.getMessage());
			}
			if (Suscrip != null){
				String prov = Suscrip.toString();
				if (prov != null){

					// Keeps the part of the reply's string form that lies between its first 26
					// characters and its last 3.
					resp = prov.substring(26,prov.length()-3);
				}
			}
		}
	}

	public void ObtengoValores(String llave){
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><info-app type=\"android\">"
				+ "<app-version>1.8</app-version>" + "<id-app>com.example.app</id-app>"
				+ "<device-type>"+android.os.Build.MODEL+"</device-type>"
				+ "<os-name>"+android.os.Build.DISPLAY+"</os-name>"
				+ "<os-version>"+ android.os.Build.VERSION.RELEASE+"</os-version>"
				+ "<uid>"+android.provider.Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+"</uid>"
				+ "<token>" + llave + "</token>"				
				+ "<email>contacto@mail.example</email>"
				+ "<device-name>"+android.os.Build.DEVICE+"</device-name>"
				+"</info-app>";
		// The XML is stored, not sent, so setUserApp must be called afterwards to transmit it;
		// ObtengoValores also relies on the Activity context for getContentResolver.
		setxmlinfo(xml);
	}

	// Web Service que verifica si el suscriptor está registrado
	public String getSuscriptor(String XMLSuscriptor){
		// Stays null when the probe fails, and the method also returns null when the SOAP call
		// throws; otherwise it returns the trimmed reply text.
		String respBD = null;

		if (Reviso()==true){

			SoapObject Request  = new SoapObject(NAMESPACE, _getSuscriptor);
			SoapObject Suscrip  = null;

			//Agrega la propiedad por cada parámetro que la función SOAP necesite
			Request.addProperty("XMLSuscriptor",XMLSuscriptor);			

			HttpTransportSE httpt = new HttpTransportSE(URL);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

			envelope.dotNet=false;
			//Coloca el objeto SOAP a ser enviado
			envelope.setOutputSoapObject(Request);

			try {
				//realiza la petición SOAP
				httpt.debug = true;
				httpt.call(_getSuscriptor, envelope);
				//obtiene la respuesta
				Suscrip = (SoapObject) envelope.bodyIn;

			} catch (Exception exception) {
				Log.e(TAG,"Error en getSuscriptor:  " + exception.getMessage());
				return null;
			}
			respBD = Suscrip.toString();
			if (respBD != null){
				// Example: a 40-character reply text gives substring(29, 37), the 8 characters
				// after the fixed prefix and before the final 3.
				respBD = respBD.substring(29,respBD.length()-3);
			}
		}	
		return respBD;
	}	
}
