/*
 * Abstract base for setting up the one-click phone login page. It holds the host activity and the
 * PhoneNumberAuthHelper that subclasses configure, and its factory always returns an
 * AuthUiConfigurator.
 */
package app.auth.config;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class AuthPage {

  public PhoneNumberAuthHelper authHelper;
  public Activity activity;

  public AuthPage(Activity activity, PhoneNumberAuthHelper mAuthHelper) {
    this.activity = activity;
    this.activity.getApplicationContext();
    this.authHelper = mAuthHelper;
  }

  public static AuthPage createPage(Activity activity, PhoneNumberAuthHelper mAuthHelper) {
    return new AuthUiConfigurator(activity, mAuthHelper);
  }

  /**
   * Hook for subclasses; it does nothing here.
   */
  public void reset() {
  }

  public abstract void configure();
}
