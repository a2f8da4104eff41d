/*
 * Clickable span drawn with normalColor text on backgroundColor, with no underline.
 */
package app.text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable text drawn in its own colour on a background colour, without an underline.
 */
public abstract class HighlightSpan extends ClickableSpan {
    public int normalColor;
    public int pressedColor;
    public int backgroundColor;

    public HighlightSpan(int normalColor, int pressedColor, int backgroundColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces ClickableSpan's default link look: this colour takes the place of the link
        // colour, and the underline is turned off.
        ds.setColor(normalColor);
        ds.bgColor = backgroundColor;
        ds.setUnderlineText(false);
    }
}
