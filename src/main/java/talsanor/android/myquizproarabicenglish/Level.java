package talsanor.android.myquizproarabicenglish;

import android.app.Application;
import android.graphics.Typeface;

/** The application: loads the Arabic typeface that the quiz screens set on their options. */
public class Level extends Application {
	public static Typeface tfarabic;
	@Override
	public void onCreate() {
		super.onCreate();
		tfarabic = Typeface.createFromAsset(getAssets(), "fonts/arabic.ttf");
	}
}
