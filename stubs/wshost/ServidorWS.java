/*
 * Stand-in for the two web services at ws-host.example, ServiceWS and MailWS, which can't be had
 * here: a small HTTP server on a loopback port. GET /ServiceWS answers 200; setUserApp records the
 * info-app report and answers its uid; getSuscriptor answers the report recorded for the uid it is
 * sent, or nothing when none was; sendMailFFF2 writes the mail and its image to the outbox,
 * or answers "Invalid Addresses". The app's URLs reach it through the JVM's http.proxyHost and
 * http.proxyPort. On its own: java -cp target/classes wshost.ServidorWS [port] [outbox]
 */
package wshost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ServidorWS implements HttpHandler {

	/** The info-app reports that setUserApp received, in order. */
	public static final List<String> informes = new CopyOnWriteArrayList<String>();
	/** Where sendMailFFF2 writes each mail and its image. */
	public static File buzon;
	private static HttpServer servidor;

	/** Starts the server once, on a free loopback port, and points the JVM's HTTP proxy at it. */
	public static synchronized void iniciar(File carpeta) throws IOException {
		buzon = carpeta;
		if (servidor == null) {
			servidor = arrancar(0);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + servidor.getAddress().getPort());
	}

	private static HttpServer arrancar(int puerto) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		http.createContext("/", new ServidorWS());
		http.start();
		return http;
	}

	public static void main(String[] args) throws IOException {
		buzon = new File(args.length > 1 ? args[1] : "buzon");
		HttpServer http = arrancar(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("ServidorWS en " + http.getAddress() + ", buzon " + buzon.getAbsolutePath());
	}

	public void handle(HttpExchange intercambio) throws IOException {
		String ruta = intercambio.getRequestURI().getPath();
		int codigo = 200;
		String respuesta = "ServiceWS";
		try {
			if (intercambio.getRequestMethod().equals("POST")) {
				SoapSerializationEnvelope sobre = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
				sobre.leer(intercambio.getRequestBody());
				SoapObject peticion = (SoapObject) sobre.bodyIn;
				String operacion = ruta + "#" + peticion.getName();
				String resultado;
				if (operacion.equals("/ServiceWS/ServiceWSService#setUserApp")) {
					resultado = setUserApp((String) peticion.getProperty("xmlUserApp"));
				} else if (operacion.equals("/ServiceWS/ServiceWSService#getSuscriptor")) {
					resultado = getSuscriptor((String) peticion.getProperty("XMLSuscriptor"));
				} else if (operacion.equals("/MailWS/MailWSService#sendMailFFF2")) {
					resultado = sendMailFFF2((String) peticion.getProperty("sendMailFFF2"),
							(String) peticion.getProperty("image2"));
				} else {
					throw new IllegalArgumentException("Operacion desconocida " + operacion);
				}
				sobre.setOutputSoapObject(new SoapObject("http://ws-host.example/", peticion.getName() + "Response")
						.addProperty("return", resultado));
				respuesta = sobre.escribir();
			} else if (!ruta.equals("/ServiceWS")) {
				codigo = 404;
				respuesta = "No existe " + ruta;
			}
		} catch (Exception e) {
			codigo = 500;
			respuesta = "" + e;
		}
		byte[] cuerpo = respuesta.getBytes("UTF-8");
		intercambio.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
		intercambio.sendResponseHeaders(codigo, cuerpo.length);
		OutputStream salida = intercambio.getResponseBody();
		salida.write(cuerpo);
		salida.close();
	}

	private static Document leerXml(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	private static String texto(Document doc, String etiqueta) {
		return doc.getElementsByTagName(etiqueta).item(0).getTextContent();
	}

	private String setUserApp(String xmlUserApp) throws Exception {
		String uid = texto(leerXml(xmlUserApp), "uid");
		informes.add(xmlUserApp);
		return uid;
	}

	private String getSuscriptor(String xmlSuscriptor) throws Exception {
		String uid = texto(leerXml(xmlSuscriptor), "uid");
		String informe = "";
		for (String recibido : informes) {
			if (texto(leerXml(recibido), "uid").equals(uid)) {
				informe = recibido;
			}
		}
		return informe;
	}

	private synchronized String sendMailFFF2(String xmlMail, String imagen) throws Exception {
		Document correo = leerXml(xmlMail);
		NodeList para = correo.getElementsByTagName("to-address");
		StringBuilder destinos = new StringBuilder();
		for (int i = 0; i < para.getLength(); i++) {
			String direccion = para.item(i).getTextContent().trim();
			if (!direccion.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return "Invalid Addresses";
			}
			destinos.append(i > 0 ? ", " : "").append(direccion);
		}
		if (para.getLength() == 0) {
			return "Invalid Addresses";
		}
		buzon.mkdirs();
		String nombre = "correo_" + (buzon.list().length / 2 + 1);
		String mensaje = "From: " + texto(correo, "from-address") + "\nTo: " + destinos
				+ "\nSubject: " + texto(correo, "subject") + "\n\n" + texto(correo, "message") + "\n";
		escribir(new File(buzon, nombre + ".txt"), mensaje.getBytes("UTF-8"));
		escribir(new File(buzon, nombre + ".png"), Base64.getDecoder().decode(imagen));
		return "OK";
	}

	private static void escribir(File archivo, byte[] datos) throws IOException {
		FileOutputStream salida = new FileOutputStream(archivo);
		salida.write(datos);
		salida.close();
	}
}
