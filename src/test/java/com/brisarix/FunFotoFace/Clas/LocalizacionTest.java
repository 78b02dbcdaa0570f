package com.brisarix.FunFotoFace.Clas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
		final int enlazados = shadowOf(app).getBoundServiceConnections().size() + 2;
		Robolectric.buildActivity(FunFotoFace_Principal.class).setup();
		Ayuda.esperar(() -> shadowOf(app).getBoundServiceConnections().size() == enlazados);
		Thread.sleep(200);
		acciones = new ArrayList<Intent>();
		int sinAccion = 0;
		Intent intent;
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
			Robolectric.buildService(MainService.class, intent).create().startCommand(0, 1);
		}
		assertTrue(enviadas.contains("SERVICE_ACTION_REGISTER_CP_ID"));
		assertTrue(enviadas.contains("SERVICE_ACTION_SET_USER_KEY"));
		assertEquals(0, arranques);

		lanzar();
		assertTrue(acciones.isEmpty());
		assertEquals(llave, preferencias.getString("USER_KEY", null));
		assertEquals(llave, preferencias.getString("PENDING_USER_KEY", null));
	}

	@Test
	public void conSeguimientoActivadoArrancaMainService() throws Exception {
		preferencias.edit().putBoolean("DO_LOCATION_UPDATES", true).commit();
		lanzar();
		assertEquals(1, arranques);
	}
}
