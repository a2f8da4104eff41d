/*
 * Base for fragments acting as MVP views. The presenter hands itself in through setPresenter and
 * is then reachable as mPresenter. The navigation helpers pick an ActivityRouter route by the kind
 * of parameter: none, Parcelable or String. Messages from the view contract are shown as short
 * toasts.
 */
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
 * Fragment of ContentActivity that is the view of a presenter (mPresenter, set by the presenter's
 * constructor through setPresenter), and opens further fragments in ContentActivity with a
 * parameter (String or Parcelable) that arrives there as mParamData.
 */
public class MvpFragment<P> extends BaseFragment implements MvpView<P> {

    /**
     * Null until the presenter calls setPresenter, so code that reaches it earlier must check.
     */
    public P mPresenter;

    /**
     * Note the argument order: param comes before fragment here, but after it in the router call.
     */
    public static Intent getStrIntent(Context context, String param, String fragment) {
        return ActivityRouter.getStrContentActivity(context, fragment, param);
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    public void targetFragment(String fragment) {
        ActivityRouter.startEmptyContentActivity(getActivity(), fragment);
    }

    public void targetFragment4P(String fragment, Parcelable param) {
        ActivityRouter.startPContentActivity(getActivity(), fragment, param);
    }

    public void targetFragment4S(String fragment, String param) {
        // Unlike the other two helpers, this builds the intent itself and starts it from the
        // fragment.
        startActivity(getStrIntent(getActivity(), param, fragment));
    }

    @Override
    public void showMsg(int msgId) {
        // Resolves the string resource, then takes the same toast path as the String overload.
        showMsg(getString(msgId));
    }

    public void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty, so a title sent through the view contract is not shown by this class.
     */
    @Override
    public void setTitle(String title) {
    }

    /** Lets the clickable spans of the text be tapped. */
    public void setTouchableSpan(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
