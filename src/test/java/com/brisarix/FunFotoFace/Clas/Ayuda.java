/*
 * Helpers every test class uses: starting ServidorWS with its mail folder, blank PNGs of a given
 * size, Robolectric launches, and a wait that lets both the paused main looper and background
 * threads make progress.
 */
package com.brisarix.FunFotoFace.Clas;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import wshost.ServidorWS;

/** What the tests share: the web-service stand-in, pictures, the editor, and waiting. */
public class Ayuda {

	/**
	 * ServidorWS writes received mail here; ServiciosWebTest empties it and reads files such as
	 * correo_1.txt from it.
	 */
	static final File BUZON = new File("target/buzon");

	static void iniciarServidor() throws Exception {
		ServidorWS.iniciar(BUZON);
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	static void esperar(Callable<Boolean> condicion) throws Exception {
		for (int i = 0; i < 500; i++) {
			// Runs the main-looper work due in the next 20 ms; the sleep below gives other threads
			// real time, so each try costs at least 20 ms of wall time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condicion.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("No llego a cumplirse");
	}

	static byte[] png(int ancho, int alto) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// A blank bitmap: only its width and height matter to the tests.
		Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/** Opens and shows the activity that the intent names, as Android resolves it. */
	static Activity abrir(Intent intent) throws Exception {
		// The intent must name its component; setup runs create, start and resume, and visible
		// attaches the window so views get a size.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().visible().get();
	}

	/** The start screen, from the manifest's launcher intent. */
	static Activity lanzar() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	static Bitmap fotoDelEditor(Activity editor) {
		return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imagenfoto)).getDrawable()).getBitmap();
	}

	/** The editor as the camera result opens it: the picture's PNG bytes with id 0. */
	static FunFotoFace_Edicion editor(byte[] foto) {
		Variables.setArra(foto);
		Variables.setId(0);
		return Robolectric.buildActivity(FunFotoFace_Edicion.class).setup().get();
	}
}
