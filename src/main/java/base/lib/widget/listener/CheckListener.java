/*
 * Callback contract that passes only the checked row's adapter position.
 */
package base.lib.widget.listener;

/**
 * Told which row was checked.
 */
public interface CheckListener {
    void setChecked(int position);
}
