/*
 * Checks the editor's own buttons on a blank 80x60 picture: new photo closes it, accessories opens
 * the drawer with the full list, and save writes a JPEG to /sdcard and returns to the start
 * screen.
 */
package com.brisarix.FunFotoFace.Clas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.widget.SlidingDrawer;

import java.io.File;
import java.io.FilenameFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EdicionTest {

	/**
	 * Any name of the form FFFAndroid_ followed by anything and .jpg counts as a saved picture.
	 */
	private static final FilenameFilter GUARDADA = (carpeta, nombre) -> nombre.matches("FFFAndroid_.*\\.jpg");

	@Test
	public void nuevaFotoCierraElEditor() {
		FunFotoFace_Edicion editor = Ayuda.editor(Ayuda.png(80, 60));
		editor.findViewById(R.id.boton_ncam).performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void accesoriosAbreElCajonCon48() throws Exception {
		FunFotoFace_Edicion editor = Ayuda.editor(Ayuda.png(80, 60));
		editor.findViewById(R.id.boton_acces).performClick();
		final SlidingDrawer cajon = (SlidingDrawer) editor.findViewById(R.id.sdaccesorios);
		// Opening can need looper turns, so the test waits instead of checking at once.
		Ayuda.esperar(() -> cajon.isOpened());
		assertEquals(48, editor.getListView().getCount());
	}

	@Test
	public void salvarEscribeLaFotoEnSdcardYVuelveAlInicio() {
		File sdcard = new File("/sdcard");
		sdcard.mkdirs();
		// Old saves are deleted first so that index 0 below is the file this test writes.
		for (File archivo : sdcard.listFiles(GUARDADA)) {
			archivo.delete();
		}
		FunFotoFace_Edicion editor = Ayuda.editor(Ayuda.png(80, 60));
		editor.findViewById(R.id.boton_save).performClick();
		File guardada = sdcard.listFiles(GUARDADA)[0];
		BitmapFactory.Options medidas = new BitmapFactory.Options();
		// Only the header is read, giving the size without decoding pixels.
		medidas.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(guardada.getPath(), medidas);
		assertEquals(80, medidas.outWidth);
		assertEquals(60, medidas.outHeight);
		assertEquals("Tu imagen fue salvada", ShadowToast.getTextOfLatestToast());
		assertEquals(FunFotoFace_Principal.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}
}
