/*
 * Checks the app's exchanges with ServidorWS. Each launch sends a device report whose token is the
 * pending user key, getSuscriptor returns a stored report by uid, and mail from the editor lands
 * in the mail folder with the picture. Without a network, or with an empty address, nothing is
 * sent and the same warning toast appears.
 */
package com.brisarix.FunFotoFace.Clas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.brisarix.FunFotoFace.WS.RegistroWS;

import wshost.ServidorWS;

@RunWith(RobolectricTestRunner.class)
public class ServiciosWebTest {

	/**
	 * Must equal the app's toast text character for character, since the tests compare it with
	 * equals.
	 */
	private static final String SIN_RED = "No estas conectado a ninguan red de datos. Comprueba la red.";

	@Before
	public void preparar() throws Exception {
		Ayuda.iniciarServidor();
		Ayuda.BUZON.mkdirs();
		// Emptied so the first mail of a test is correo_1 and count checks start at 0.
		for (File archivo : Ayuda.BUZON.listFiles()) {
			archivo.delete();
		}
	}

	/** Launches the start screen and returns the report that it sent. */
	private String informeDeUnLanzamiento() throws Exception {
		// ServidorWS.informes accumulates across launches and tests; the entry at the old size is
		// the one this launch sent.
		final int antes = ServidorWS.informes.size();
		Robolectric.buildActivity(FunFotoFace_Principal.class).setup();
		Ayuda.esperar(() -> ServidorWS.informes.size() > antes);
		return ServidorWS.informes.get(antes);
	}

	@Test
	public void lanzarEnviaElInformeConLaLlaveComoToken() throws Exception {
		String informe = informeDeUnLanzamiento();
		String llave = RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", 0)
				.getString("PENDING_USER_KEY", null);
		assertTrue(informe, informe.contains("<device-type>" + Build.MODEL + "</device-type>"));
		assertTrue(informe, informe.contains("<os-version>" + Build.VERSION.RELEASE + "</os-version>"));
		assertTrue(informe, informe.contains("<token>" + llave + "</token>"));
	}

	@Test
	public void getSuscriptorDevuelveElInformeDeEseUid() throws Exception {
		String informe = informeDeUnLanzamiento();
		// Cuts from the start of <uid> through the end of </uid>, whose six characters the +6
		// covers, so the tags stay in uid.
		String uid = informe.substring(informe.indexOf("<uid>"), informe.indexOf("</uid>") + 6);
		assertEquals(informe, new RegistroWS().getSuscriptor("<suscriptor>" + uid + "</suscriptor>"));
		// A uid never reported gives an empty string, not null.
		assertEquals("", new RegistroWS().getSuscriptor("<suscriptor><uid>nunca-informado</uid></suscriptor>"));
	}

	@Test
	public void sinRedNadaSeEnviaYSeAvisa() throws Exception {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		int antes = ServidorWS.informes.size();
		Robolectric.buildActivity(FunFotoFace_Principal.class).setup();
		Ayuda.esperar(() -> SIN_RED.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(antes, ServidorWS.informes.size());
	}

	/** Types the address in the editor's mail dialog and presses the button. */
	private FunFotoFace_Edicion escribirCorreo(String direccion, int boton) {
		FunFotoFace_Edicion editor = Ayuda.editor(Ayuda.png(80, 60));
		editor.findViewById(R.id.boton_mail).performClick();
		// The latest dialog is the mail dialog that boton_mail just opened.
		Dialog dialogo = ShadowDialog.getLatestDialog();
		((EditText) dialogo.findViewById(R.id.textedit)).setText(direccion);
		dialogo.findViewById(boton).performClick();
		// Both accept and cancel must close the dialog.
		assertFalse(dialogo.isShowing());
		return editor;
	}

	@Test
	public void elCorreoLlegaAlBuzonConLaFoto() throws Exception {
		escribirCorreo("amigo@correo.example", R.id.boton_aceptar_mail);
		Ayuda.esperar(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("El correo se ha enviado con éxito.", ShadowToast.getTextOfLatestToast());
		String correo = new String(Files.readAllBytes(new File(Ayuda.BUZON, "correo_1.txt").toPath()), "UTF-8");
		assertTrue(correo, correo.contains("To: amigo@correo.example"));
		// The attachment must be byte for byte the picture the editor was given.
		assertArrayEquals(Variables.getArra(), Files.readAllBytes(new File(Ayuda.BUZON, "correo_1.png").toPath()));
	}

	@Test
	public void unaDireccionVaciaOSinRedNoSeEnvia() throws Exception {
		escribirCorreo("", R.id.boton_aceptar_mail);
		// An empty address gives the same warning as no network.
		Ayuda.esperar(() -> SIN_RED.equals(ShadowToast.getTextOfLatestToast()));
		// Reset so the second wait cannot be met by the first toast.
		ShadowToast.reset();
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		escribirCorreo("amigo@correo.example", R.id.boton_aceptar_mail);
		Ayuda.esperar(() -> SIN_RED.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, Ayuda.BUZON.list().length);
	}

	@Test
	public void cancelarNoEnviaNada() throws Exception {
		escribirCorreo("amigo@correo.example", R.id.boton_cancelar_mail);
		Thread.sleep(200);
		// One more idle pass lets any posted toast show before the check that none did.
		Ayuda.esperar(() -> true);
		assertNull(ShadowToast.getLatestToast());
		assertEquals(0, Ayuda.BUZON.list().length);
	}
}
