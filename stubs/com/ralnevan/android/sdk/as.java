/*
 * Stand-in for the location SDK's settings (the SDK can't be had here): the eight settings that
 * PersistentLocationManager reads and writes. Nothing is enabled by default and both frequencies
 * start at the minimum.
 */
package com.ralnevan.android.sdk;

class as {

	private boolean entregarNotificaciones;
	private boolean rastrearUbicacion;
	private int frecuenciaUbicacion = PersistentLocationManager.MIN_UPDATES_FREQUENCY;
	private boolean usarGps;
	private int frecuenciaGps = PersistentLocationManager.MIN_GPS_FREQUENCY;
	private boolean enviarEstadisticas;
	private int iconoNotificacion;
	private int iconoDetalles;

	boolean a() {
		return entregarNotificaciones;
	}

	boolean b() {
		return rastrearUbicacion;
	}

	int c() {
		return frecuenciaUbicacion;
	}

	boolean d() {
		return usarGps;
	}

	int e() {
		return frecuenciaGps;
	}

	boolean f() {
		return enviarEstadisticas;
	}

	int g() {
		return iconoNotificacion;
	}

	int h() {
		return iconoDetalles;
	}

	void a(boolean valor) {
		entregarNotificaciones = valor;
	}

	void b(boolean valor) {
		rastrearUbicacion = valor;
	}

	void a(int valor) {
		frecuenciaUbicacion = valor;
	}

	void c(boolean valor) {
		usarGps = valor;
	}

	void b(int valor) {
		frecuenciaGps = valor;
	}

	void d(boolean valor) {
		enviarEstadisticas = valor;
	}

	void c(int valor) {
		iconoNotificacion = valor;
	}

	void d(int valor) {
		iconoDetalles = valor;
	}
}
