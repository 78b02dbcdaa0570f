/*
 * Replacement for ksoap2's SoapSerializationEnvelope, which Maven Central doesn't serve: writes
 * bodyOut as a SOAP 1.1 envelope and reads the body's element of an answer back into bodyIn, as a
 * SoapObject of its child elements.
 */
package org.ksoap2.serialization;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope {

	public static final int VER11 = 110;
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public boolean dotNet;
	public Object bodyIn;
	private SoapObject bodyOut;

	/**
	 * Ignores the version and always writes SOAP 1.1, unlike ksoap2.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = (SoapObject) soapObject;
	}

	public String escribir() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<v:Envelope xmlns:v=\"" + ENV + "\"><v:Body>");
		xml.append("<n0:").append(bodyOut.name).append(" xmlns:n0=\"").append(bodyOut.namespace).append("\">");
		for (int i = 0; i < bodyOut.nombres.size(); i++) {
			String valor = String.valueOf(bodyOut.valores.get(i))
					.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			xml.append('<').append(bodyOut.nombres.get(i)).append('>').append(valor)
					.append("</").append(bodyOut.nombres.get(i)).append('>');
		}
		return xml.append("</n0:").append(bodyOut.name).append("></v:Body></v:Envelope>").toString();
	}

	public void leer(InputStream entrada) throws Exception {
		DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
		fabrica.setNamespaceAware(true);
		Node cuerpo = fabrica.newDocumentBuilder().parse(entrada).getElementsByTagNameNS(ENV, "Body").item(0);
		Node elemento = cuerpo.getFirstChild();
		while (!(elemento instanceof Element)) {
			elemento = elemento.getNextSibling();
		}
		// A Fault stays a plain SoapObject, and each child's value is its text as a String; ksoap2
		// gives a SoapFault, a SoapPrimitive or a nested SoapObject.
		SoapObject leido = new SoapObject(elemento.getNamespaceURI(), elemento.getLocalName());
		for (Node hijo = elemento.getFirstChild(); hijo != null; hijo = hijo.getNextSibling()) {
			if (hijo instanceof Element) {
				leido.addProperty(hijo.getLocalName(), hijo.getTextContent());
			}
		}
		bodyIn = leido;
	}
}
