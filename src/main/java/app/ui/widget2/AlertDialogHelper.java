/*
 * Builds and shows a dimmed dialog with no title bar from the material_alert_dialog layout, with a
 * title, a message and up to three buttons. Text, visibility flags and the listener are stored in
 * fields and applied when show() inflates the layout and looks up the views. Setters only change a
 * button directly once show() has run. Clicks are passed to the DialogListener if one is set, and
 * nothing here dismisses the dialog on a click.
 */
package app.ui.widget2;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

public class AlertDialogHelper {

  public Dialog dialog;
  public LayoutInflater inflater;
  public View rootView;
  public String title;
  public SpannableString spannedMessage;
  public String messageText;
  public String positiveText;
  public String negativeText;
  public String neutralText;
  public DialogListener listener;
  /**
   * Positive and negative buttons show by default; the neutral button stays hidden unless its flag
   * is set.
   */
  public boolean positiveVisible = true;
  public boolean negativeVisible = true;
  public boolean neutralVisible = false;
  public TextView titleView;
  public TextView messageView;
  public Button negativeButton;
  public Button neutralButton;
  public Button positiveButton;

  public AlertDialogHelper(Context context, String titleText, SpannableString spannableString) {
    title = titleText;
    spannedMessage = spannableString;
    dialog = new Dialog(context, R.style.dialogDim);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    inflater = LayoutInflater.from(context);
  }

  public void dismiss() {
    Dialog dialog = this.dialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  public void setPositiveText(String text) {
    positiveText = text;
    // Before show() the button is null, so the text is only stored and applied later. Empty text
    // leaves the current label.
    if (positiveButton != null && !TextUtils.isEmpty(text)) {
      positiveButton.setText(text);
    }
  }

  public void setNegativeVisible(boolean visible) {
    negativeVisible = visible;
    if (negativeButton != null) {
      negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  public void show() {
    // The root view is inflated only once. A second show() reuses the same views and rebinds their
    // text and listeners.
    if (rootView == null) rootView = inflater.inflate(R.layout.material_alert_dialog, null);

    titleView = rootView.findViewById(butterknife.R.id.title);
    messageView = rootView.findViewById(com.mobile.auth.R.id.content);
    positiveButton = rootView.findViewById(R.id.positive_btn);
    negativeButton = rootView.findViewById(R.id.negative_btn);
    neutralButton = rootView.findViewById(R.id.neutral_btn);

    if (titleView != null && !TextUtils.isEmpty(title)) {
      titleView.setText(title);
    }

    if (messageView != null) {
      if (!TextUtils.isEmpty(messageText)) {
        messageView.setText(messageText);
      }
      // The spanned message is set after the plain text. When both are non-empty, the spannable
      // replaces the plain text.
      if (!TextUtils.isEmpty(spannedMessage)) {
        messageView.setText(spannedMessage);
      }
    }

    if (positiveButton != null) {
      // Each click reads listener at click time, so setOnBtnClickListener may be called before or
      // after show().
      positiveButton.setOnClickListener(v -> {
        if (listener != null) {
          listener.onPositive();
        }
      });

      if (!TextUtils.isEmpty(positiveText)) {
        positiveButton.setText(positiveText);
      }
    }

    if (negativeButton != null) {
      negativeButton.setOnClickListener(v -> {
        if (listener != null) {
          listener.onNegative();
        }
      });

      if (!TextUtils.isEmpty(negativeText)) {
        negativeButton.setText(negativeText);
      }
    }

    if (neutralButton != null) {
      neutralButton.setOnClickListener(v -> {
        if (listener != null) {
          listener.onNeutral();
        }
      });

      if (!TextUtils.isEmpty(neutralText)) {
        neutralButton.setText(neutralText);
      }
    }

    // Visibility comes from the stored flags on every show().
    positiveButton.setVisibility(positiveVisible ? View.VISIBLE : View.GONE);
    negativeButton.setVisibility(negativeVisible ? View.VISIBLE : View.GONE);
    neutralButton.setVisibility(neutralVisible ? View.VISIBLE : View.GONE);

    // The content view is set before show(), so the dialog opens with the bound layout.
    dialog.setContentView(rootView);
    dialog.show();
  }

  public void setOnBtnClickListener(DialogListener dialogListener) {
    listener = dialogListener;
  }

  /**
   * Click callbacks, one for each button.
   */
  public interface DialogListener {
    void onPositive();
    void onNeutral();
    void onNegative();
  }
}
