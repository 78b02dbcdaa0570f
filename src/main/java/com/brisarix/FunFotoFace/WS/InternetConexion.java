/*
 * Reports whether the device has a connected network. The caller passes the connectivity service
 * object, and it is cast to ConnectivityManager, so any other type throws ClassCastException.
 */
package com.brisarix.FunFotoFace.WS;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConexion {

	//Verificamos que el dispositivo esté conectado.
		public static boolean estaConectado(Object conexionMgr) {
			
			// Creo variable tipo boolean, que va a ser devuelta por el metodo
			boolean conectado = false;
			
			// Creamos el objeto tipo ConnectivityManager
			ConnectivityManager infoNetworkMgr = (ConnectivityManager) conexionMgr;
			
			//Creamos el objeto tipo NetworkInfo
			// El metodo getActiveNetworkInfo() devuelve informacion de la conexion actual.
			 NetworkInfo network = infoNetworkMgr.getActiveNetworkInfo();
			
			// Si hay conexion, continuara
			if(network != null) {
				
				// Verifica la conexion a internet, retorna 'verdadero' o 'falso'
				conectado = network.isConnected();
			}
			
			return conectado;
		}	
	
}
