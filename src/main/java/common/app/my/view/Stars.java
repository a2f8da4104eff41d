/*
 * Wraps AppCompatRatingBar, exposing its rating and indicator mode under app-specific method
 * names.
 */
package common.app.my.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * 星级（评分）
 */
public class Stars extends AppCompatRatingBar {

    public Stars(Context context) {
        super(context);
    }

    public Stars(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarMark(float mark) {
        setRating(mark);
    }

    public float getStarMark() {
        return getRating();
    }

    /**
     * With true, setIsIndicator makes the bar display-only so touches cannot change the rating;
     * false makes it editable again.
     */
    public void setReadOnly(boolean readOnly) {
        setIsIndicator(readOnly);
    }
}
