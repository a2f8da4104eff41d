/*
 * Holds the message and confirm and cancel listeners that BaseFragment.showDialog receives.
 */
package app.ui.base2;

import android.view.View;

public class DialogEvent {
     public String message;
     public View.OnClickListener confirmListener;
     public View.OnClickListener cancelListener;
}
