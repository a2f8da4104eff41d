/*
 * Runnable that, when run, starts WelcomActivity from the held ApiSettingActivity.
 * FLAG_ACTIVITY_CLEAR_TOP brings an existing WelcomActivity in the task to the front and closes
 * the activities above it.
 */
package app.ui;

import android.content.Intent;

import com.app.ApiSettingActivity;
import com.app.base.activity.WelcomActivity;

public class WelcomeLauncher implements Runnable {

    public final ApiSettingActivity activity;

    public WelcomeLauncher(ApiSettingActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, WelcomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
