/*
 * Static access point that returns the Application held in ApplicationHolder.application.
 */
package com.app;

import app.bus.ApplicationHolder;

import android.app.Application;

/**
 * The running application (common.app.BaseApplication), as the home screens reach it.
 */
public final class App {

    public static Application getInstance() {
        return ApplicationHolder.application;
    }
}
