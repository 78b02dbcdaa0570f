/*
 * Holds one bitmap layer whose position the canvas moves, with IDs handed out in creation order;
 * the touch mode is static, so all canvases read one value.
 */
package com.brisarix.FFF.DragAndDrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

/**
 * One layer of the drag-and-drop canvas: a bitmap at a point, with an ID of its own. The static
 * touch mode opc is shared by every canvas: 1 rotate, 2 move, 3 scale.
 */
public class ColorBall {

	/**
	 * Shared and never reset: the first layer made in the process gets ID 1, the next 2, across
	 * every canvas.
	 */
	private static int count = 1;
	/**
	 * Stays 0 until a menu choice sets it.
	 */
	private static int opc;
	private Bitmap img;
	private int coordX;
	private int coordY;
	private int id;

	public ColorBall(Bitmap bitmap, Point point) {
		img = bitmap;
		coordX = point.x;
		coordY = point.y;
		id = count++;
	}

	public ColorBall(Context context, int drawable, Point point) {
		this(BitmapFactory.decodeResource(context.getResources(), drawable), point);
	}

	public static int getOpc() {
		return opc;
	}

	public static void setOpc(int opcion) {
		opc = opcion;
	}

	public Bitmap getBitmap() {
		return img;
	}

	public int getX() {
		return coordX;
	}

	public int getY() {
		return coordY;
	}

	public void setX(int x) {
		coordX = x;
	}

	public void setY(int y) {
		coordY = y;
	}

	public int getID() {
		return id;
	}
}
