package talsanor.android.myquizproarabicenglish;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
