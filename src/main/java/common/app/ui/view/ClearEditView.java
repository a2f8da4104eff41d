/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. Focus changes and text changes both decide the icon's
 * visibility, which is reported to an optional VisibilityListener. A tap released over the icon
 * sets the clearing flag around setText(""), so onTextChanged can tell a clear tap apart and
 * notify the ClearClickListener.
 */
package common.app.ui.view;

import app.bus.DrawableRes;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ClearEditView extends EditText implements
        View.OnFocusChangeListener, TextWatcher {

    private Drawable clearIcon;
    private boolean focused;
    private boolean clearing;

    public ClearEditView(Context context) {
        this(context, null);
    }

    public ClearEditView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 is the right-hand drawable; one given in the layout is kept, otherwise the
        // default delete selector is used.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(getContext(), DrawableRes.delete_selector);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size or the icon would have empty bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        setClearIconVisible(false);

        setOnFocusChangeListener(this);

        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) {
            // Regaining focus shows the icon only if text is present.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes while unfocused, e.g. set from code, leave the icon hidden.
        if (focused) {
            setClearIconVisible(s.length() > 0);
            if (visibilityListener != null) visibilityListener.onVisibilityChanged(s.length() > 0);
        }
        // Runs only while a tap on the clear icon empties the text, so onClear is reported once
        // per tap.
        if (clearing && clearClickListener != null) clearClickListener.onClear();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only checked while the icon is showing, since setClearIconVisible removes it
            // otherwise.
            if (getCompoundDrawables()[2] != null) {
                // Touch released within the right-hand clear icon
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    clearing = true;
                    setText("");
                    clearing = false;
                }
            }
        }
        // The event still goes to EditText, so normal touch handling runs as well.
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);

        if (visibilityListener != null) visibilityListener.onVisibilityChanged(visible);
    }

    private VisibilityListener visibilityListener = null;

    public interface VisibilityListener {
        void onVisibilityChanged(boolean show);
    }

    public void setCanVisibleListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    private ClearClickListener clearClickListener;

    public interface ClearClickListener {
        void onClear();
    }

    public void setClearClickListener(ClearClickListener clearListener) {
        this.clearClickListener = clearListener;
    }

}
