/*
 * Only the two-argument constructor exists, so the button can be inflated from XML but cannot be
 * built in code from a Context alone.
 */
package com.shop.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's styled button of the invoice form.
 */
public class ButtonStyle extends AppCompatButton {

    public ButtonStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
