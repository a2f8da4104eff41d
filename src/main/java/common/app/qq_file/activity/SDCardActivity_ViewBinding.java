/*
 * Wires SDCardActivity's views and clicks: the constructor looks up each required view by id,
 * stores it in the activity's fields and attaches debouncing listeners that forward send taps to
 * onClick and title-back taps to iv_title_back. unbind reverses this by clearing the fields and
 * listeners, and may run only once.
 */
package common.app.qq_file.activity;

import app.bus.IdRes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SDCardActivity_ViewBinding implements Unbinder {
    private SDCardActivity target;

    /**
     * Kept only so unbind can detach the listeners set on these views.
     */
    private View sendView;
    private View backView;

    public SDCardActivity_ViewBinding(final SDCardActivity target, View source) {
        this.target = target;

        View view;
        target.rlv_sd_card = Utils.findRequiredViewAsType(source, IdRes.rlv_sd_card, "field 'rlv_sd_card'", RecyclerView.class);
        target.tv_path = Utils.findRequiredViewAsType(source, IdRes.tv_path, "field 'tv_path'", TextView.class);
        target.tv_all_size = Utils.findRequiredViewAsType(source, IdRes.tv_all_size, "field 'tv_all_size'", TextView.class);
        // tv_send is both a field and a click target, so it is fetched as a plain View, kept for
        // unbind and then cast.
        view = Utils.findRequiredView(source, IdRes.tv_send, "field 'tv_send' and method 'onClick'");
        target.tv_send = Utils.castView(view, IdRes.tv_send, "field 'tv_send'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tv_title_middle = Utils.findRequiredViewAsType(source, IdRes.tv_title_middle, "field 'tv_title_middle'", TextView.class);
        view = Utils.findRequiredView(source, IdRes.iv_title_back, "method 'iv_title_back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_title_back();
            }
        });
    }

    @Override
    public void unbind() {
        SDCardActivity target = this.target;
        // A second call throws because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv_sd_card = null;
        target.tv_path = null;
        target.tv_all_size = null;
        target.tv_send = null;
        target.tv_title_middle = null;

        // Listeners are removed because the anonymous classes hold the activity through target.
        sendView.setOnClickListener(null);
        sendView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
