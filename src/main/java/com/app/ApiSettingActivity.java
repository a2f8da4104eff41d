/*
 * Screen that shows the stored host in an edit field; on save it stores the trimmed text and
 * restarts through WelcomeLauncher.
 */
package com.app;

import app.ui.WelcomeLauncher;
import app.util2.AppSettings;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jinxiufeiyi.app.R;

/**
 * API host setting: writes the host preference that HttpMethods reads, then starts the app again from the
 * welcome screen.
 */
public class ApiSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_setting);
        EditText host = findViewById(R.id.api_host);
        host.setText(AppSettings.getHost());
        findViewById(R.id.api_save).setOnClickListener(v -> {
            // Trimmed so that stray spaces typed around the host are not stored.
            AppSettings.setHost(host.getText().toString().trim());
            new WelcomeLauncher(this).run();
            // Finishing after the launch removes this screen from the back stack.
            finish();
        });
    }
}
