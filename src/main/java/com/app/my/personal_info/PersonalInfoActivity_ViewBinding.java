/*
 * Wires PersonalInfoActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields, and routes ten clickable views to the single handler onClick1, which
 * therefore has to tell them apart by the clicked view. The clickable views are also kept in this
 * object's own fields so that unbind() can remove their listeners later. The binding holds the
 * activity until unbind(), which may run only once.
 */
package com.app.my.personal_info;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import common.app.my.view.CircularImage;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

/**
 * Connects PersonalInfoActivity's views and click handlers to the inflated layout, and clears them again in
 * unbind().
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and held until unbind().
     */
    public PersonalInfoActivity target;

    /**
     * References to the clickable views, kept only so unbind() can detach their listeners and then
     * drop them.
     */
    public View gerenziliaoView;
    public View nichengView;
    public View headView;
    public View sexLayoutView;
    public View brithdayLayoutView;
    public View lNameView;
    public View addressLayoutView;
    public View erweimaView;
    public View shouhuodizhiView;
    public View btnUpdateView;

    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or belongs to a
        // different view type. The quoted text names the field in that error.
        target.gander = Utils.findRequiredViewAsType(source, R.id.tv_gander, "field 'gander'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
        target.userNo = Utils.findRequiredViewAsType(source, R.id.userno, "field 'userNo'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvBrithday = Utils.findRequiredViewAsType(source, R.id.tv_brithday, "field 'tvBrithday'", TextView.class);
        // Four of the ten clickable views (this one, brithday_layout, lName and address_layout)
        // get only a click handler and set no activity field.
        view = Utils.findRequiredView(source, R.id.gerenziliao, "method 'onClick1'");
        gerenziliaoView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the main
        // thread has re-enabled clicking after the first, so a double tap calls onClick1 once.
        // Every clickable view below uses the same wrapper.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        // This view is both stored in the activity and made clickable, so it is looked up once
        // with findRequiredView and then cast.
        view = Utils.findRequiredView(source, R.id.nicheng, "field 'niCheng' and method 'onClick1'");
        // castView checks that the found view is a LinearLayout and throws otherwise, naming the
        // field.
        target.niCheng = Utils.castView(view, R.id.nicheng, "field 'niCheng'", LinearLayout.class);
        nichengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onClick1'");
        // head must be a CircularImage. If the layout changes the view's type, the failure happens
        // here at bind time rather than when the field is used.
        target.head = Utils.castView(view, R.id.head, "field 'head'", CircularImage.class);
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onClick1'");
        target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
        sexLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.brithday_layout, "method 'onClick1'");
        brithdayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lName, "method 'onClick1'");
        lNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_layout, "method 'onClick1'");
        addressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.erweima, "field 'erWeiMa' and method 'onClick1'");
        target.erWeiMa = Utils.castView(view, R.id.erweima, "field 'erWeiMa'", LinearLayout.class);
        erweimaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shouhuodizhi, "field 'shouHuoDiZhi' and method 'onClick1'");
        target.shouHuoDiZhi = Utils.castView(view, R.id.shouhuodizhi, "field 'shouHuoDiZhi'", LinearLayout.class);
        shouhuodizhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        // Last of the click bindings. Adding another clickable view needs a field here and a
        // matching release in unbind().
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'update' and method 'onClick1'");
        target.update = Utils.castView(view, R.id.btn_update, "field 'update'", Button.class);
        btnUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the check and the field clearing below keep using it
        // after this.target is nulled.
        PersonalInfoActivity target = this.target;
        // A second unbind() throws instead of passing silently, because this.target is already
        // null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the activity drop its view references. Activity code that
        // runs after unbind() will find these fields null.
        target.head = null;
        target.gander = null;
        target.tvName = null;
        target.nick = null;
        target.mobile = null;
        target.userNo = null;
        target.address = null;
        target.tvAddress = null;
        target.sexLayout = null;
        target.tvBrithday = null;
        target.niCheng = null;
        target.erWeiMa = null;
        target.shouHuoDiZhi = null;
        target.update = null;

        // Removing each listener breaks the link from the view to this binding. The views are then
        // nulled so this object holds no references either.
        gerenziliaoView.setOnClickListener(null);
        gerenziliaoView = null;
        nichengView.setOnClickListener(null);
        nichengView = null;
        headView.setOnClickListener(null);
        headView = null;
        sexLayoutView.setOnClickListener(null);
        sexLayoutView = null;
        brithdayLayoutView.setOnClickListener(null);
        brithdayLayoutView = null;
        lNameView.setOnClickListener(null);
        lNameView = null;
        addressLayoutView.setOnClickListener(null);
        addressLayoutView = null;
        erweimaView.setOnClickListener(null);
        erweimaView = null;
        shouhuodizhiView.setOnClickListener(null);
        shouhuodizhiView = null;
        btnUpdateView.setOnClickListener(null);
        btnUpdateView = null;
    }
}
