/*
 * Stand-in for the location SDK's request parameters (the SDK can't be had here).
 */
package com.ralnevan.android.sdk;

class v {

	String valor;
	long momento;

	void a(String valor) {
		this.valor = valor;
	}

	void a(long momento) {
		this.momento = momento;
	}
}
