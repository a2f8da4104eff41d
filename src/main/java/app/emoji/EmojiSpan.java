/*
 * Span that draws an emoji drawable resource as a size-by-size pixel square. The drawable is
 * loaded the first time it is asked for and then kept in the drawable field.
 */
package app.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class EmojiSpan extends DynamicDrawableSpan {
  public final Context context;
  public final int resourceId;
  public final int size;
  public Drawable drawable;

  public EmojiSpan(Context context, int resourceId, int size) {
    this.context = context;
    this.resourceId = resourceId;
    this.size = size;
  }

  @Override
  public Drawable getDrawable() {
    // If loading throws, drawable stays null. This call then returns null and the next call tries
    // again.
    if (drawable == null) {
      try {
        Drawable resDrawable = context.getResources().getDrawable(resourceId);
        drawable = resDrawable;
        drawable.setBounds(0, 0, size, size);
      } catch (Exception ex) {
      }
    }
    return drawable;
  }
}
