/*
 * Callback that delivers a string value together with two positions, posOut and posIn.
 */
package app.ui.callback;

public interface ValueCallback2 {

    void onValue(int posOut, int posIn, String value);
}
