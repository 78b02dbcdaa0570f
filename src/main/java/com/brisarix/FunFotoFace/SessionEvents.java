/*
 * Keeps two static listener lists and calls each listener in registration order when the matching
 * event fires. Nothing removes a listener, so one added by a screen stays for the life of the
 * process, and adding it twice makes it hear each event twice.
 */
package com.brisarix.FunFotoFace;

import java.util.LinkedList;

/**
 * Tells the registered listeners of a Facebook login's success or failure and of a logout's begin
 * and finish.
 */
public class SessionEvents {

	private static LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();
	private static LinkedList<LogoutListener> mLogoutListeners = new LinkedList<LogoutListener>();

	public static void addAuthListener(AuthListener listener) {
		mAuthListeners.add(listener);
	}

	public static void addLogoutListener(LogoutListener listener) {
		mLogoutListeners.add(listener);
	}

	public static void onLoginSuccess() {
		// A listener that registers another while this loop runs makes the iteration throw
		// ConcurrentModificationException.
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthFail(error);
		}
	}

	public static void onLogoutBegin() {
		for (LogoutListener listener : mLogoutListeners) {
			listener.onLogoutBegin();
		}
	}

	public static void onLogoutFinish() {
		for (LogoutListener listener : mLogoutListeners) {
			listener.onLogoutFinish();
		}
	}

	public static interface AuthListener {

		public void onAuthSucceed();

		public void onAuthFail(String error);
	}

	public static interface LogoutListener {

		public void onLogoutBegin();

		public void onLogoutFinish();
	}
}
