package com.brisarix.FunFotoFace.Clas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
		editor.getListView().performItemClick(null, accesorio - 1, accesorio - 1);
		assertTrue(editor.isFinishing());
		Intent abrir = shadowOf(editor).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(abrir.getComponent().getClassName())
				.asSubclass(Activity.class), abrir).setup().visible().get();
	}

	private static View lienzo(Activity pantalla) {
		return ((ViewGroup) pantalla.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** What the view draws, as Robolectric describes it. */
	private static String dibujado(View vista) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888));
		vista.draw(canvas);
		return ShadowCanvas.visualize(canvas);
	}

	private static void tocar(View vista, int accion, int x, int y) {
		vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, x, y, 0));
	}

	@Test
	public void fotoVerticalAbreDragAndDropConElAccesorio() throws Exception {
		Activity pantalla = elegir(300, 500, 5);
		assertEquals(DragAndDrop.class, pantalla.getClass());
		assertTrue(lienzo(pantalla) instanceof DrawView);
		String dibujo = dibujado(lienzo(pantalla));
		assertTrue(dibujo, dibujo.contains("drawable/pie_de_foto at"));
		assertTrue(dibujo, dibujo.contains("drawable/accesorio_real_5 at"));
	}

	@Test
	public void fotoHorizontalAbreDragAndDropLandscapeConElAccesorio() throws Exception {
		Activity pantalla = elegir(500, 300, 48);
		assertEquals(DragAndDropLandscape.class, pantalla.getClass());
		assertTrue(lienzo(pantalla) instanceof DrawViewLandscape);
		String dibujo = dibujado(lienzo(pantalla));
		assertTrue(dibujo, dibujo.contains("drawable/pie_de_foto_larga at"));
		assertTrue(dibujo, dibujo.contains("drawable/accesorio_real_48 at"));
	}

	@Test
	public void elMenuEligeRotarEscalarOMoverConElDedo() throws Exception {
		Activity pantalla = elegir(300, 500, 1);
		View vista = lienzo(pantalla);
		shadowOf(pantalla).clickMenuItem(R.id.rotar);
		tocar(vista, MotionEvent.ACTION_DOWN, 150, 200);
		tocar(vista, MotionEvent.ACTION_MOVE, 150, 90);
		assertTrue(dibujado(vista).contains("rotate 90.0]"));
		shadowOf(pantalla).clickMenuItem(R.id.zoom);
		tocar(vista, MotionEvent.ACTION_DOWN, 150, 200);
		tocar(vista, MotionEvent.ACTION_MOVE, 150, 600);
		assertTrue(dibujado(vista).contains("post=[scale 2.0 2.0, rotate 90.0]"));
		shadowOf(pantalla).clickMenuItem(R.id.mover);
		tocar(vista, MotionEvent.ACTION_DOWN, 150, 200);
		tocar(vista, MotionEvent.ACTION_MOVE, 50, 60);
		assertTrue(dibujado(vista).contains("with filter at (50,60)"));
	}

	@Test
	public void salvarAbreUnEditorConLaComposicion() throws Exception {
		Activity pantalla = elegir(300, 500, 7);
		View vista = lienzo(pantalla);
		shadowOf(pantalla).clickMenuItem(R.id.salvar);
		assertTrue(pantalla.isFinishing());
		Intent abrir = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(FunFotoFace_Edicion.class.getName(), abrir.getComponent().getClassName());
		FunFotoFace_Edicion editor = Robolectric.buildActivity(FunFotoFace_Edicion.class, abrir).setup().get();
		Bitmap foto = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imagenfoto)).getDrawable()).getBitmap();
		assertEquals(vista.getWidth(), foto.getWidth());
		assertEquals(vista.getHeight(), foto.getHeight());
	}
}
