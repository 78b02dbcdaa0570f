/*
 * Drives the accessory screens from the editor. A picked list item opens the portrait or landscape
 * screen according to the picture's shape, the menu's modes change how a drag transforms the
 * accessory, and saving opens an editor with the composed picture. Drawing is checked through
 * Robolectric's text description of canvas calls, so assertions look for substrings of it.
 */
package com.brisarix.FunFotoFace.Clas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import com.brisarix.FFF.DragAndDrop.DragAndDrop;
import com.brisarix.FFF.DragAndDrop.DrawView;
import com.brisarix.FFF.DragAndDropLandscape.DragAndDropLandscape;
import com.brisarix.FFF.DragAndDropLandscape.DrawViewLandscape;

@RunWith(RobolectricTestRunner.class)
public class DragAndDropTest {

	/** Chooses accessory n on a picture of that size in the editor, and shows the screen it opens. */
	private Activity elegir(int ancho, int alto, int accesorio) throws Exception {
		FunFotoFace_Edicion editor = Ayuda.editor(Ayuda.png(ancho, alto));
		// List positions start at 0, so accessory 1 is position 0; the click should finish the
		// editor and start the next screen.
		editor.getListView().performItemClick(null, accesorio - 1, accesorio - 1);
		assertTrue(editor.isFinishing());
		return Ayuda.abrir(shadowOf(editor).getNextStartedActivity());
	}

	private static View lienzo(Activity pantalla) {
		// The first child of the content frame is the view given to setContentView.
		return ((ViewGroup) pantalla.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** What the view draws, as Robolectric describes it. */
	private static String dibujado(View vista) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888));
		vista.draw(canvas);
		return ShadowCanvas.visualize(canvas);
	}

	private static void tocar(View vista, int accion, int x, int y) {
		// Down time and event time are both 0 and no meta state is set; the action and point are
		// what the tests vary.
		vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, x, y, 0));
	}

	/**
	 * The screen and canvas that the picture's orientation calls for, with the picture across the
	 * canvas's width at its own proportions, the footer and that accessory.
	 */
	private void comprobarElegido(int ancho, int alto, int accesorio, Class<?> clase, Class<?> claseLienzo,
			String pie, int altoDibujado) throws Exception {
		Activity pantalla = elegir(ancho, alto, accesorio);
		View vista = lienzo(pantalla);
		assertEquals(clase, pantalla.getClass());
		assertTrue(claseLienzo.isInstance(vista));
		String dibujo = dibujado(vista);
		// altoDibujado is the expected height of the picture once scaled to the canvas's width;
		// 300x500 gives 530 and 500x300 gives 192 here.
		assertTrue(dibujo, dibujo.contains("with height=" + altoDibujado + " and width=" + vista.getWidth()));
		assertTrue(dibujo, dibujo.contains("drawable/" + pie + " at"));
		assertTrue(dibujo, dibujo.contains("drawable/accesorio_real_" + accesorio + " at"));
	}

	@Test
	public void fotoVerticalAbreDragAndDropConElAccesorio() throws Exception {
		comprobarElegido(300, 500, 5, DragAndDrop.class, DrawView.class, "pie_de_foto", 530);
	}

	@Test
	public void fotoHorizontalAbreDragAndDropLandscapeConElAccesorio() throws Exception {
		// A picture wider than tall selects the landscape screen, its long footer and here the
		// last accessory, 48.
		comprobarElegido(500, 300, 48, DragAndDropLandscape.class, DrawViewLandscape.class, "pie_de_foto_larga", 192);
	}

	@Test
	public void elMenuEligeRotarEscalarOMoverConElDedo() throws Exception {
		Activity pantalla = elegir(300, 500, 1);
		View vista = lienzo(pantalla);
		shadowOf(pantalla).clickMenuItem(R.id.rotar);
		tocar(vista, MotionEvent.ACTION_DOWN, 150, 200);
		tocar(vista, MotionEvent.ACTION_MOVE, 150, 90);
		// Dragging from (150,200) up to (150,90) in rotate mode must be drawn as a 90-degree
		// rotation.
		assertTrue(dibujado(vista).contains("rotate 90.0]"));
		shadowOf(pantalla).clickMenuItem(R.id.zoom);
		tocar(vista, MotionEvent.ACTION_DOWN, 150, 200);
		tocar(vista, MotionEvent.ACTION_MOVE, 150, 600);
		// The described matrix holds both the new 2x scale and the earlier 90-degree rotation.
		assertTrue(dibujado(vista).contains("post=[scale 2.0 2.0, rotate 90.0]"));
		shadowOf(pantalla).clickMenuItem(R.id.mover);
		tocar(vista, MotionEvent.ACTION_DOWN, 150, 200);
		tocar(vista, MotionEvent.ACTION_MOVE, 50, 60);
		// In move mode the accessory is drawn at the point where the finger stopped.
		assertTrue(dibujado(vista).contains("with filter at (50,60)"));
	}

	@Test
	public void salvarAbreUnEditorConLaComposicion() throws Exception {
		Activity pantalla = elegir(300, 500, 7);
		View vista = lienzo(pantalla);
		shadowOf(pantalla).clickMenuItem(R.id.salvar);
		assertTrue(pantalla.isFinishing());
		Activity editor = Ayuda.abrir(shadowOf(pantalla).getNextStartedActivity());
		assertEquals(FunFotoFace_Edicion.class, editor.getClass());
		Bitmap foto = Ayuda.fotoDelEditor(editor);
		// The picture the new editor shows must match the canvas size on both sides.
		assertEquals(vista.getWidth(), foto.getWidth());
		assertEquals(vista.getHeight(), foto.getHeight());
	}
}
