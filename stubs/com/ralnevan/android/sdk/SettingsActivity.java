/*
 * Stand-in for the location SDK's settings screen (the SDK can't be had here): a plain activity.
 */
package com.ralnevan.android.sdk;

import android.app.Activity;

public class SettingsActivity extends Activity {
}
