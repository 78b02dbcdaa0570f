/*
 * Stand-in for the location SDK's exception (the SDK can't be had here): the api key in the
 * manifest is missing or malformed. Unchecked, since the start screen calls the constructor with
 * no catch.
 */
package com.ralnevan.android.sdk;

public class InvalidFormatException extends RuntimeException {

	public InvalidFormatException(String message) {
		super(message);
	}
}
