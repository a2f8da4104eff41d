/*
 * Copies views from an inflated layout onto LocalMainFragment's fields and attaches click handlers
 * to the send and preview text views, which call the fragment's onClick and tv_preview methods.
 * The constructor does all binding. unbind undoes it once: it clears the fields and listeners, and
 * it throws on any later call.
 */
package common.app.qq_file.fragment;

import app.bus.IdRes;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class LocalMainFragment_ViewBinding implements Unbinder {
    public LocalMainFragment target;

    public View viewSend;
    public View viewPreview;

    public LocalMainFragment_ViewBinding(final LocalMainFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, IdRes.tl_myfile, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, IdRes.vp_myfile, "field 'mViewPager'", ViewPager.class);
        target.tv_all_size = Utils.findRequiredViewAsType(source, IdRes.tv_all_size, "field 'tv_all_size'", TextView.class);
        // findRequiredView throws if the id is absent, and the quoted description goes into that
        // error message.
        View view = Utils.findRequiredView(source, IdRes.tv_send, "field 'tv_send' and method 'onClick'");
        target.tv_send = Utils.castView(view, IdRes.tv_send, "field 'tv_send'", TextView.class);
        // The raw view is kept here because unbind must still reach it after the fragment's fields
        // have been cleared.
        viewSend = view;
        // The debouncing listener drops further clicks until its pending re-enable runs, so a
        // rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, IdRes.tv_preview, "field 'tv_preview' and method 'tv_preview'");
        target.tv_preview = Utils.castView(view, IdRes.tv_preview, "field 'tv_preview'", TextView.class);
        viewPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_preview();
            }
        });

    }

    @Override
    public void unbind() {
        LocalMainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first is what makes a second unbind hit the IllegalStateException
            // above.
            this.target = null;
            target.mTabLayout = null;
            target.mViewPager = null;
            target.tv_all_size = null;
            target.tv_send = null;
            target.tv_preview = null;

            // Removing the listeners stops the views from holding anonymous listeners that capture
            // the fragment.
            this.viewSend.setOnClickListener(null);
            this.viewSend = null;
            this.viewPreview.setOnClickListener(null);
            this.viewPreview = null;

        }
    }
}
