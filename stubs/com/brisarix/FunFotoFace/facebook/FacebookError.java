/*
 * Stand-in for the Facebook SDK's error, part of a sign-in service that can't be had here: an
 * error answer of the service.
 */
package com.brisarix.FunFotoFace.facebook;

/**
 * Holds only the message; the SDK's FacebookError also carries an error type and code.
 */
public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
