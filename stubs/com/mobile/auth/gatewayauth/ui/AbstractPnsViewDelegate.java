package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/**
 * Stand-in for the one-click login SDK's delegate of a custom login page layout. The stand-in never
 * shows the SDK's page (the token request is answered at once), so onViewCreated is not called here.
 */
public abstract class AbstractPnsViewDelegate {
    View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
