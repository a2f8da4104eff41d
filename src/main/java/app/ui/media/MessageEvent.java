/*
 * Event with an int code and an optional payload; setWhat returns this so the code can be set
 * inline.
 */
package app.ui.media;

public class MessageEvent {
    public int what;
    public Object obj;

    public MessageEvent setWhat(int what) {
        this.what = what;
        return this;
    }
}
