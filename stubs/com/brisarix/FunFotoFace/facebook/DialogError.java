/*
 * Stand-in for the Facebook SDK's dialog error, part of a sign-in service that can't be had here.
 */
package com.brisarix.FunFotoFace.facebook;

/**
 * Holds no message, error code or failing URL, unlike the SDK's DialogError.
 */
public class DialogError extends Throwable {
}
