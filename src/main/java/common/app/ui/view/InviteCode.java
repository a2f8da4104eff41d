/*
 * Builds a six-box code entry from a layout, with one EditText per character, and wires focus
 * between the boxes. linkInputs gives every box a text watcher that moves focus forward once an
 * empty box receives one character. Boxes two to six also get a delete-key listener that, when the
 * box is empty, moves focus back and clears the previous box. getAllText joins the trimmed
 * contents of all six boxes in order.
 */
package common.app.ui.view;

import app.bus.IdRes;
import app.bus.LayoutRes;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InviteCode extends LinearLayout {


    public EditText codeInput1;
    public EditText codeInput2;
    public EditText codeInput3;
    public EditText codeInput4;
    public EditText codeInput5;
    public EditText codeInput6;

    public InviteCode(Context context) {
        this(context, null);
    }

    public InviteCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        // With this as the root, the layout is attached to this view and the returned view is
        // this, so the lookups search the inflated children.
        View view = View.inflate(context, LayoutRes.invite_code, this);
        codeInput1 = (EditText) view.findViewById(IdRes.tv_code1);
        codeInput2 = (EditText) view.findViewById(IdRes.tv_code2);
        codeInput3 = (EditText) view.findViewById(IdRes.tv_code3);
        codeInput4 = (EditText) view.findViewById(IdRes.tv_code4);
        codeInput5 = (EditText) view.findViewById(IdRes.tv_code5);
        codeInput6 = (EditText) view.findViewById(IdRes.tv_code6);


        linkInputs();

    }

    /**
     * Shared by all six watchers: beforeTextChanged stores what the edited box held just before
     * the change, so afterTextChanged can compare against it.
     */
    public String lastText = null;

    public final void addTextWatcher(final EditText lastEt, final EditText et, final EditText nextEt) {

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.i("InviteCode", s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                lastText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

                String curCode = et.getText().toString().trim();


//                当前EditText没有记录上一次，而且长度==1，说明此时是输入状态
                if (!TextUtils.isEmpty(curCode) && TextUtils.isEmpty(lastText) && curCode.length() == 1) {
                    // Reached only on a change from empty to exactly one character. Example: box 3
                    // is empty and 7 is typed, so lastText is "" and curCode "7", and focus goes
                    // to box 4; typing into a box that already holds 7 leaves focus where it is.
                    // Because of the trim, a typed space counts as empty.
                    requestFocusOn(nextEt);
                    // Filling the sixth box also gathers the full code; its nextEt is null, so
                    // focus does not move.
                    if (et == codeInput6) {
                        getAllText();
                    }
                    return;
                }
                // An emptied box keeps the focus. This includes the previous box cleared by the
                // delete listener, since its setText("") runs this watcher too.
                if (TextUtils.isEmpty(curCode)) {
                    requestFocusOn(et);
                }
            }
        });
    }

    public void setDeleteKeyListener(EditText lastEt, final EditText et) {
        final EditText lastEt2 = lastEt;
        et.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                EditText mEt = (EditText) v;
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Only the key-down of a delete on an already empty box is consumed; in every
                    // other case false lets the EditText delete normally. Example: DEL in empty
                    // box 4 focuses box 3 and clears it.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (TextUtils.isEmpty(mEt.getText().toString().trim())) {
                            if (lastEt2 != null) {
                                lastEt2.requestFocus();
                                lastEt2.setText("");
                            }
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Null-checked because the sixth box has no next box.
     */
    public final void requestFocusOn(EditText requestEt) {
        if (requestEt != null) {
            requestEt.requestFocus();
        }
    }

    public final void linkInputs() {
        addTextWatcher(null, codeInput1, codeInput2);
        addTextWatcher(codeInput1, codeInput2, codeInput3);
        addTextWatcher(codeInput2, codeInput3, codeInput4);
        addTextWatcher(codeInput3, codeInput4, codeInput5);
        addTextWatcher(codeInput4, codeInput5, codeInput6);
        addTextWatcher(codeInput5, codeInput6, null);

        // Box 1 gets no delete listener, since it has no previous box.
        setDeleteKeyListener(codeInput1, codeInput2);
        setDeleteKeyListener(codeInput2, codeInput3);
        setDeleteKeyListener(codeInput3, codeInput4);
        setDeleteKeyListener(codeInput4, codeInput5);
        setDeleteKeyListener(codeInput5, codeInput6);
    }

    public String getAllText() {
        String text = codeInput1.getText().toString().trim() +
                codeInput2.getText().toString().trim() + codeInput3.getText().toString().trim() +
                codeInput4.getText().toString().trim() + codeInput5.getText().toString().trim() +
                codeInput6.getText().toString().trim();
        // Empty boxes add nothing, so the result can be shorter than six characters.
        return text;
    }
}
