/*
 * Watches the skill text box: it rejects characters InputChecker flags, limits the text to 6
 * characters, and enables the submit button only while the box has text. One Toast is reused so
 * that repeated warnings replace each other instead of stacking up.
 */
package app.ui.skill;

import app.emoji.InputChecker;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jinxiufeiyi.app.R;

/**
 * Edit Text 输入检测
 */
public class SkillInputWatcher implements TextWatcher {

    public EditText skillInput;
    public Button submitButton;
    public Context context;
    public Toast toast;


    public SkillInputWatcher(Context context, EditText skillInput, Button submitButton) {
        this.skillInput = skillInput;
        this.submitButton = submitButton;
        this.context = context;
    }

    //提示
    public final void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (InputChecker.containsIllegalChars(s.toString())) {
            showToast(context.getString(R.string.add_skill_error));
            // The text is cut back to what came before the point of change, so any text after the
            // cursor is also removed. Calling setText fires this watcher again with the shorter
            // text.
            skillInput.setText(s.subSequence(0, start));
            skillInput.setSelection(start);
            return;
        }
        if (s.length() > 6) {
            // The inserted text is trimmed just enough to reach the limit. For "abcd" with "xyz"
            // inserted at 4, the length is 7, so keep = max(4, 4+3-1) = 6 and the result is
            // "abcdxy". For "abcdef" with "xy" inserted at 2, keep = max(2, 2) = 2, so the insert
            // is dropped.
            int keep = Math.max(start, start + count - (s.length() - 6));
            skillInput.setText(s.subSequence(0, keep).toString() + s.subSequence(start + count, s.length()));
            skillInput.setSelection(keep); //设置光标到文本结尾处
            showToast(String.format(context.getString(R.string.add_skill_num_error), String.valueOf(6)));

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after any trimming above, so the button reflects the final text.
        if (s.toString().length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }
}
