/*
 * Stand-in for the location SDK's service interface (the SDK can't be had here): what
 * PersistentLocationManager asks of the bound MainService.
 */
package com.ralnevan.android.sdk;

import android.os.RemoteException;

public interface IMainService {

	void registerCpId(String cpId, String packageName, IRegisterCpIdListener listener) throws RemoteException;

	void changeCpId(String oldCpId, String newCpId, String packageName, IRegisterCpIdListener listener)
			throws RemoteException;

	void setUserKey(String cpId, String userKey, ISetUserKeyListener listener) throws RemoteException;

	void setAppStatisticsSending(String cpId, boolean send) throws RemoteException;

	void setGpsUsage(String cpId, boolean use) throws RemoteException;

	void setGpsUsageFrequency(String cpId, int frequency) throws RemoteException;

	void setLocationTracking(String cpId, boolean track, int mode) throws RemoteException;

	void setLocationTrackingFrequency(String cpId, int frequency) throws RemoteException;

	void setNotificationsDelivery(String cpId, boolean deliver) throws RemoteException;
}
