/*
 * Composes a decoded photo, a wide footer image and one selected accessory on a canvas, letting
 * touches rotate, drag or resize the accessory. A three-slot ColorBall array holds the images.
 * onDraw scales the photo to the full canvas width and centres it, pins the footer to the
 * bottom-left, and paints the accessory through a scale-and-rotate matrix. onTouchEvent picks its
 * behaviour from the static ColorBall.getOpc() value, updates the angle, scale or accessory
 * coordinates from the finger's horizontal position, then invalidates the view. Constructor
 * failures are caught and logged rather than thrown.
 */
package com.brisarix.FFF.DragAndDropLandscape;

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

import com.brisarix.FFF.DragAndDrop.ColorBall;
import com.brisarix.FunFotoFace.Clas.R;
import com.brisarix.FunFotoFace.Clas.Variables;

public class DrawViewLandscape extends View{

	/**
	 * Most recent touch coordinates, truncated to int as each event arrives.
	 */
	int X;
	int Y;
    /**
     * Slot 0 holds the photo, slot 1 the footer and slot 2 the accessory that the touch handlers
     * manipulate.
     */
    private ColorBall[] colorballs = new ColorBall[3];
    /**
     * Becomes nonzero only after a down event lands on the accessory. An up event leaves it
     * unchanged, and it is reset only by the next down.
     */
    private int balID = 0;		
    /**
     * Slots 0 to 47 hold accessory drawables, and slot 48 holds the wide footer.
     */
    int idballs[] = new int [49];
	/**
	 * Divided by 300 when drawing, so the starting 300 is natural size.
	 */
	private float curScale = 300F;
	/**
	 * Degrees of rotation applied after the scale.
	 */
	private float curRotate = 0F;

	public DrawViewLandscape(Context context) {
		super(context);
		// Any exception during setup is logged by the catch below, and the colorballs slots not
		// yet built stay null.
		try {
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
        
        // The view has not been laid out yet, so both logged sizes are 0.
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
    	
    	idballs[48] = R.drawable.pie_de_foto_larga;
    	
    	////Accesorio elegido (indice desde 1)
		int dato = Variables.getIdtrans();
    	
    	colorballs[1] = new ColorBall(context, idballs[48], point2); 
    	// The choice counts from 1, and 49 selects the footer. Values of 0 or below, or above 49,
    	// throw ArrayIndexOutOfBoundsException, which the surrounding catch logs.
    	colorballs[2] = new ColorBall(context, idballs[dato - 1], point1);
    	
		} catch (Exception e) {
			Log.v("ERROR LANDSCAPE", " " + e.getMessage());
		}   
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		//Imagen a editar//
		int W = colorballs[0].getBitmap().getWidth();
		int H = colorballs[0].getBitmap().getHeight();
		// For a 1280x720 canvas and a 640x480 photo, YX is left 0, top -120, right 1280, bottom
		// 840: the photo is stretched to 1280x960 and centred, so it overflows the canvas
		// vertically.
		int[] YX = CoordImg(canvas.getWidth(),canvas.getHeight(),W,H);
			////Parte superior
				//Completa proporcionada
				Rect wrectangle = new Rect(YX[0],YX[1],YX[2],YX[3]);
		// With a null source rectangle, the whole photo is stretched into wrectangle. The footer
		// follows at x 0 with its bottom on the canvas bottom.
		canvas.drawBitmap(colorballs[0].getBitmap(), null, wrectangle, null);
		
		////Parte inferior
		
		canvas.drawBitmap(colorballs[1].getBitmap(), 0, canvas.getHeight() - colorballs[1].getBitmap().getHeight(), null);
		
		//Vemos los pixeles que captura con respecto al canvas.
	
		Log.e("aloo", "CANVAS WIDTH: " + canvas.getWidth() + " CANVAS HEIGHT: " + canvas.getHeight());
		Log.e("aloo", "X0" + colorballs[0].getX() + " Y0" + colorballs[0].getY() + " X1" + (canvas.getWidth() - colorballs[0].getX()) + " Y1" +  (canvas.getHeight() - colorballs[0].getY()));
		
		try {
			Matrix matrix = new Matrix(); 
		    // With curScale taken from the horizontal position, a finger at x=150 halves the
		    // accessory and x=900 triples it. Near x=0 the result has no pixels, createBitmap
		    // throws, and the catch skips the accessory for that frame.
		    matrix.postScale(curScale/300f, curScale/300f);
		    matrix.postRotate(curRotate);
		    // scale and rotate the bit map
		    Bitmap resizedBitmap = Bitmap.createBitmap(colorballs[2].getBitmap(), 
		                              0, 0, 
		                              colorballs[2].getBitmap().getWidth(), colorballs[2].getBitmap().getHeight(), 
		                              matrix, true);

				// The rotated image's bounding box is anchored at the accessory's stored top-left,
				// so the visible image shifts as the angle changes.
				canvas.drawBitmap(resizedBitmap, colorballs[2].getX(), colorballs[2].getY(),null);
		} catch (Exception e) {
			Log.e("aloo", " " + e.getMessage());
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The three mode blocks are separate if statements, and only the one matching
		// ColorBall.getOpc() does any work. Any other mode value just falls through to return
		// true.
		int eventaction = event.getAction();
		X = (int) event.getX();
		Y = (int) event.getY();

		////// ROTATE IMAGE //////
		if(ColorBall.getOpc() == 1)
		{
		switch (eventaction) {
		//Nuestro dedo hace contacto
		case MotionEvent.ACTION_DOWN:
			balID = 0;
			//detectar si tocamos el accesorio
			// A touch counts within half the longer side of the scaled accessory from its center.
			int auxballX = colorballs[2].getX() + (int) (colorballs[2].getBitmap().getWidth() * curScale / 300 / 2);
			int auxballY = colorballs[2].getY() + (int) (colorballs[2].getBitmap().getHeight() * curScale / 300 / 2);
			double radCircle = Math.sqrt((auxballX - X) * (auxballX - X) + (auxballY - Y)
					 * (auxballY - Y));
			// The limit uses half the scaled size. For example, a 120x240 bitmap at curScale 450
			// has half sizes 90 and 180, so touches up to 180 pixels from its centre grab it.
			if (radCircle < Math.max(auxballX - colorballs[2].getX(), auxballY - colorballs[2].getY())) {
				balID = colorballs[2].getID();
			}			
			break;
		// cuando realiza algun movimiento po pantalla
		case MotionEvent.ACTION_MOVE:
			if (balID > 0) {
				// The angle in degrees equals the finger's x position, so x=180 shows the
				// accessory turned half a turn.
				curRotate = event.getX();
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
				// The top-left corner moves to the finger, so the accessory's corner snaps under
				// the touch point rather than keeping the grab offset.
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
					// Scale follows the x position, e.g. x=600 gives a factor of 2.
					curScale = event.getX();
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
		    // Returning true keeps the gesture with this view, so the later move and up events
		    // arrive here.
		    return true;
	}
	
	 /**
	  * The percentage is truncated to a whole number, which can lose a pixel. For a 1000-wide
	  * canvas and a 300x200 photo, porc is 233 rather than 233.3, so the height becomes 200 + 466
	  * = 666 instead of about 667. A photo width of 0 throws ArithmeticException.
	  */
	 private int[] CoordImg(int CW, int CH, int IW, int IH){
		 
		 int[] auxarre=new int[4];
		 int TW = (CW-IW);
		 int porc = ((TW * 100)/IW);
		 // The height grows by the same percentage as the width, so the photo keeps its proportions.
		 int mashe = (IH * porc) / 100;
		 // IW+TW reduces to CW, so the photo always fills the canvas width.
		 int PX1 = (IW+TW);
		 int PY1 = (IH+mashe);
		 int CX = CW/2;
		 int CY = CH/2;
		 int IX = (PX1)/2;
		 int IY = (PY1)/2;
		 // Half the scaled size is taken from the canvas centre, which gives a negative top
		 // whenever the scaled height exceeds the canvas height.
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
