/*
 * Process-wide wrapper over the private "newsc" SharedPreferences file for reading and writing
 * boolean flags. It is created from the first context passed to getInstance.
 */
package app.emoji;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

  public static PrefsStore instance;
  public SharedPreferences prefs;
  public String prefsName = "newsc";

  public PrefsStore(Context context) {
    this.prefs = context.getSharedPreferences("newsc", Context.MODE_PRIVATE);
  }

  public static PrefsStore getInstance(Context context) {
    if (instance == null) {
      instance = new PrefsStore(context);
    }
    return instance;
  }

  public boolean getBoolean(String key) {
    // A key that is absent reads as true, so flags default to on.
    return prefs.getBoolean(key, true);
  }

  public void putBoolean(String key, boolean value) {
    // apply() writes in the background without blocking the caller.
    prefs.edit().putBoolean(key, value).apply();
  }

}
