/*
 * Stand-in for the location SDK's listener of a registered cp id (the SDK can't be had here).
 */
package com.ralnevan.android.sdk;

import android.os.RemoteException;

public interface IRegisterCpIdListener {

	void onCpIdRegistered(String cpId) throws RemoteException;

	public static abstract class a implements IRegisterCpIdListener {
	}
}
