/*
 * Static holder through which the main screen passes the chosen image on to other screens. Album
 * picks are stored as a content URI with id 1, and camera shots as encoded bytes with id 0. All
 * fields except VariablesImage are static and shared across the process, so values persist between
 * activities until they are overwritten.
 */
package com.brisarix.FunFotoFace.Clas;

import android.net.Uri;

public class Variables {

	@SuppressWarnings("unused")
	private int VariablesImage;
		
	private static int Posicion;
	
	private static byte[] arraedi;
	private  static int idtrans = 0;
	/**Indica la dirección de la imagen*/
	private static Uri selectedImagePath;
	/**Indica tipo de Imagen*/
	private static int id;
	
	/** Variable para almacenar la imagen seleccionada para editar*/
	private static byte [] arra;
	 
	public static int getPosicion() {
		return Posicion;
	}
	public static void setPosicion(int posicion) {
		Posicion = posicion;
	}
	

	public int getVariablesImage() {
		return VariablesImage;
	}

	public void setVariablesImage(int variablesImage) {
		VariablesImage = variablesImage;
	}
	
	
	
	
	public static byte[] getArraedi() {
		return arraedi;
	}
	public static void setArraedi(byte[] arraedi) {
		Variables.arraedi = arraedi;
	}
	
	
	
	public static int getIdtrans() {
		return idtrans;
	}
	public static void setIdtrans(int idtrans) {
		Variables.idtrans = idtrans;
	}
	public static int getId() {
		return id;
	}
	public static void setId(int id) {
		Variables.id = id;
	}
	public static Uri getSelectedImagePath() {
		return selectedImagePath;
	}
	public static void setSelectedImagePath(Uri selectedImagePath) {
		Variables.selectedImagePath = selectedImagePath;
	}
	public static byte[] getArra() {
		return arra;
	}
	public static void setArra(byte[] arra) {
		Variables.arra = arra;
	}
	
}
