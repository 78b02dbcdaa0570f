/*
 * Replacement for ksoap2's HttpTransportSE, which Maven Central doesn't serve: a SOAP 1.1 call, a
 * POST of text/xml with the SOAPAction header, whose answer is read into the envelope.
 */
package org.ksoap2.transport;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {

	public boolean debug;
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
		conexion.setDoOutput(true);
		conexion.setRequestMethod("POST");
		conexion.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		conexion.setRequestProperty("SOAPAction", soapAction);
		OutputStream salida = conexion.getOutputStream();
		salida.write(envelope.escribir().getBytes("UTF-8"));
		salida.close();
		// An error status throws an IOException here; ksoap2 reads the error stream instead and
		// parses its fault.
		InputStream entrada = conexion.getInputStream();
		envelope.leer(entrada);
		entrada.close();
	}
}
