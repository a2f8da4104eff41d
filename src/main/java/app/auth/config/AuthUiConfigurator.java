/*
 * Sets up the login page in three steps: it clears any registered XML and view configs, registers
 * a custom full-screen layout with a back button, then applies the UI style settings. The removal
 * runs first so that each call starts with no custom layout registered.
 */
package app.auth.config;

import app.bus.ui.helper.ActivityHelper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.jinxiufeiyi.app.R;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthUiConfigurator extends AuthPage {

  public AuthUiConfigurator(Activity activity, PhoneNumberAuthHelper mAuthHelper) {
    super(activity, mAuthHelper);
  }

  @Override
  public void configure() {
    authHelper.removeAuthRegisterXmlConfig();
    authHelper.removeAuthRegisterViewConfig();

    // On SDK 26 the orientation follows the activity behind. Every other level gets sensor
    // portrait.
    int orientation = Build.VERSION.SDK_INT == 26 ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

    authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.custom_full_port, new AbstractPnsViewDelegate() {
      @Override
      public void onViewCreated(View view) {
        // The status bar is transparent and the layout is fullscreen (see the UI flags below), so
        // the top bar is padded by the status bar height to sit below it. This padding is skipped
        // on SDK 22.
        if (Build.VERSION.SDK_INT != 22) {
          int top = ActivityHelper.getStatusBarHeight(activity);
          findViewById(R.id.login_topbar).setPadding(0, top, 0, 0);
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The navigation bar is hidden, so this button is the page's own way to close the auth
            // screen.
            authHelper.quitLoginPage();
          }
        });
      }
    }).build());

    // The hidden nav bar, logo and slogan leave the custom layout's top bar as the page header.
    authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
    .setAppPrivacyColor(Color.GRAY, Color.parseColor("#005AFF"))
    .setNavHidden(true)
    .setLogoHidden(true)
    .setSloganHidden(true)
    .setSwitchAccHidden(false)
    .setPrivacyState(true)
    .setCheckboxHidden(false)
    .setLightColor(true)
    .setStatusBarColor(Color.TRANSPARENT)
    .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    .setWebNavTextSize(20)
    .setNumberSize(20)
    .setNumberColor(Color.BLACK)
    .setVendorPrivacyPrefix("《")
    .setVendorPrivacySuffix("》")
    .setLogBtnBackgroundPath("onephone_btn_bg")
    .setScreenOrientation(orientation)
    .create());
  }
}
