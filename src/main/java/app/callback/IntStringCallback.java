/*
 * Callback contract receiving a request code, a position and a string result.
 */
package app.callback;

public interface IntStringCallback {
  void onResult(int requestCode, int position, String data);
}
