/*
 * Stand-in for the location SDK's listener of a user key (the SDK can't be had here).
 */
package com.ralnevan.android.sdk;

import android.os.RemoteException;

public interface ISetUserKeyListener {

	void onUserKeyRegistered(String userKey, boolean registered, String message) throws RemoteException;

	void onUserKeySet(String userKey) throws RemoteException;

	public static abstract class a implements ISetUserKeyListener {
	}
}
