/*
 * Shows the canvas that crearVista builds and lets the options menu choose how a touch changes the
 * accessory. On saving, it renders that canvas into PNG bytes that Variables carries to a fresh
 * editor. The mode is written to ColorBall's static field, so a choice made here also holds for
 * any later canvas.
 */
package com.brisarix.FFF.DragAndDrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.brisarix.FunFotoFace.Clas.FunFotoFace_Edicion;
import com.brisarix.FunFotoFace.Clas.R;
import com.brisarix.FunFotoFace.Clas.Variables;

import java.io.ByteArrayOutputStream;

/**
 * Puts the chosen accessory on a portrait picture. The menu sets ColorBall's touch mode, and
 * salvar hands the composed picture back to a new editor.
 */
public class DragAndDrop extends Activity {

	/**
	 * Kept so salvar can draw the very view that is on screen.
	 */
	private View vista;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		vista = crearVista();
		setContentView(vista);
	}

	/**
	 * Overridden by the landscape screen; onCreate calls it once, before setContentView.
	 */
	protected View crearVista() {
		return new DrawView(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.layout.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.rotar:
			ColorBall.setOpc(1);
			return true;
		case R.id.mover:
			ColorBall.setOpc(2);
			return true;
		case R.id.zoom:
			ColorBall.setOpc(3);
			return true;
		case R.id.salvar:
			salvar();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** The canvas drawn into a bitmap goes to the editor as camera bytes do: PNG, id 0. */
	private void salvar() {
		// Sized to the laid-out view; createBitmap throws if either side is 0.
		Bitmap compuesta = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
		vista.draw(new Canvas(compuesta));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		compuesta.compress(Bitmap.CompressFormat.PNG, 100, baos);
		Variables.setArra(baos.toByteArray());
		Variables.setId(0);
		startActivity(new Intent(this, FunFotoFace_Edicion.class));
		// Finishing means Back from the new editor does not return to this canvas.
		finish();
	}
}
