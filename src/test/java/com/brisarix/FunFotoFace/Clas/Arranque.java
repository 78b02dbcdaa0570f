/*
 * Starts ServidorWS, opens the launcher activity, and waits until the server has received at least
 * one report, so the capture shows the screen after its start-up work.
 */
package com.brisarix.FunFotoFace.Clas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test of the suite (mvn test -Parranque): launches the app from its launcher
 * intent, with the web-service stand-in up, and writes the screen it shows to target/inicio.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		Ayuda.iniciarServidor();
		Activity inicio = Ayuda.lanzar();
		Ayuda.esperar(() -> !wshost.ServidorWS.informes.isEmpty());
		View pantalla = inicio.getWindow().getDecorView();
		// The decor view must already be laid out; a zero size would make createBitmap throw.
		Bitmap captura = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(captura));
		// The target directory must exist, or this constructor throws FileNotFoundException.
		FileOutputStream salida = new FileOutputStream("target/inicio.png");
		captura.compress(Bitmap.CompressFormat.PNG, 100, salida);
		salida.close();
		System.out.println("Pantalla de inicio: target/inicio.png");
	}
}
