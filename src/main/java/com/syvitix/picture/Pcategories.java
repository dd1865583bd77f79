/*
 * Loads the category layout and sets a click listener on the ANIMALS view that starts the Flags
 * quiz screen.
 */
package com.syvitix.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import talsanor.android.myquizproarabicenglish.R;

/** Picture categories: the app's start; ANIMALS opens the picture quiz. */
public class Pcategories extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pcategories);
		findViewById(R.id.animals).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Pcategories.this is needed because a plain this here would be the anonymous
				// listener, which is not a Context.
				startActivity(new Intent(Pcategories.this, Flags.class));
			}
		});
	}
}
