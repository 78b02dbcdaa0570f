/*
 * Main screen of the app. On creation it starts a background thread that sets up the persistent
 * location manager, reads that manager's user key, wires the album and camera buttons, sends
 * device information to a web service through an AsyncTask, and loads an ad banner. Each button
 * launches another activity for a result. onActivityResult stores the chosen image in the static
 * Variables holder, marks its kind with an id, and then opens FunFotoFace_Edicion. The key read in
 * onCreate is shared with the AsyncTask, which puts it into the XML it sends.
 */
package com.brisarix.FunFotoFace.Clas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.brisarix.FunFotoFace.WS.InternetConexion;
import com.brisarix.FunFotoFace.WS.RegistroWS;
import com.ralnevan.android.sdk.PersistentLocationManager;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class FunFotoFace_Principal extends Activity{
	/**
	 * Request code for the album chooser. The camera uses 0, and onActivityResult tells the two
	 * apart by these values.
	 */
	private static final int SELECT_PICTURE = 1;
   

    /**
     * PNG bytes of the last camera shot, which are also passed to Variables.setArra.
     */
    byte[] arra = null;
    private PersistentLocationManager persistentLocationManager;
    /**
     * Set in onCreate before SrvMarquezina runs, and sent as the token element of the XML.
     */
    private String key = "";
    	
/**
 * Used from SrvMarquezina's background thread, where the XML must be set before setUserApp is
 * called.
 */
RegistroWS rws = new RegistroWS();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        // Kept so the anonymous Runnable can pass the activity as a context.
        final FunFotoFace_Principal principal = this;
	      
        //Tareas en paralelo con Ralnevan
        Thread ralnevanThread = new Thread(new Runnable()
        { public void run() 
        {
	    // The field is assigned on this worker thread, so it may still be null right after
	    // onCreate returns.
	    persistentLocationManager = new PersistentLocationManager (principal);
	    persistentLocationManager.setNotificationIcon(R.drawable.iconofffnoti);
	    persistentLocationManager.setNotificationDetailsIcon(R.drawable.icon);
        
        boolean trackLocation = persistentLocationManager.isTrackingLocation();
        boolean deliverNotifications = persistentLocationManager.isDeliveringNotifications();

        
           // The service is started only if tracking or notification delivery is already enabled
           // in the manager.
           if  (trackLocation || deliverNotifications )
                persistentLocationManager.startService();
        }
        });
        
        
        //Se obtiene la llave de Ralnevan
        PersistentLocationManager per = new PersistentLocationManager(this);
        // A separate manager instance on the UI thread reads the key, so key is set before execute
        // below hands work to the AsyncTask.
        key = per.getUserKey();
        // Started once the key is saved, so that the thread's manager finds it and makes no other.
        ralnevanThread.start();
        
        //Se asigna el metodo a los botones
        botonFotos();
        botonCamara();
        
       //Manda informacion de la APP
       SrvMarquezina srvMarq = new SrvMarquezina();
       srvMarq.execute();
       
       //Se carga el AdMob
       this.iniciarAdMob();
       
    }
    
    /* Se inicializa el AdMob para publicidad */
    private void iniciarAdMob() {
		AdView adView = (AdView) findViewById(R.id.ad);
		adView.loadAd(new AdRequest());
	}
    
    /**Boton para lanzar la camara  */
    public void botonCamara() {
    	ImageButton boton_camara = (ImageButton) findViewById(R.id.boton_camara);
    boton_camara.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
	        	
	        	// Request code 0 marks a camera result. Without EXTRA_OUTPUT, the camera returns
	        	// only a small thumbnail Bitmap in the "data" extra.
	        	Intent inte = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		        startActivityForResult(inte, 0);
				
				
			}
		});
    	
    }
    /**Boton para cargar imagenes desde el abum  */
    public void botonFotos() {
    	
    	ImageButton boton_fotos = (ImageButton) findViewById(R.id.boton_album);
    	boton_fotos.setOnClickListener(new View.OnClickListener() {
			
    		
			public void onClick(View v) {
				
				 Intent intent = new Intent();
				  intent.setType("image/*");
				  intent.setAction(Intent.ACTION_GET_CONTENT);
				  startActivityForResult(Intent.createChooser(intent,
				 "Select Picture"), SELECT_PICTURE);
			}
		});
    	
    }
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results store an image, but the editing screen below is started for every
		// result.
		if (resultCode == RESULT_OK) {
			if (requestCode == SELECT_PICTURE) {
				Uri selectedImageUri = data.getData();
				// Album picks keep only the content URI. Id 1 marks a URI-based image, and id 0
				// marks camera bytes.
				Variables.setSelectedImagePath(selectedImageUri);
				Variables.setId(1);
				Log.v("Path de la Imagen: ", "path: " + Variables
						.getSelectedImagePath());
			} else if (requestCode == 0) {
				try {
					Bitmap bmps = (Bitmap) data.getExtras().get("data");
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.TITLE, "FunFotoFace");
					values.put(MediaStore.Images.Media.BUCKET_ID,
							"Fun Foto Face");
					values.put(MediaStore.Images.Media.DESCRIPTION,
							"Imagen Fun Foto Face");
					values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
					// Inserts a new MediaStore row and writes the bitmap into it as JPEG at
					// quality 100, which saves the shot to the gallery.
					Uri uri = getContentResolver().insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					OutputStream outstream = getContentResolver()
							.openOutputStream(uri);
					bmps.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
					outstream.close();

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// A second, in-memory PNG encoding is kept for the editor. PNG is lossless, so
					// the quality argument has no effect.
					bmps.compress(Bitmap.CompressFormat.PNG, 100, baos);

					arra = baos.toByteArray();
					Variables.setArra(arra);
					Variables.setId(0);
				} catch (FileNotFoundException e) {

				} catch (IOException e) {

				}

				
			}

		}
		Intent cero = new Intent(this, FunFotoFace_Edicion.class);
		startActivity(cero);
		
	}
    
    
    
 // Tarea asincrona que manda la informacion de la app
    private class SrvMarquezina extends AsyncTask< Void, Void, Boolean >{
		
		/**
		 * Built when the task is constructed on the UI thread, using the activity as its context.
		 */
		ProgressDialog pg = new ProgressDialog(FunFotoFace_Principal.this);
		
		@Override 
	
		protected void onPreExecute() {
			pg.setMessage("Cargando...");
			pg.show();
			
		}
		@Override
		protected Boolean doInBackground(Void... params) {
			// Returns true only when a connection exists and both web-service calls have run.
			// False makes onPostExecute show the no-network toast.
			Boolean blnFlag = false;
			if( InternetConexion.estaConectado( getSystemService( CONNECTIVITY_SERVICE ) ) ){
				rws.setxmlinfo(ObtengoValores(key));
				rws.setUserApp();
				blnFlag = true;
			}
			else{
				blnFlag = false;
			}
			return blnFlag;
		}
		
		/**
		 * Builds the info-app XML by concatenation. The uid is the device's ANDROID_ID, the token
		 * is the location manager's key, and the other fields come from the Build model, display,
		 * release and device values.
		 */
		public String ObtengoValores( String key ){

			// Obteniendo el serial_id del dispositivo
			String serial_id = android.provider.Settings.Secure.getString( getContentResolver(), android.provider.Settings.Secure.ANDROID_ID ); 

			String xmlinfo =  "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+
					"<info-app type=\"android\">"+ 
					"<app-version>1.3</app-version>" +
					"<id-app>com.brisarix.funfotoface</id-app>" +
					"<device-type>" + Build.MODEL + "</device-type>" +
					"<os-name>" + Build.DISPLAY + "</os-name>"+ 
					"<os-version>" + Build.VERSION.RELEASE + "</os-version>" + 
					"<uid>" + serial_id + "</uid>" + 
					"<token>" + key + "</token>" +
					"<email>contacto@app-demo.example</email>" +
					"<device-name>" + Build.DEVICE + "</device-name>" +
					"</info-app>" ;

			return xmlinfo;
		}
		protected void onPostExecute( Boolean result ){ 
			if( !result ) Toast.makeText(FunFotoFace_Principal.this, "No estas conectado a ninguan red de datos. Comprueba la red.", Toast.LENGTH_LONG).show();

			// Dismissed in both outcomes, so the dialog does not outlive the task.
			if( pg.isShowing() ) pg.dismiss();
		}
	}
}
