/*
 * Stand-in for the location SDK's service connection (the SDK can't be had here): hands
 * MainService's binder to PersistentLocationManager as its IMainService, then runs the actions
 * that waited for it.
 */
package com.ralnevan.android.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class am implements ServiceConnection {

	private final PersistentLocationManager manager;

	am(PersistentLocationManager manager) {
		this.manager = manager;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		synchronized (manager.connectionLock) {
			manager.mainService = (IMainService) service;
			Runnable accion;
			while ((accion = manager.pendingActions.poll()) != null) {
				accion.run();
			}
		}
	}

	public void onServiceDisconnected(ComponentName name) {
		manager.mainService = null;
	}
}
