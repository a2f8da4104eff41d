/*
 * Image view for the large-image viewer; it only passes both constructors to AppCompatImageView
 * and adds nothing.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 查看大图的图片
 */
public class DragImageView extends AppCompatImageView {

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
