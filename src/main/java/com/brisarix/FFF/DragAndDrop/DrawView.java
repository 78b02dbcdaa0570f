/*
 * Shows a photo decoded from a shared byte array, a footer image and one chosen accessory, and
 * lets touches rotate, move or scale the accessory. Three ColorBall entries hold these images. The
 * photo is stretched to the canvas width and centred, the footer sits at the bottom-left, and the
 * accessory is redrawn at its own position with the current scale and angle. onTouchEvent reads
 * the static mode from ColorBall.getOpc() and changes curRotate, curScale or the accessory's
 * position. It then calls invalidate so onDraw paints the new state.
 */
package com.brisarix.FFF.DragAndDrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.brisarix.FunFotoFace.Clas.R;
import com.brisarix.FunFotoFace.Clas.Variables;

public class DrawView extends View{

	/**
	 * Last touch position in whole pixels, refreshed at the start of every touch event.
	 */
	int X;
	int Y;
    /**
     * Index 0 is the decoded photo, 1 the footer and 2 the chosen accessory; only index 2 reacts
     * to touches.
     */
    private ColorBall[] colorballs = new ColorBall[3];
    /**
     * Holds the accessory's ID once a down event lands on it, and 0 when the down event missed.
     * Move events act only while it is positive, and it is not cleared on up, only by the next
     * down.
     */
    private int balID = 0;		
    /**
     * Forty-eight accessory drawables fill slots 0 to 47, and the footer takes slot 48.
     */
    int idballs[] = new int [49];
	/**
	 * Scale is applied as curScale/300, so the starting 300 means natural size, 600 doubles it and
	 * 150 halves it.
	 */
	private float curScale = 300F;
	/**
	 * Rotation angle in degrees, passed to Matrix.postRotate after scaling.
	 */
	private float curRotate = 0F;
	

	
	public DrawView(Context context) {
		super(context);
		//Seteamos la imagen recibida//
        		byte[] miarr = Variables.getArra();
                Bitmap imgrecibida = BitmapFactory.decodeByteArray(miarr, 0, miarr.length); 
            
        setBackgroundResource(R.drawable.fondo_azul);
        setFocusable(true);
              
        
        Point point1 = new Point();
        point1.x = 100;
        point1.y = 100;
        
        Point point2 = new Point();
        point2.x = 0;
        point2.y = 0;
        
        // This runs before layout, so both logged sizes are still 0.
        Log.e("aloo","WIDTH: " + getWidth() + "HEIGHT: " + getHeight());
                
        //Agregamos las imagenes a mostrar en el DrawView	        
        Point point0 = new Point();
        point0.x = 0;
        point0.y = 0;

        colorballs[0] = new ColorBall(imgrecibida, point0);

       //Seteamos los accesorios//
          
        idballs[0] = R.drawable.accesorio_real_1;
    	idballs[1] = R.drawable.accesorio_real_2;
    	idballs[2] = R.drawable.accesorio_real_3;
    	idballs[3] = R.drawable.accesorio_real_4;
    	idballs[4] = R.drawable.accesorio_real_5;
    	idballs[5] = R.drawable.accesorio_real_6;
    	idballs[6] = R.drawable.accesorio_real_7;
    	idballs[7] = R.drawable.accesorio_real_8;
    	idballs[8] = R.drawable.accesorio_real_9;
    	idballs[9] = R.drawable.accesorio_real_10;
    	idballs[10] = R.drawable.accesorio_real_11;
    	idballs[11] = R.drawable.accesorio_real_12;
    	idballs[12] = R.drawable.accesorio_real_13;
    	idballs[13] = R.drawable.accesorio_real_14;
    	idballs[14] = R.drawable.accesorio_real_15;
    	idballs[15] = R.drawable.accesorio_real_16;
    	idballs[16] = R.drawable.accesorio_real_17; 
    	idballs[17] = R.drawable.accesorio_real_18;
    	idballs[18] = R.drawable.accesorio_real_19;
    	idballs[19] = R.drawable.accesorio_real_20;
    	idballs[20] = R.drawable.accesorio_real_21;
    	idballs[21] = R.drawable.accesorio_real_22;
    	idballs[22] = R.drawable.accesorio_real_23;
    	idballs[23] = R.drawable.accesorio_real_24;
    	idballs[24] = R.drawable.accesorio_real_25;
    	idballs[25] = R.drawable.accesorio_real_26; 
    	idballs[26] = R.drawable.accesorio_real_27;
    	idballs[27] = R.drawable.accesorio_real_28;
    	idballs[28] = R.drawable.accesorio_real_29;
    	idballs[29] = R.drawable.accesorio_real_30;
    	idballs[30] = R.drawable.accesorio_real_31;
    	idballs[31] = R.drawable.accesorio_real_32;
    	idballs[32] = R.drawable.accesorio_real_33;
    	idballs[33] = R.drawable.accesorio_real_34;
    	idballs[34] = R.drawable.accesorio_real_35;
    	idballs[35] = R.drawable.accesorio_real_36;
    	idballs[36] = R.drawable.accesorio_real_37;
    	idballs[37] = R.drawable.accesorio_real_38;
    	idballs[38] = R.drawable.accesorio_real_39;
    	idballs[39] = R.drawable.accesorio_real_40;
    	idballs[40] = R.drawable.accesorio_real_41;
    	idballs[41] = R.drawable.accesorio_real_42;
    	idballs[42] = R.drawable.accesorio_real_43;
    	idballs[43] = R.drawable.accesorio_real_44;
    	idballs[44] = R.drawable.accesorio_real_45;
    	idballs[45] = R.drawable.accesorio_real_46;
    	idballs[46] = R.drawable.accesorio_real_47;
    	idballs[47] = R.drawable.accesorio_real_48;
    	
    	idballs[48] = R.drawable.pie_de_foto;
    	
    	////Accesorio elegido (indice desde 1)
		 int dato = Variables.getIdtrans();
    	
    	colorballs[1] = new ColorBall(context, idballs[48], point2); 
    	// The stored choice counts from 1, so 1 selects idballs[0] and 49 selects the footer.
    	// Values of 0 or below, or above 49, throw ArrayIndexOutOfBoundsException, which this
    	// constructor does not catch.
    	colorballs[2] = new ColorBall(context, idballs[dato - 1], point1);

     
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		//Imagen a editar//
		int W = colorballs[0].getBitmap().getWidth();
		int H = colorballs[0].getBitmap().getHeight();
		// YX holds the left, top, right and bottom of the photo stretched to the canvas width,
		// with its aspect ratio kept and its centre at the canvas centre.
		int[] YX = CoordImg(canvas.getWidth(),canvas.getHeight(),W,H);
			////Parte superior
				//Completa proporcionada
				Rect wrectangle = new Rect(YX[0],YX[1],YX[2],YX[3]);
		// A null source rectangle draws the whole bitmap scaled into wrectangle. The footer is
		// then drawn at x 0 with its bottom on the canvas bottom, e.g. y = 1280 - 200 = 1080 for a
		// 200-pixel-high footer.
		canvas.drawBitmap(colorballs[0].getBitmap(), null, wrectangle, null);
		
		////Parte inferior pie
		
		canvas.drawBitmap(colorballs[1].getBitmap(), 0, canvas.getHeight() - colorballs[1].getBitmap().getHeight(), null);
		
		//Vemos los pixeles que captura con respecto al canvas.//
		Log.e("aloo", "CANVAS WIDTH: " + canvas.getWidth() + " CANVAS HEIGHT: " + canvas.getHeight());
		Log.e("aloo", "X0" + colorballs[0].getX() + " Y0" + colorballs[0].getY() + " X1" + (canvas.getWidth() - colorballs[0].getX()) + " Y1" +  (canvas.getHeight() - colorballs[0].getY()));
		try {
			Matrix matrix = new Matrix(); 
		    // Scaling comes before rotation. A finger at the very top gives a factor so small that
		    // the result has no pixels, createBitmap throws, and the catch below logs it and skips
		    // the accessory for that frame.
		    matrix.postScale(curScale/300f, curScale/300f);
		    matrix.postRotate(curRotate);

		    // scale and rotate the bit map
		    Bitmap resizedBitmap = Bitmap.createBitmap(colorballs[2].getBitmap(), 
		                              0, 0, 
		                              colorballs[2].getBitmap().getWidth(), colorballs[2].getBitmap().getHeight(), 
		                              matrix, true);

				// createBitmap enlarges the output to the bounding box of the rotated image, and
				// that box's top-left is placed at the accessory's stored position, so rotating
				// does not keep the accessory's centre fixed.
				canvas.drawBitmap(resizedBitmap, colorballs[2].getX(), colorballs[2].getY(),null);
			} catch (Exception e) {
				Log.e("aloo", " " + e.getMessage());
			}
		
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int eventaction = event.getAction();
		X = (int) event.getX();
		Y = (int) event.getY();

		////// ROTATE IMAGE //////
		if(ColorBall.getOpc() == 1)
		{
		// Mode 1 rotates. The down event runs the hit test, and only a hit lets later moves change
		// the angle.
		switch (eventaction) {
		//Nuestro dedo hace contacto
		case MotionEvent.ACTION_DOWN:
			balID = 0;
			//detectar si tocamos el accesorio
			// A touch counts within half the longer side of the scaled accessory from its center.
			int auxballX = colorballs[2].getX() + (int) (colorballs[2].getBitmap().getWidth() * curScale / 300 / 2);
			int auxballY = colorballs[2].getY() + (int) (colorballs[2].getBitmap().getHeight() * curScale / 300 / 2);
			// For example, an accessory at (100,100) with a 200x100 bitmap at curScale 300 has its
			// centre at (200,150) and a limit of max(100,50) = 100. A touch at (250,150) is 50
			// away and grabs it, while one at (320,150) is 120 away and does not.
			double radCircle = Math.sqrt((auxballX - X) * (auxballX - X) + (auxballY - Y)
					 * (auxballY - Y));
			if (radCircle < Math.max(auxballX - colorballs[2].getX(), auxballY - colorballs[2].getY())) {
				balID = colorballs[2].getID();
			}			
			break;
		// cuando realiza algun movimiento po pantalla
		case MotionEvent.ACTION_MOVE:
			if (balID > 0) {
				// The finger's vertical position is taken directly as degrees, so dragging to y=90
				// turns the accessory a quarter turn.
				curRotate = event.getY();
				X = (int) event.getX();
				Y = (int) event.getY();
			}
			
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		
			// Redraw the canvas
			invalidate();
		}
		
		////// MOVE IMAGE //////
		if(ColorBall.getOpc() == 2)
		{
		// Mode 2 drags the accessory, using the same hit test on the down event.
		switch (eventaction) {
		//Nuestro dedo hace contacto
		case MotionEvent.ACTION_DOWN:
			balID = 0;
			//detectar si tocamos el accesorio
			int auxballX = colorballs[2].getX() + (int) (colorballs[2].getBitmap().getWidth() * curScale / 300 / 2);
			int auxballY = colorballs[2].getY() + (int) (colorballs[2].getBitmap().getHeight() * curScale / 300 / 2);
			double radCircle = Math.sqrt((auxballX - X) * (auxballX - X) + (auxballY - Y)
					 * (auxballY - Y));
			if (radCircle < Math.max(auxballX - colorballs[2].getX(), auxballY - colorballs[2].getY())) {
				balID = colorballs[2].getID();
			}			
			break;
		// cuando realiza algun movimiento po pantalla
		case MotionEvent.ACTION_MOVE:
			if (balID > 0) {
				// The accessory's top-left corner is set to the finger, so on the first move the
				// corner jumps under the touch point instead of keeping the grab offset.
				colorballs[2].setX(X);
				colorballs[2].setY(Y);
				X = (int) event.getX();
				Y = (int) event.getY();
			}
			
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		
			// Redraw the canvas
			invalidate();
		}
			
			
			////// SCALE IMAGE //////
			if(ColorBall.getOpc() == 3)
			{
			switch (eventaction) {
			//Nuestro dedo hace contacto
			case MotionEvent.ACTION_DOWN:
				balID = 0;
				//detectar si tocamos el accesorio
				int auxballX = colorballs[2].getX() + (int) (colorballs[2].getBitmap().getWidth() * curScale / 300 / 2);
				int auxballY = colorballs[2].getY() + (int) (colorballs[2].getBitmap().getHeight() * curScale / 300 / 2);
				double radCircle = Math.sqrt((auxballX - X) * (auxballX - X) + (auxballY - Y)
						 * (auxballY - Y));
				if (radCircle < Math.max(auxballX - colorballs[2].getX(), auxballY - colorballs[2].getY())) {
					balID = colorballs[2].getID();
				}			
				break;
			// cuando realiza algun movimiento po pantalla
			case MotionEvent.ACTION_MOVE:
				if (balID > 0) {
					// Scale follows the finger's vertical position: y=600 gives 600/300 = 2, twice
					// the natural size.
					curScale = event.getY();
					X = (int) event.getX();
					Y = (int) event.getY();
				}
				
				break;
			case MotionEvent.ACTION_UP:
				break;
			}
			
				// Redraw the canvas
				invalidate();
			}
		    // Returning true claims the gesture, so the move and up events after a down reach this
		    // view in every mode, including unknown ones.
		    return true;
	}
	
	 /**
	  * Worked example: a 720x1280 canvas and a 480x640 photo give TW 240, porc 50 and mashe 320,
	  * so the photo becomes 720x960 at left 0, top 160, right 720, bottom 1120. The percentage is
	  * truncated to a whole number, and a photo width of 0 throws ArithmeticException.
	  */
	 private int[] CoordImg(int CW, int CH, int IW, int IH){
		 
		 int[] auxarre=new int[4];
		 int TW = (CW-IW);
		 int porc = ((TW * 100)/IW);
		 // The height grows by the same percentage as the width, so the photo keeps its proportions.
		 int mashe = (IH * porc) / 100;
		 // IW+TW always equals CW, so the photo spans the full canvas width.
		 int PX1 = (IW+TW);
		 int PY1 = (IH+mashe);
		 int CX = CW/2;
		 int CY = CH/2;
		 int IX = (PX1)/2;
		 int IY = (PY1)/2;
		 // The top is negative when the scaled height exceeds the canvas height, so the photo then
		 // spills past both the top and bottom edges.
		 int PX = CX-IX;
		 int PY = CY-IY;
		 int PX2 = PX + PX1;
		 int PY2 = PY + PY1;
		 auxarre[0]=PX;
		 auxarre[1]=PY;
		 auxarre[2]=PX2;
		 auxarre[3]=PY2; 
		 return auxarre ;	
	}
	
}
