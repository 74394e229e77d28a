/*
 * Creates a StoreManagement bound to this activity in onCreate and keeps it in a package-visible
 * field.
 */
package com.obdevan.memorygame.ro;

import android.app.Activity;
import android.os.Bundle;

import db.StoreManagement;

public class MainActivity extends Activity {
	StoreManagement storeManagement;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		storeManagement = new StoreManagement(this);
	}
}
