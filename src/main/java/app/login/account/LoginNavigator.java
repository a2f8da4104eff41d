/*
 * Restarts the app's main screen when the language changes. It builds the main-activity intent
 * from the login fragment's host activity, launches that intent in a fresh task, then finishes the
 * host activity.
 */
package app.login.account;

import android.content.Intent;

import com.app.lg4e.ui.fragment.login.LoginFragment;

import app.util2.LanguageUtils.LanguageChangeListener;

import common.app.ActivityRouter;

/**
 * 在新任务中重新打开主页并关闭当前页面
 */
public class LoginNavigator implements LanguageChangeListener {

    public final LoginFragment fragment;

    public LoginNavigator(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLanguageChanged() {
        Intent intent = ActivityRouter.getMainActivityIntent(fragment.getActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }

}
