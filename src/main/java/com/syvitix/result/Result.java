package com.syvitix.result;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import talsanor.android.myquizproarabicenglish.R;

/** Shows the score that the quiz passes as a decimal string under "string". */
public class Result extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		((TextView) findViewById(R.id.score)).setText(getIntent().getStringExtra("string"));
	}
}
