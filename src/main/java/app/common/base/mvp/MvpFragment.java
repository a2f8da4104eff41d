package app.common.base.mvp;

import app.core.ui.base.BaseFragment;
import app.ui.base.MvpView;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import common.app.ActivityRouter;

/**
 * Base of the login-family fragments (shown in ContentActivity): holds the presenter and opens the
 * next fragment of the flow with or without a parameter.
 */
public class MvpFragment<P> extends BaseFragment implements MvpView<P> {

    public P mPresenter;

    public static Intent getStrIntent(Context context, String param, String fragment) {
        return ActivityRouter.getStrContentActivity(context, fragment, param);
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setTitle(String title) {
    }

    public void targetFragment(String fragment) {
        ActivityRouter.startEmptyContentActivity(getActivity(), fragment);
    }

    public void targetFragment4P(String fragment, Parcelable data) {
        ActivityRouter.startPContentActivity(getActivity(), fragment, data);
    }

    public void targetFragment4S(String fragment, String data) {
        startActivity(ActivityRouter.getStrContentActivity(getActivity(), fragment, data));
    }

    @Override
    public void showMsg(int msgId) {
        Toast.makeText(getActivity(), msgId, Toast.LENGTH_SHORT).show();
    }

    public void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the links in the text be tapped.
     */
    public void setTouchableSpan(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
