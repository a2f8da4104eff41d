/*
 * Connects SettingSecurityActivity to its inflated layout. The constructor fills the back image
 * and six question and answer fields. It routes clicks on back, the three choose buttons and
 * submit to onViewClicked, each through a debouncing listener. unbind clears the fields, detaches
 * every listener and allows only one call.
 */
package com.app.my.settingsecurity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

public class SettingSecurityActivity_ViewBinding implements Unbinder {
    public SettingSecurityActivity target;

    /**
     * These references exist only so that unbind can remove the click listeners it set.
     */
    public View imgBackView;
    public View chooseAskView;
    public View chooseAsk2View;
    public View chooseAsk3View;
    public View registerNextView;

    public SettingSecurityActivity_ViewBinding(final SettingSecurityActivity target, View source) {
        this.target = target;

        View view;
        // imgBack is both a bound field and a click source. The view is looked up once, cast for
        // the field, and kept for the listener.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener ignores a click that arrives while a previous one is still
        // being dispatched. This keeps a double tap on submit from sending the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each lookup fails immediately if the id is missing from the layout or has another type,
        // so the activity never sees a null question or answer field after binding.
        target.ask1 = Utils.findRequiredViewAsType(source, R.id.ask1, "field 'ask1'", EditText.class);
        target.daan1 = Utils.findRequiredViewAsType(source, R.id.daan1, "field 'daan1'", EditText.class);
        target.ask2 = Utils.findRequiredViewAsType(source, R.id.ask2, "field 'ask2'", EditText.class);
        target.daan2 = Utils.findRequiredViewAsType(source, R.id.daan2, "field 'daan2'", EditText.class);
        target.ask3 = Utils.findRequiredViewAsType(source, R.id.ask3, "field 'ask3'", EditText.class);
        target.daan3 = Utils.findRequiredViewAsType(source, R.id.daan3, "field 'daan3'", EditText.class);

        // The choose buttons are not stored on the activity; only their clicks are needed, and
        // those reach onViewClicked, which tells them apart by view id.
        View chooseAskView = Utils.findRequiredView(source, R.id.choose_ask, "method 'onViewClicked'");
        this.chooseAskView = chooseAskView;
        chooseAskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View chooseAsk2View = Utils.findRequiredView(source, R.id.choose_ask2, "method 'onViewClicked'");
        this.chooseAsk2View = chooseAsk2View;
        chooseAsk2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View chooseAsk3View = Utils.findRequiredView(source, R.id.choose_ask3, "method 'onViewClicked'");
        this.chooseAsk3View = chooseAsk3View;
        chooseAsk3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View registerNextView = Utils.findRequiredView(source, R.id.register_next, "method 'onViewClicked'");
        this.registerNextView = registerNextView;
        registerNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before anything else, so calling unbind a second time throws instead
        // of working on views that were already released.
        SettingSecurityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgBack = null;
        target.ask1 = null;
        target.daan1 = null;
        target.ask2 = null;
        target.daan2 = null;
        target.ask3 = null;
        target.daan3 = null;

        // Listeners are removed so that the layout's views no longer hold a path back to the
        // activity once bindings are cleared.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        chooseAskView.setOnClickListener(null);
        chooseAskView = null;
        chooseAsk2View.setOnClickListener(null);
        chooseAsk2View = null;
        chooseAsk3View.setOnClickListener(null);
        chooseAsk3View = null;
        registerNextView.setOnClickListener(null);
        registerNextView = null;
    }
}
