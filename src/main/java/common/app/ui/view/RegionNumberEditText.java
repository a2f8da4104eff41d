/*
 * Edit text limited to digit input, set in the two-argument constructor, which the one-argument
 * one chains to.
 */
package common.app.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 数量输入框（只收数字）
 */
public class RegionNumberEditText extends AppCompatEditText {

    public RegionNumberEditText(Context context) {
        this(context, null);
    }

    public RegionNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it replaces any inputType given in XML.
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
