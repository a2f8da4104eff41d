/*
 * Builds SpannableStrings for text views: whole-text size spans from dimension resources,
 * TextAppearanceSpans carrying size, color and font family, and clickable ranges through
 * HighlightSpan. Colors are resolved from resource ids through the ApplicationHolder context, so
 * callers pass ids, not color values.
 */
package app.util2;

import app.bus.ApplicationHolder;
import app.bus.ColorRes;
import app.text.span.HighlightSpan;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

public class SpanUtils {

    public static SpannableString createSizedText(Context context, int resId, int sizeId) {
        Resources r = context.getResources();
        // getDimension returns pixels as a float, and adding 0.5 rounds them; AbsoluteSizeSpan
        // with dip false reads the size as pixels.
        int size = (int) (r.getDimension(sizeId) + 0.5f);

        String text = context.getString(resId);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(size, false),
                0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public static SpannableString createStyledResText(Context context, int resId, int textSize, int color, String ... typeface) {
        String text = context.getString(resId);

        return applyTextAppearance(text,0,text.length(),textSize,color,typeface);
    }

    /**
     * start and end must lie within the text, or setSpan throws IndexOutOfBoundsException.
     * textSize goes to TextAppearanceSpan as pixels.
     */
    public static SpannableString applyTextAppearance(String text, int start, int end, int textSize, int color, String ... typeface) {
        ColorStateList csl = ColorStateList.valueOf(ContextCompat.getColor(ApplicationHolder.getContext(), color));

        // "blod" is used when no typeface is passed or the first is null; only the first vararg is
        // ever read.
        String fontFamilyName = "blod";

        if(typeface != null && typeface.length > 0 && typeface[0] != null) {
             fontFamilyName = typeface[0];
        }


        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(fontFamilyName,Typeface.NORMAL,textSize,csl,null),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public static SpannableString createStyledText(String text, int textSize, int color, String ... typeface) {
        // Null text becomes "", so the span covers the empty range 0 to 0.
        String safeText = text == null ? "" : text;
        return applyTextAppearance(safeText,0,safeText.length(),textSize,color,typeface);
    }


    public static SpannableString createClickableText(String content, int start, int end, int normalColor, int pressedColor, final ClickListener listener) {

        SpannableString ss = new SpannableString(content);

        // Normal and pressed colors come from resource ids, with a transparent background. A click
        // reaches the listener only when one was given.
        int nc = ContextCompat.getColor(ApplicationHolder.getContext(), normalColor);
        int pc = ContextCompat.getColor(ApplicationHolder.getContext(), pressedColor);
        int bg_color = ContextCompat.getColor(ApplicationHolder.getContext(), ColorRes.transparent);

        HighlightSpan span = new HighlightSpan(nc, pc, bg_color) {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }

            }
        };
        ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }


    /**
     * Receives the view whose text span was clicked.
     */
    public interface ClickListener {

        void onClick(View view);

    }

}
