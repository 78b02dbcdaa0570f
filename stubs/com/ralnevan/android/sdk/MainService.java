/*
 * Stand-in for the location SDK's service (the SDK and its location and notification server can't
 * be had here). Its SERVICE_ACTION intents confirm the cp id and the user key in the app's
 * preferences; its binder answers the register and user-key listeners at once.
 */
package com.ralnevan.android.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class MainService extends Service {

	static Intent a(Context context) {
		return new Intent(context, MainService.class);
	}

	static Intent a(Context context, int request) {
		return a(context).putExtra("SERVICE_REQUEST", request);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String accion = intent.getStringExtra("SERVICE_ACTION");
		PersistentLocationManager manager = new PersistentLocationManager(this, false);
		if ("SERVICE_ACTION_REGISTER_CP_ID".equals(accion)) {
			manager.saveRegisteredCpId(intent.getStringExtra("APP_SETTINGS_CP_ID"));
		} else if ("SERVICE_ACTION_CHANGE_CP_ID".equals(accion)) {
			manager.saveRegisteredCpId(intent.getStringExtra("APP_SETTINGS_NEW_CP_ID"));
		} else if ("SERVICE_ACTION_SET_USER_KEY".equals(accion)) {
			manager.saveUserKey(intent.getStringExtra("APP_SETTINGS_USER_KEY"));
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new Enlace();
	}

	private class Enlace extends Binder implements IMainService {

		public void registerCpId(String cpId, String packageName, IRegisterCpIdListener listener)
				throws RemoteException {
			listener.onCpIdRegistered(cpId);
		}

		public void changeCpId(String oldCpId, String newCpId, String packageName, IRegisterCpIdListener listener)
				throws RemoteException {
			listener.onCpIdRegistered(newCpId);
		}

		public void setUserKey(String cpId, String userKey, ISetUserKeyListener listener) throws RemoteException {
			listener.onUserKeyRegistered(userKey, true, null);
			listener.onUserKeySet(userKey);
		}

		public void setAppStatisticsSending(String cpId, boolean send) {
		}

		public void setGpsUsage(String cpId, boolean use) {
		}

		public void setGpsUsageFrequency(String cpId, int frequency) {
		}

		public void setLocationTracking(String cpId, boolean track, int mode) {
		}

		public void setLocationTrackingFrequency(String cpId, int frequency) {
		}

		public void setNotificationsDelivery(String cpId, boolean deliver) {
		}
	}

	/** The remote API's callback. */
	static class e {

		private final Context context;

		e(Context context) {
			this.context = context;
		}

		void a(boolean enviado) {
			Log.v("MainService", context.getPackageName() + " enviado: " + enviado);
		}
	}
}
