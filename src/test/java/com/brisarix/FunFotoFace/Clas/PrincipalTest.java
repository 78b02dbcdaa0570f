/*
 * Checks the start screen: it shows camera and album buttons and an ad view, and each way of
 * getting a picture opens the editor with it. A camera result is saved to MediaStore and sets id 0
 * and posicion 1. A cancelled camera reopens the picture already in Variables. An album pick sets
 * id 1 and shows the file at half size on each side.
 */
package com.brisarix.FunFotoFace.Clas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

	@Before
	public void preparar() throws Exception {
		Ayuda.iniciarServidor();
	}

	private FunFotoFace_Principal lanzar() throws Exception {
		return (FunFotoFace_Principal) Ayuda.lanzar();
	}

	private Bitmap fotoDelEditor(Intent abrir) throws Exception {
		return Ayuda.fotoDelEditor(Ayuda.abrir(abrir));
	}

	@Test
	public void lanzamientoMuestraCamaraAlbumYPublicidad() throws Exception {
		FunFotoFace_Principal principal = lanzar();
		assertTrue(principal.findViewById(R.id.boton_camara).isShown());
		assertTrue(principal.findViewById(R.id.boton_album).isShown());
		assertTrue(principal.findViewById(R.id.ad) instanceof AdView);
	}

	@Test
	public void fotoDeCamaraAbreElEditorConElla() throws Exception {
		FunFotoFace_Principal principal = lanzar();
		principal.findViewById(R.id.boton_camara).performClick();
		// The camera is started for a result; receiveResult below plays back its answer.
		Intent camara = shadowOf(principal).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camara.getAction());
		// The camera's thumbnail arrives as a Bitmap under the data extra, here 60x40.
		Intent respuesta = new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
		shadowOf(principal).receiveResult(camara, Activity.RESULT_OK, respuesta);
		assertEquals(0, Variables.getId());
		Cursor guardada = principal.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// The last MediaStore row must point to a non-empty file, the saved camera picture.
		assertTrue(guardada.moveToLast());
		assertTrue(new File(guardada.getString(0)).length() > 0);
		guardada.close();
		Bitmap mostrada = fotoDelEditor(shadowOf(principal).getNextStartedActivity());
		assertEquals(60, mostrada.getWidth());
		assertEquals(40, mostrada.getHeight());
		// posicion is 1 after a camera result, and 2 after a cancelled camera or an album pick.
		assertEquals(1, Variables.getPosicion());
	}

	@Test
	public void camaraCanceladaAbreElEditorConLaFotoAnterior() throws Exception {
		// Variables is static, so a picture set before launch survives to the cancelled-camera
		// path.
		Variables.setArra(Ayuda.png(70, 90));
		Variables.setId(0);
		FunFotoFace_Principal principal = lanzar();
		principal.findViewById(R.id.boton_camara).performClick();
		shadowOf(principal).receiveResult(shadowOf(principal).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		Bitmap mostrada = fotoDelEditor(shadowOf(principal).getNextStartedActivity());
		assertEquals(70, mostrada.getWidth());
		assertEquals(90, mostrada.getHeight());
		assertEquals(2, Variables.getPosicion());
	}

	@Test
	public void fotoDelAlbumAbreElEditorConEseArchivo() throws Exception {
		FunFotoFace_Principal principal = lanzar();
		// the album app's picture, in MediaStore
		Uri foto = principal.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		OutputStream salida = principal.getContentResolver().openOutputStream(foto);
		salida.write(Ayuda.png(300, 500));
		salida.close();
		principal.findViewById(R.id.boton_album).performClick();
		Intent selector = shadowOf(principal).getNextStartedActivityForResult().intent;
		// The album intent is wrapped in a chooser and read back from EXTRA_INTENT.
		Intent album = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		assertEquals("image/*", album.getType());
		shadowOf(principal).receiveResult(selector, Activity.RESULT_OK, new Intent().setData(foto));
		assertEquals(1, Variables.getId());
		Bitmap mostrada = fotoDelEditor(shadowOf(principal).getNextStartedActivity());
		// 300x500 is shown as 150x250: both sides are halved.
		assertEquals(150, mostrada.getWidth());
		assertEquals(250, mostrada.getHeight());
		assertEquals(2, Variables.getPosicion());
	}
}
