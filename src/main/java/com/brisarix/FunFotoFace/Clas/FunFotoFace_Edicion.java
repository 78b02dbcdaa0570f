/*
 * Shows a photo taken by the camera or picked from the gallery, and lets the user save it as a
 * JPEG, mail it through a web service, share it on Facebook, or pick one of 48 accessories and
 * move on to a drag-and-drop editor. Static state in Variables links it to other screens: getId
 * picks the image source, getArra and setArra carry the photo bytes, and setPosicion and
 * setIdtrans tell the editor the orientation and the chosen accessory. onCreate turns the photo
 * into the byte field miarr, which the save, mail, upload and post paths all read afterwards. Mail
 * sending runs in an AsyncTask so the web service call stays off the UI thread.
 */
package com.brisarix.FunFotoFace.Clas;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.brisarix.FFF.DragAndDrop.DragAndDrop;
import com.brisarix.FFF.DragAndDropLandscape.DragAndDropLandscape;
import com.brisarix.FunFotoFace.LoginButton;
import com.brisarix.FunFotoFace.SessionEvents;
import com.brisarix.FunFotoFace.SessionStore;
import com.brisarix.FunFotoFace.WS.InternetConexion;
import com.brisarix.FunFotoFace.WS.emailWS;
import com.brisarix.FunFotoFace.facebook.AsyncFacebookRunner;
import com.brisarix.FunFotoFace.facebook.Facebook;
import com.brisarix.FunFotoFace.facebook.Util;
import com.brisarix.FunFotoFace.miAuthListener;
import com.brisarix.FunFotoFace.miDialogListener;
import com.brisarix.FunFotoFace.miLogoutListener;
import com.brisarix.FunFotoFace.miRequestListener;
import com.brisarix.FunFotoFace.miUploadListener;
import com.brisarix.FunFotoFace.valuesF;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * As a ListActivity, the accessory list is this activity's own ListView, so taps on its rows
 * arrive in onListItemClick.
 */
public class FunFotoFace_Edicion extends ListActivity {

	Intent intent;
	private ImageButton mUploadButton;
	private ImageButton mPostButton;
	Bitmap bmp;
	/**
	 * Address typed in the mail dialog; written on the UI thread just before srvMail starts and
	 * read from that task's background thread.
	 */
	String correos;
	/**
	 * Gallery bitmap decoded at reduced size by imageFilePathToBitmap.
	 */
	Bitmap auxbitmap;
	private Facebook mFacebook;
	private AsyncFacebookRunner miAsync;
	private LoginButton mLoginButton;
	private IconListViewAdapter m_adapter;
	private ArrayList<Variables> m_accesorios = null;
	byte[] arra = null;
	/**
	 * Encoded bytes of the current photo: the camera bytes as received, or the gallery image
	 * re-encoded as PNG. Stays null when the camera branch finds no bytes in Variables.
	 */
	byte[] miarr = null;
	/**
	 * Orientation codes stored through Variables.setPosicion; onListItemClick compares the stored
	 * value against them to choose the editor.
	 */
	int Landscape = 1;
	int Portrait = 2;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features can no longer be requested once
		// content is set.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.edicion);
		// Needs the layout inflated above, since the ad view is looked up by id.
		iniciarAdMob();
		try {
			// The adapter keeps this list object as its backing list; inicializarAccesorios later
			// fills that same list through m_adapter.add.
			m_accesorios = new ArrayList<Variables>();
			m_adapter = new IconListViewAdapter(this, R.layout.iconrow_cc, m_accesorios);
			setListAdapter(m_adapter);
			inicializarAccesorios();
			final ImageView imgedi = (ImageView) this.findViewById(R.id.imagenfoto);
			// para camara
			if (Variables.getId() == 0) {
				if (Variables.getArra() != null) {
					miarr = Variables.getArra();
					// decodeFile may downsample the displayed bitmap, but miarr keeps the full,
					// undecoded bytes.
					Bitmap bitmap = decodeFile(miarr);
					BitmapDrawable bmd = new BitmapDrawable(bitmap);
					imgedi.setImageDrawable(bmd);
					// A square image matches neither test and keeps whatever posicion Variables
					// already held.
					if (bitmap.getWidth() > bitmap.getHeight()) {
						Variables.setPosicion(Landscape);
					}
					if (bitmap.getWidth() < bitmap.getHeight()) {
						Variables.setPosicion(Portrait);
					}
				}
			}
			// galeria
			else if (Variables.getId() == 1) {
				// The selected path is a content Uri that getPath turns into a file path; maxDim
				// 100 decodes only a small copy of the picture.
				auxbitmap = imageFilePathToBitmap(this, getPath(Variables.getSelectedImagePath()), 100);
				BitmapDrawable bmpaux = new BitmapDrawable(auxbitmap);
				imgedi.setImageDrawable(bmpaux);
				if (auxbitmap.getWidth() > auxbitmap.getHeight()) {
					Variables.setPosicion(Landscape);
				}
				if (auxbitmap.getWidth() < auxbitmap.getHeight()) {
					Variables.setPosicion(Portrait);
				}
				// para mail y Facebook
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Re-encoding gives the gallery case the same byte form as the camera case, so
				// every later path can read miarr; PNG is lossless, so the quality value has no
				// effect.
				auxbitmap.compress(CompressFormat.PNG, 100, baos);
				miarr = baos.toByteArray();
				Variables.setArra(miarr);
			}
			ImageButton btncamara = (ImageButton) findViewById(R.id.boton_ncam);
			btncamara.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {

					// Finishing returns to whichever activity started this one.
					finish();
				}
			});
			ImageButton btnsalir = (ImageButton) findViewById(R.id.boton_save);
			btnsalir.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						// If Salvar throws, the catch only prints the trace and the user stays
						// here; the main screen starts only after a successful save.
						Salvar();
						Intent intent = new Intent(FunFotoFace_Edicion.this, FunFotoFace_Principal.class);
						startActivity(intent);
						finish();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			});
			ImageButton btnface = (ImageButton) findViewById(R.id.boton_face);
			btnface.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					SlidingDrawer sdface = (SlidingDrawer) findViewById(R.id.slidinface);
					if (sdface.isOpened()) {
						sdface.animateClose();
					} else {
						sdface.animateOpen();
					}
				}
			});

			ImageButton botonmail = (ImageButton) findViewById(R.id.boton_mail);
			botonmail.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The dialog collects the address; sending starts from MiDialogo.onClick.
					MiDialogo mio = new MiDialogo(FunFotoFace_Edicion.this);
					mio.show();
				}

			});

			// boton de accesorios: abre el panel deslizable
			ImageButton botondenuevo = (ImageButton) findViewById(R.id.boton_acces);
			final SlidingDrawer sd = (SlidingDrawer) findViewById(R.id.sdaccesorios);
			botondenuevo.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					sd.animateOpen();
				}
			});

		} catch (Exception e) {
			// Any failure above is only logged and execution continues into IniciarFacebook, so
			// buttons after the failing step are left without listeners.
			Log.v("Error oncreate", " " + e.getMessage());
		}
		// A partir de aqui Inicia lo de FACEBOOK
		IniciarFacebook();
	}// cierra oncreate
	
	/**
	 * Requests an ad for the AdView in the already inflated layout.
	 */
	private void iniciarAdMob(){
		
		AdView adView = (AdView)this.findViewById(R.id.ad);
	    adView.loadAd(new AdRequest());
	    
	}

	/**
	 * Wires the Facebook session, login button and share buttons. The session is restored from
	 * SessionStore before the listeners are registered and before isSessionValid is read, so a
	 * stored login shows the post button at once and triggers the profile request. The auth and
	 * logout listeners both receive the upload and post buttons.
	 */
	private void IniciarFacebook() {
		// A missing app id only raises an alert; setup still continues and the Facebook object is
		// built with a null id.
		if (valuesF.getAppId() == null) {
			Util.showAlert(this, "Warnig", "Facebook aplication");
		}
		mUploadButton = (ImageButton) findViewById(R.id.subir);
		mPostButton = (ImageButton) findViewById(R.id.publicar);
		mLoginButton = (LoginButton) findViewById(R.id.login_fff);
		mFacebook = new Facebook(valuesF.getAppId());
		miAsync = new AsyncFacebookRunner(mFacebook);
		final miAuthListener miaut = new miAuthListener(this);
		miaut.setBtnPublish(mPostButton);
		miaut.setBtnUpload(mUploadButton);
		miaut.setMiAsyncRunner(miAsync);
		final miLogoutListener milog = new miLogoutListener(this);
		milog.setBtnPublish(mPostButton);
		milog.setBtnUpload(mUploadButton);
		SessionStore.restore(mFacebook, this);
		SessionEvents.addAuthListener(miaut);
		SessionEvents.addLogoutListener(milog);
		mLoginButton.init(this, mFacebook);
		final miUploadListener uplist = new miUploadListener(this);
		final miDialogListener diallist = new miDialogListener(this, miAsync);
		final miRequestListener reqlist = new miRequestListener();
		// Sends miarr as the picture of a photos.upload POST; uplist receives the response
		// asynchronously.
		mUploadButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Bundle params = new Bundle();
				params.putString("method", "photos.upload");
				params.putByteArray("picture", miarr);
				miAsync.request(null, params, "POST", uplist);
			}
		});
		// Starts hidden whatever the session state, unlike the post button below.
		mUploadButton.setVisibility(View.INVISIBLE);

		// Posting does two things: it uploads the photo exactly as the upload button does, then
		// opens the feed dialog with fixed text and links. The caption reads the static
		// miRequestListener.nombre at click time.
		mPostButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Bundle params = new Bundle();
				params.putString("method", "photos.upload");
				params.putByteArray("picture", miarr);
				miAsync.request(null, params, "POST", uplist);
				Bundle bun = new Bundle();
				bun.putString("message", " ");
				bun.putString("picture",
						"http://portal.example/es/inicio.jsp");
				bun.putString("link",
						"http://www.company.example/web/es/inicio");
				bun.putString("name", "Fun Foto Face para Android App");
				bun.putString("caption", miRequestListener.nombre+ " se está divirtiendo con Fun Foto Face desde su Smartphone Android a través de Fun Foto Face.");
				bun.putString("description",
						"Diviértete editando tus fotos y saca la alegria que llevas dentro.");
				bun.putString("source",
						"http://media.company.example/funfotoface/imgs/fffandroid.jpg");
				mFacebook.dialog(FunFotoFace_Edicion.this, "feed", bun, diallist);
			}
		});
		// Visible only when a restored session is valid.
		mPostButton.setVisibility((mFacebook.isSessionValid()) ? View.VISIBLE
				: View.INVISIBLE);
		if (mFacebook.isSessionValid()) {
			// Asks for the "me" object only with a valid session; reqlist handles the reply.
			miAsync.request("me", reqlist);
		}
	}// cierra inicializar facebook

	/**
	 * Decodes miarr and writes it as a quality-100 JPEG under /sdcard, named from the current
	 * time. Time.month counts from 0, and hour, minute and second are joined without separators or
	 * padding, so 9:05:07 gives the suffix 957. Throws IOException when the file cannot be opened;
	 * the toast shows only after the stream is closed.
	 */
	public void Salvar() throws IOException {
		Time t = new Time();// para guardar tiempo
		t.setToNow();// para guardar tiempo
		String ImageFilePath = "/sdcard";
		String fileName = "FFFAndroid_" + t.year + "_" + t.month + "_" + t.monthDay + "_" + t.hour + t.minute + t.second;
		int quality = 100;
		// Decoding and re-encoding means the PNG bytes from the gallery path are saved as JPEG.
		Bitmap bitsave = BitmapFactory.decodeByteArray(miarr, 0, miarr.length);
		FileOutputStream fileoutstream = new FileOutputStream(ImageFilePath
				+ "/" + fileName + ".jpg");

		BufferedOutputStream bos = new BufferedOutputStream(fileoutstream);
		bitsave.compress(CompressFormat.JPEG, quality, bos);
		bos.flush();
		bos.close();
		Toast.makeText(this, "Tu imagen fue salvada", Toast.LENGTH_LONG).show();
	}

	/**
	 * Turns the tapped row's drawable into an accessory number in Variables, closes the drawer,
	 * starts the editor matching the photo's orientation and finishes this activity.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Variables var = (Variables) l.getItemAtPosition(position);
		final SlidingDrawer sd = (SlidingDrawer) findViewById(R.id.sdaccesorios);
		// Stored before leaving because this activity finishes below; the photo bytes travel on in
		// Variables.
		Variables.setArra(miarr);
		// The idtrans value is the accessory's number, 1 to 48, in the same order the list is
		// filled in inicializarAccesorios. A new accessory needs a branch here and an entry
		// there. A drawable with no match leaves the previous idtrans in place.
		if (var.getVariablesImage() == R.drawable.accesorio_1) {
			Variables.setIdtrans(1);
		} else if (var.getVariablesImage() == R.drawable.accesorio_2) {
			Variables.setIdtrans(2);
		} else if (var.getVariablesImage() == R.drawable.accesorio_3) {
			Variables.setIdtrans(3);
		} else if (var.getVariablesImage() == R.drawable.accesorio_4) {
			Variables.setIdtrans(4);
		} else if (var.getVariablesImage() == R.drawable.accesorio_5) {
			Variables.setIdtrans(5);
		} else if (var.getVariablesImage() == R.drawable.accesorio_6) {
			Variables.setIdtrans(6);
		} else if (var.getVariablesImage() == R.drawable.accesorio_7) {
			Variables.setIdtrans(7);
		} else if (var.getVariablesImage() == R.drawable.accesorio_8) {
			Variables.setIdtrans(8);
		} else if (var.getVariablesImage() == R.drawable.accesorio_9) {
			Variables.setIdtrans(9);
		} else if (var.getVariablesImage() == R.drawable.accesorio_10) {
			Variables.setIdtrans(10);
		} else if (var.getVariablesImage() == R.drawable.accesorio_11) {
			Variables.setIdtrans(11);
		} else if (var.getVariablesImage() == R.drawable.accesorio_12) {
			Variables.setIdtrans(12);
		} else if (var.getVariablesImage() == R.drawable.accesorio_13) {
			Variables.setIdtrans(13);
		} else if (var.getVariablesImage() == R.drawable.accesorio_14) {
			Variables.setIdtrans(14);
		} else if (var.getVariablesImage() == R.drawable.accesorio_15) {
			Variables.setIdtrans(15);
		} else if (var.getVariablesImage() == R.drawable.accesorio_16) {
			Variables.setIdtrans(16);
		} else if (var.getVariablesImage() == R.drawable.accesorio_17) {
			Variables.setIdtrans(17);
		} else if (var.getVariablesImage() == R.drawable.accesorio_18) {
			Variables.setIdtrans(18);
		} else if (var.getVariablesImage() == R.drawable.accesorio_19) {
			Variables.setIdtrans(19);
		} else if (var.getVariablesImage() == R.drawable.accesorio_20) {
			Variables.setIdtrans(20);
		} else if (var.getVariablesImage() == R.drawable.accesorio_21) {
			Variables.setIdtrans(21);
		} else if (var.getVariablesImage() == R.drawable.accesorio_22) {
			Variables.setIdtrans(22);
		} else if (var.getVariablesImage() == R.drawable.accesorio_23) {
			Variables.setIdtrans(23);
		} else if (var.getVariablesImage() == R.drawable.accesorio_24) {
			Variables.setIdtrans(24);
		} else if (var.getVariablesImage() == R.drawable.accesorio_25) {
			Variables.setIdtrans(25);
		} else if (var.getVariablesImage() == R.drawable.accesorio_26) {
			Variables.setIdtrans(26);
		} else if (var.getVariablesImage() == R.drawable.accesorio_27) {
			Variables.setIdtrans(27);
		} else if (var.getVariablesImage() == R.drawable.accesorio_28) {
			Variables.setIdtrans(28);
		} else if (var.getVariablesImage() == R.drawable.accesorio_29) {
			Variables.setIdtrans(29);
		} else if (var.getVariablesImage() == R.drawable.accesorio_30) {
			Variables.setIdtrans(30);
		} else if (var.getVariablesImage() == R.drawable.accesorio_31) {
			Variables.setIdtrans(31);
		} else if (var.getVariablesImage() == R.drawable.accesorio_32) {
			Variables.setIdtrans(32);
		} else if (var.getVariablesImage() == R.drawable.accesorio_33) {
			Variables.setIdtrans(33);
		} else if (var.getVariablesImage() == R.drawable.accesorio_34) {
			Variables.setIdtrans(34);
		} else if (var.getVariablesImage() == R.drawable.accesorio_35) {
			Variables.setIdtrans(35);
		} else if (var.getVariablesImage() == R.drawable.accesorio_36) {
			Variables.setIdtrans(36);
		} else if (var.getVariablesImage() == R.drawable.accesorio_37) {
			Variables.setIdtrans(37);
		} else if (var.getVariablesImage() == R.drawable.accesorio_38) {
			Variables.setIdtrans(38);
		} else if (var.getVariablesImage() == R.drawable.accesorio_39) {
			Variables.setIdtrans(39);
		} else if (var.getVariablesImage() == R.drawable.accesorio_40) {
			Variables.setIdtrans(40);
		} else if (var.getVariablesImage() == R.drawable.accesorio_41) {
			Variables.setIdtrans(41);
		} else if (var.getVariablesImage() == R.drawable.accesorio_42) {
			Variables.setIdtrans(42);
		} else if (var.getVariablesImage() == R.drawable.accesorio_43) {
			Variables.setIdtrans(43);
		} else if (var.getVariablesImage() == R.drawable.accesorio_44) {
			Variables.setIdtrans(44);
		} else if (var.getVariablesImage() == R.drawable.accesorio_45) {
			Variables.setIdtrans(45);
		} else if (var.getVariablesImage() == R.drawable.accesorio_46) {
			Variables.setIdtrans(46);
		} else if (var.getVariablesImage() == R.drawable.accesorio_47) {
			Variables.setIdtrans(47);
		} else if (var.getVariablesImage() == R.drawable.accesorio_48) {
			Variables.setIdtrans(48);
		}
		sd.animateClose();
		// Example: a 600x800 photo set posicion to 2 in onCreate and opens DragAndDrop; 800x600
		// set 1 and opens DragAndDropLandscape. Any other value starts nothing, yet finish still
		// runs.
		if (Variables.getPosicion() == Portrait) {
			Intent denuevo = new Intent(this, DragAndDrop.class);
			startActivity(denuevo);
		} else if (Variables.getPosicion() == Landscape) {
			Intent denuevo = new Intent(this,
					DragAndDropLandscape.class);
			startActivity(denuevo);
		}
		finish();
	};

	/**
	 * Renders each entry as a single image using the iconrow_cc layout. items is the same list the
	 * superclass holds, so rows added through add() are visible here.
	 */
	public class IconListViewAdapter extends ArrayAdapter<Variables> {
		private ArrayList<Variables> items;

		public IconListViewAdapter(Context context, int textViewResourceId,
				ArrayList<Variables> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Reuses convertView when one is given and inflates a new row only when there is
			// nothing to recycle.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.iconrow_cc, null);
			}
			Variables o = items.get(position);
			// A null entry leaves a recycled row showing its previous image.
			if (o != null) {
				ImageView desc = (ImageView) v.findViewById(R.id.accesorio);
				if (desc != null) {
					desc.setImageResource(o.getVariablesImage());
				}
			}
			return v;
		}
	}

	/**
	 * Builds 48 entries, accesorio_1 to accesorio_48 in that order, and appends them to the
	 * adapter. The field is pointed at a fresh list here while the adapter keeps the list from
	 * onCreate; the loop copies the entries into that one, so the row at position n holds
	 * accesorio_(n+1). Each call appends another 48, and onCreate calls it once.
	 */
	private void inicializarAccesorios() {
		try {
			m_accesorios = new ArrayList<Variables>();
			Variables o1 = new Variables();
			o1.setVariablesImage(R.drawable.accesorio_1);
			Variables o2 = new Variables();
			o2.setVariablesImage(R.drawable.accesorio_2);
			Variables o3 = new Variables();
			o3.setVariablesImage(R.drawable.accesorio_3);
			Variables o4 = new Variables();
			o4.setVariablesImage(R.drawable.accesorio_4);
			Variables o5 = new Variables();
			o5.setVariablesImage(R.drawable.accesorio_5);
			Variables o6 = new Variables();
			o6.setVariablesImage(R.drawable.accesorio_6);
			Variables o7 = new Variables();
			o7.setVariablesImage(R.drawable.accesorio_7);
			Variables o8 = new Variables();
			o8.setVariablesImage(R.drawable.accesorio_8);
			Variables o9 = new Variables();
			o9.setVariablesImage(R.drawable.accesorio_9);
			Variables o10 = new Variables();
			o10.setVariablesImage(R.drawable.accesorio_10);
			Variables o11 = new Variables();
			o11.setVariablesImage(R.drawable.accesorio_11);
			Variables o12 = new Variables();
			o12.setVariablesImage(R.drawable.accesorio_12);
			Variables o13 = new Variables();
			o13.setVariablesImage(R.drawable.accesorio_13);
			Variables o14 = new Variables();
			o14.setVariablesImage(R.drawable.accesorio_14);
			Variables o15 = new Variables();
			o15.setVariablesImage(R.drawable.accesorio_15);
			Variables o16 = new Variables();
			o16.setVariablesImage(R.drawable.accesorio_16);
			Variables o17 = new Variables();
			o17.setVariablesImage(R.drawable.accesorio_17);
			Variables o18 = new Variables();
			o18.setVariablesImage(R.drawable.accesorio_18);
			Variables o19 = new Variables();
			o19.setVariablesImage(R.drawable.accesorio_19);
			Variables o20 = new Variables();
			o20.setVariablesImage(R.drawable.accesorio_20);
			Variables o21 = new Variables();
			o21.setVariablesImage(R.drawable.accesorio_21);
			Variables o22 = new Variables();
			o22.setVariablesImage(R.drawable.accesorio_22);
			Variables o23 = new Variables();
			o23.setVariablesImage(R.drawable.accesorio_23);
			Variables o24 = new Variables();
			o24.setVariablesImage(R.drawable.accesorio_24);
			Variables o25 = new Variables();
			o25.setVariablesImage(R.drawable.accesorio_25);
			Variables o26 = new Variables();
			o26.setVariablesImage(R.drawable.accesorio_26);
			Variables o27 = new Variables();
			o27.setVariablesImage(R.drawable.accesorio_27);
			Variables o28 = new Variables();
			o28.setVariablesImage(R.drawable.accesorio_28);
			Variables o29 = new Variables();
			o29.setVariablesImage(R.drawable.accesorio_29);
			Variables o30 = new Variables();
			o30.setVariablesImage(R.drawable.accesorio_30);
			Variables o31 = new Variables();
			o31.setVariablesImage(R.drawable.accesorio_31);
			Variables o32 = new Variables();
			o32.setVariablesImage(R.drawable.accesorio_32);
			Variables o33 = new Variables();
			o33.setVariablesImage(R.drawable.accesorio_33);
			Variables o34 = new Variables();
			o34.setVariablesImage(R.drawable.accesorio_34);
			Variables o35 = new Variables();
			o35.setVariablesImage(R.drawable.accesorio_35);
			Variables o36 = new Variables();
			o36.setVariablesImage(R.drawable.accesorio_36);
			Variables o37 = new Variables();
			o37.setVariablesImage(R.drawable.accesorio_37);
			Variables o38 = new Variables();
			o38.setVariablesImage(R.drawable.accesorio_38);
			Variables o39 = new Variables();
			o39.setVariablesImage(R.drawable.accesorio_39);
			Variables o40 = new Variables();
			o40.setVariablesImage(R.drawable.accesorio_40);
			Variables o41 = new Variables();
			o41.setVariablesImage(R.drawable.accesorio_41);
			Variables o42 = new Variables();
			o42.setVariablesImage(R.drawable.accesorio_42);
			Variables o43 = new Variables();
			o43.setVariablesImage(R.drawable.accesorio_43);
			Variables o44 = new Variables();
			o44.setVariablesImage(R.drawable.accesorio_44);
			Variables o45 = new Variables();
			o45.setVariablesImage(R.drawable.accesorio_45);
			Variables o46 = new Variables();
			o46.setVariablesImage(R.drawable.accesorio_46);
			Variables o47 = new Variables();
			o47.setVariablesImage(R.drawable.accesorio_47);
			Variables o48 = new Variables();
			o48.setVariablesImage(R.drawable.accesorio_48);
			m_accesorios.add(o1);
			m_accesorios.add(o2);
			m_accesorios.add(o3);
			m_accesorios.add(o4);
			m_accesorios.add(o5);
			m_accesorios.add(o6);
			m_accesorios.add(o7);
			m_accesorios.add(o8);
			m_accesorios.add(o9);
			m_accesorios.add(o10);
			m_accesorios.add(o11);
			m_accesorios.add(o12);
			m_accesorios.add(o13);
			m_accesorios.add(o14);
			m_accesorios.add(o15);
			m_accesorios.add(o16);
			m_accesorios.add(o17);
			m_accesorios.add(o18);
			m_accesorios.add(o19);
			m_accesorios.add(o20);
			m_accesorios.add(o21);
			m_accesorios.add(o22);
			m_accesorios.add(o23);
			m_accesorios.add(o24);
			m_accesorios.add(o25);
			m_accesorios.add(o26);
			m_accesorios.add(o27);
			m_accesorios.add(o28);
			m_accesorios.add(o29);
			m_accesorios.add(o30);
			m_accesorios.add(o31);
			m_accesorios.add(o32);
			m_accesorios.add(o33);
			m_accesorios.add(o34);
			m_accesorios.add(o35);
			m_accesorios.add(o36);
			m_accesorios.add(o37);
			m_accesorios.add(o38);
			m_accesorios.add(o39);
			m_accesorios.add(o40);
			m_accesorios.add(o41);
			m_accesorios.add(o42);
			m_accesorios.add(o43);
			m_accesorios.add(o44);
			m_accesorios.add(o45);
			m_accesorios.add(o46);
			m_accesorios.add(o47);
			m_accesorios.add(o48);
			Log.i("Añadidos ", "" + m_accesorios.size());
		} catch (Exception e) {
			// If creation fails before the adds, the list is empty and the loop below adds
			// nothing.
			Log.e("BACKGROUND_PROC", e.getMessage());
		}
		if (m_accesorios != null && m_accesorios.size() > 0) {
			for (int i = 0; i < m_accesorios.size(); i++) {
				m_adapter.add(m_accesorios.get(i));
			}
		}
		// Redraws the list once all entries are in the adapter.
		m_adapter.notifyDataSetChanged();
	}// inicia Accesorios Cierra

	/**
	 * Builds the request XML for the mail web service and passes it with miarr to
	 * emailWS.setEmail, returning that call's result. The shape is mail holding from-address,
	 * lst-to with a single to-address, subject and message; the recipient is the dialog text
	 * exactly as typed. Called from srvMail's background thread.
	 */
	public boolean enviar_mail(String correo) {
		Element root = new Element("mail");
		Element de = new Element("from-address");
		Element list = new Element("lst-to");
		Element para = new Element("to-address");
		Element subject = new Element("subject");
		Element msj = new Element("message");
		de.setText("sender@company.example");
		para.setText(correo);
		subject.setText("Fotografía de Fun Foto Face para Android");
		msj
				.setText("Hola has recibido la fotografía de parte de la aplicación de Fun Foto Face para Android");
		root.addContent(de);
		list.addContent(para);
		root.addContent(list);
		root.addContent(subject);
		root.addContent(msj);
		Document doc = new Document(root);// Crear documento xml
		XMLOutputter outt = new XMLOutputter();// Extraer archivo en formato cadena
		emailWS ews = new emailWS();
		boolean enviado = false;
		// The document is serialized twice, once for the log and once for the call; both calls
		// give the same string.
		Log.v("Fun Foto Face Email", "XML  " + outt.outputString(doc));
		if (!ews.setEmail(outt.outputString(doc), miarr)) {
			Log.v("Error uno fotoooooo", "falsooooo");
			enviado = false;
		} else {
			enviado = true;
		}
		return enviado;
	}// cierra enviar mail

	/**
	 * Reads the file twice: first only for its bounds, then to decode with a sample size. s starts
	 * at 1 and grows by 1 for each halving that keeps both sides at least maxDim. Example with
	 * maxDim 100 and an 800x600 image: 400x300 gives s 2, 200x150 gives s 3, then 100x75 fails the
	 * test, so s is 3. Returns null when an IOException occurs.
	 */
	public static Bitmap imageFilePathToBitmap(Context c, String path,
			int maxDim) {
		Bitmap bmp = null;

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		try {
			FileInputStream entrada = new FileInputStream(path);
			BitmapFactory.decodeStream(entrada, null, opts);
			entrada.close();
			int w = opts.outWidth, h = opts.outHeight;

			int s = 1;
			while (w / 2 >= maxDim && h / 2 >= maxDim) {
				w /= 2;
				h /= 2;
				s++;
			}

			// The same options object is reused, so the bounds flag must be cleared or the second
			// pass would again return no bitmap.
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = s;
			entrada = new FileInputStream(path);
			bmp = BitmapFactory.decodeStream(entrada, null,
					opts);
			entrada.close();

		} catch (IOException e) {
			Log.v("Error Mail", " " + e.getMessage());
		}
		return bmp;
	}

	/**
	 * Looks up the DATA column for a media Uri and returns the first row's file path, or null when
	 * the query gives no cursor. Expects at least one row; managedQuery ties the cursor to this
	 * activity's lifecycle.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		}
		return null;
	}

	/**
	 * The first pass reads only the bounds. If either side exceeds 845, scale is 2 raised to the
	 * rounded log base 0.5 of 845 over the longer side. Example: 3264x2448 gives 845/3264 ≈ 0.259,
	 * a log ratio ≈ 1.95, rounded to 2, so scale 4 and an 816x612 bitmap. Rounding can keep scale
	 * 1 just above the limit: a longer side of 1000 gives a ratio of 0.845 and a log ratio ≈ 0.24,
	 * which rounds to 0.
	 */
	private Bitmap decodeFile(byte[] arra) {
		final int IMAGE_MAX_SIZE = 845;
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(arra, 0, arra.length, o);
		int scale = 1;
		if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
			scale = (int) Math.pow(
					2,
					(int) Math.round(Math.log(IMAGE_MAX_SIZE
							/ (double) Math.max(o.outHeight, o.outWidth))
							/ Math.log(0.5)));
		}

		// Decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		// A fresh options object, so the bounds-only flag from the first pass does not apply here.
		o2.inSampleSize = scale;
		return BitmapFactory.decodeByteArray(arra, 0, arra.length, o2);
	}

	/**
	 * Asks for an address; OK copies it into the outer field correos and starts srvMail, Cancel
	 * just closes. Either button dismisses the dialog.
	 */
	class MiDialogo extends Dialog implements OnClickListener {
		Context con;
		Button btn_ok, btn_cancel;
		EditText text;

		public MiDialogo(Context context) {
			super(context);
			con = context;
			setContentView(R.layout.custom_dialog);
			btn_ok = (Button) findViewById(R.id.boton_aceptar_mail);
			btn_cancel = (Button) findViewById(R.id.boton_cancelar_mail);
			text = (EditText) findViewById(R.id.textedit);
			btn_ok.setOnClickListener(this);
			btn_cancel.setOnClickListener(this);
		}

		public void onClick(View v) {
			if (v == btn_cancel) {
				this.dismiss();
			}
			if (v == btn_ok) {
				// Written before execute(), so the background task reads the text typed here.
				correos = text.getText().toString();
				Log.v("FFF", " cosa " + correos);
				srvMail srvmail = new srvMail();
				srvmail.execute();
				this.dismiss();
			}
		}

	}

	/**
	 * Runs the mail send off the UI thread behind a progress dialog. The ProgressDialog is built
	 * when the task object is created, inside the dialog's click handler on the UI thread.
	 */
	private class srvMail extends AsyncTask<Void, Void, Boolean> {
		private ProgressDialog dialo = new ProgressDialog(
				FunFotoFace_Edicion.this);

		@Override
		protected void onPreExecute() {
			dialo.setMessage("Enviando correo...");
			dialo.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean enviado = false;
			// With no active connection the web service is never called and the result is false.
			if (InternetConexion.estaConectado(getSystemService(Context.CONNECTIVITY_SERVICE))) {
				if (enviar_mail(correos))
					enviado = true;
				else
					enviado = false;
			} else {
				enviado = false;
			}
			return enviado;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Checked first so that dismiss runs only on a dialog that is still showing.
			if (dialo.isShowing()) {
				dialo.dismiss();
			}
			// Any false result, whether from no connection or from setEmail returning false, shows
			// the same connection message.
			if (!result)
				Toast
						.makeText(
								FunFotoFace_Edicion.this,
								"No estas conectado a ninguan red de datos. Comprueba la red.",
								Toast.LENGTH_LONG).show();
			else {
				Toast.makeText(FunFotoFace_Edicion.this,
						"El correo se ha enviado con éxito.", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

}
