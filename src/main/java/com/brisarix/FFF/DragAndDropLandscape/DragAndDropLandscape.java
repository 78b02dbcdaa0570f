/*
 * Differs from DragAndDrop only in the view crearVista returns, so menu handling and saving come
 * unchanged from the parent.
 */
package com.brisarix.FFF.DragAndDropLandscape;

import android.view.View;

import com.brisarix.FFF.DragAndDrop.DragAndDrop;

/**
 * The landscape screen: the portrait screen's menu and saving, on the landscape canvas.
 */
public class DragAndDropLandscape extends DragAndDrop {

	@Override
	protected View crearVista() {
		return new DrawViewLandscape(this);
	}
}
