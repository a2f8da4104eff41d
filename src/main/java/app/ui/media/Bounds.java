/*
 * Plain holder for start and end coordinates plus a width and height. The constructor stores the
 * six ints as given and does not check that they agree.
 */
package app.ui.media;

public class Bounds {
    public int startX, startY, endX, endY, width, height;

    public Bounds(int startX, int startY, int endX, int endY, int width, int height) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.width = width;
        this.height = height;
    }
}
