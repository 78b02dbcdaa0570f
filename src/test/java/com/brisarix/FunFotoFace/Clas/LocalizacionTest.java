/*
 * Checks what the start screen asks of the location services at launch. On a first run it makes a
 * user key, keeps it as PENDING_USER_KEY and sends register and set-key actions to MainService;
 * once those have run, a second launch sends nothing. With tracking on and a confirmed key, a
 * launch starts MainService once.
 */
package com.brisarix.FunFotoFace.Clas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ralnevan.android.sdk.MainService;
import com.ralnevan.android.sdk.PersistentLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocalizacionTest {

	private Application app;
	private SharedPreferences preferencias;
	/** The intents with a SERVICE_ACTION that the last launch sent, and how often it started MainService. */
	private List<Intent> acciones;
	private int arranques;

	@Before
	public void preparar() throws Exception {
		Ayuda.iniciarServidor();
		app = RuntimeEnvironment.getApplication();
		preferencias = app.getSharedPreferences("AppPreferences", 0);
	}

	/** Launches the start screen and waits for both managers, its own and its thread's, to be done. */
	private void lanzar() throws Exception {
		// Each launch binds two more connections, one per manager, so the wait counts from the
		// current total.
		final int enlazados = shadowOf(app).getBoundServiceConnections().size() + 2;
		Robolectric.buildActivity(FunFotoFace_Principal.class).setup();
		Ayuda.esperar(() -> shadowOf(app).getBoundServiceConnections().size() == enlazados);
		// Gives starts issued just after the binds time to be recorded before the queue is
		// drained.
		Thread.sleep(200);
		acciones = new ArrayList<Intent>();
		int sinAccion = 0;
		Intent intent;
		// Drains the recorded starts, so the next call to lanzar sees only its own.
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			if (intent.hasExtra("SERVICE_ACTION")) {
				acciones.add(intent);
			} else {
				sinAccion++;
			}
		}
		// bindService is recorded as a start too
		arranques = sinAccion - 2;
	}

	@Test
	public void primerLanzamientoRegistraUnaLlaveQueLuegoSeConserva() throws Exception {
		lanzar();
		String llave = preferencias.getString("PENDING_USER_KEY", null);
		assertNotNull(llave);
		List<String> enviadas = new ArrayList<String>();
		for (Intent intent : acciones) {
			enviadas.add(intent.getStringExtra("SERVICE_ACTION"));
			if (intent.hasExtra("APP_SETTINGS_USER_KEY")) {
				assertEquals(llave, intent.getStringExtra("APP_SETTINGS_USER_KEY"));
			}
			// Each action is replayed on a real MainService so that its effects, such as storing
			// the key, happen before the second launch.
			Robolectric.buildService(MainService.class, intent).create().startCommand(0, 1);
		}
		assertTrue(enviadas.contains("SERVICE_ACTION_REGISTER_CP_ID"));
		assertTrue(enviadas.contains("SERVICE_ACTION_SET_USER_KEY"));
		assertEquals(0, arranques);

		lanzar();
		// With the key confirmed, the second launch sends no actions and USER_KEY equals the
		// pending key.
		assertTrue(acciones.isEmpty());
		assertEquals(llave, preferencias.getString("USER_KEY", null));
		assertEquals(llave, preferencias.getString("PENDING_USER_KEY", null));
	}

	@Test
	public void conSeguimientoActivadoArrancaMainService() throws Exception {
		// Binding MainService returns its real binder, so the manager can talk to it.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class),
				Robolectric.buildService(MainService.class).create().get().onBind(null));
		PersistentLocationManager manager = new PersistentLocationManager(app);
		manager.setLocationTracking(true);
		// Only the accepted value, 9, reaches the preferences.
		assertFalse(manager.setLocationTrackingFrequency(3));
		assertTrue(manager.setLocationTrackingFrequency(9));
		assertEquals(9, preferencias.getInt("LOCATION_UPDATES_FREQUENCY", 0));
		// MainService confirms this key once the setters' queued calls to it have run
		final String[] confirmada = new String[1];
		manager.setUserKey("llave-propia", new PersistentLocationManager.SetUserKeyListener() {
			public void onUserKeyRegistered(String llave, boolean registrada, String error) {
				confirmada[0] = llave;
			}

			public void onUserKeySet(String llave) {
			}
		});
		Ayuda.esperar(() -> "llave-propia".equals(confirmada[0]));
		// Starts caused by the setup above are dropped, so arranques counts only the launch.
		shadowOf(app).clearStartedServices();
		lanzar();
		assertEquals(1, arranques);
	}
}
