/*
 * Replacement for org.kobjects' Base64, which Maven Central doesn't serve: hands on to the JDK's
 * encoder.
 */
package org.kobjects.base64;

public class Base64 {

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
