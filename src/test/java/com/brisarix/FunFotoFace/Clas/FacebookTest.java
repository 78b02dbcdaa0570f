/*
 * Exercises the editor's Facebook buttons. Login through login_fff shows publicar and subir and
 * fetches the account name into miRequestListener.nombre. Logout hides them and forgets the
 * session. With a session the buttons upload or post; without one they fail quietly or with a
 * toast. Facebook.fotos and Facebook.publicaciones are static and keep growing across tests, so
 * each test notes their size first.
 */
package com.brisarix.FunFotoFace.Clas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.brisarix.FunFotoFace.SessionEvents;
import com.brisarix.FunFotoFace.facebook.Facebook;
import com.brisarix.FunFotoFace.miRequestListener;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	private FunFotoFace_Edicion editor;

	@Before
	public void preparar() {
		// Cleared so a name left by an earlier test cannot satisfy conectar's wait.
		miRequestListener.nombre = null;
		editor = Ayuda.editor(Ayuda.png(80, 60));
	}

	private void pulsar(int boton) {
		editor.findViewById(boton).performClick();
	}

	private int visibilidad(int boton) {
		return editor.findViewById(boton).getVisibility();
	}

	private void conectar() throws Exception {
		pulsar(R.id.login_fff);
		// The login counts as done only when the account name has come back, not when the click
		// returns.
		Ayuda.esperar(() -> Facebook.NOMBRE_CUENTA.equals(miRequestListener.nombre));
	}

	@Test
	public void loginMuestraPublicarYSubirYPideElNombre() throws Exception {
		assertEquals(View.INVISIBLE, visibilidad(R.id.publicar));
		conectar();
		assertEquals(View.VISIBLE, visibilidad(R.id.publicar));
		assertEquals(View.VISIBLE, visibilidad(R.id.subir));
		assertEquals("Ahora estas conectado a facebook", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unLoginFallidoSeAvisa() throws Exception {
		SessionEvents.onLoginError("Cancelado");
		Ayuda.esperar(() -> "Ha fallado el Login".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void logoutOcultaLosBotonesYBorraLaSesion() throws Exception {
		conectar();
		pulsar(R.id.login_fff);
		Ayuda.esperar(() -> visibilidad(R.id.publicar) == View.INVISIBLE && visibilidad(R.id.subir) == View.INVISIBLE);
		assertEquals("Desconectado de facebook", ShadowToast.getTextOfLatestToast());
		// A fresh editor still hides publicar, so the cleared session is not restored.
		editor = Ayuda.editor(Ayuda.png(80, 60));
		assertEquals(View.INVISIBLE, visibilidad(R.id.publicar));
	}

	@Test
	public void laSesionGuardadaSeRestauraAlAbrirElEditor() throws Exception {
		conectar();
		miRequestListener.nombre = null;
		// The new editor restores the saved session: publicar shows at once and the name is
		// fetched again.
		editor = Ayuda.editor(Ayuda.png(80, 60));
		assertEquals(View.VISIBLE, visibilidad(R.id.publicar));
		Ayuda.esperar(() -> Facebook.NOMBRE_CUENTA.equals(miRequestListener.nombre));
	}

	@Test
	public void subirDejaLaFotoYAvisa() throws Exception {
		conectar();
		final int antes = Facebook.fotos.size();
		pulsar(R.id.subir);
		Ayuda.esperar(() -> "Se ha subido con exit\u00f3 tu foto.".equals(ShadowToast.getTextOfLatestToast()));
		// The upload recorded at index antes is this test's, and its bytes equal the editor's
		// picture.
		assertArrayEquals(Variables.getArra(), Facebook.fotos.get(antes));
	}

	@Test
	public void subirSinSesionSoloSeAnota() throws Exception {
		pulsar(R.id.subir);
		Ayuda.esperar(() -> !ShadowLog.getLogsForTag("Equipo Demo FAcebook").isEmpty());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void publicarSubeLaFotoYPoneElNombreEnElPie() throws Exception {
		conectar();
		final int antes = Facebook.fotos.size();
		pulsar(R.id.publicar);
		// The post is recorded during the click, so it is read without waiting; the photo upload
		// is awaited afterwards.
		Bundle publicacion = Facebook.publicaciones.get(Facebook.publicaciones.size() - 1);
		assertTrue(publicacion.getString("caption").startsWith(Facebook.NOMBRE_CUENTA + " se está divirtiendo"));
		Ayuda.esperar(() -> Facebook.fotos.size() > antes);
	}

	@Test
	public void publicarSinSesionAvisa() throws Exception {
		pulsar(R.id.publicar);
		Ayuda.esperar(() -> "No se ha podido realizar tu post.".equals(ShadowToast.getTextOfLatestToast()));
	}
}
