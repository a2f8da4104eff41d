package com.even.mricheditor.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.even.mricheditor.ActionType;
import com.even.mricheditor.RichEditorAction;

/**
 * Stand-in for MRichEditor's toolbar button: runs its action on the editor, and shows in the
 * activated or deactivated colour (colour resources) whether its style is on at the cursor.
 */
public class ActionImageView extends AppCompatImageView {
    ActionType actionType;
    RichEditorAction richEditorAction;
    int activatedColor, deactivatedColor;

    public ActionImageView(Context context) {
        this(context, null);
    }

    public ActionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionType(ActionType type) { actionType = type; }
    public void setRichEditorAction(RichEditorAction action) { richEditorAction = action; }

    public void setActivatedColor(int colorRes) {
        activatedColor = colorRes;
    }

    public void setDeactivatedColor(int colorRes) {
        deactivatedColor = colorRes;
        setColorFilter(ContextCompat.getColor(getContext(), colorRes));
    }

    public void command() {
        if (richEditorAction != null && actionType != null) richEditorAction.command(actionType);
    }

    public void notifyFontStyleChange(ActionType type, String value) {
        if (type != actionType) return;
        setColorFilter(ContextCompat.getColor(getContext(), "true".equals(value) ? activatedColor : deactivatedColor));
    }
}
