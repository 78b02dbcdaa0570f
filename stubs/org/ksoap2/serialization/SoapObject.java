/*
 * Replacement for ksoap2's SoapObject, which Maven Central doesn't serve: a SOAP element with a
 * namespace, a name and its properties in order.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	final String namespace;
	final String name;
	final List<String> nombres = new ArrayList<String>();
	final List<Object> valores = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		nombres.add(name);
		valores.add(value);
		return this;
	}

	public String getName() {
		return name;
	}

	/** The value of the first property of that name, or null. */
	public Object getProperty(String name) {
		// A missing name gives null here, where ksoap2's SoapObject throws a RuntimeException.
		int i = nombres.indexOf(name);
		return i < 0 ? null : valores.get(i);
	}

	/** name{prop=value; prop=value; } */
	@Override
	public String toString() {
		StringBuilder texto = new StringBuilder(name).append('{');
		for (int i = 0; i < nombres.size(); i++) {
			texto.append(nombres.get(i)).append('=').append(valores.get(i)).append("; ");
		}
		return texto.append('}').toString();
	}
}
