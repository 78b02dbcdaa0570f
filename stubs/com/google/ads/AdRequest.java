/*
 * Stand-in for AdMob's ad request (com.google.ads), an ad service that can't be had here: it
 * carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
