package app.bus;

import android.app.Application;
import android.content.Context;

/**
 * Static holder for the Application. getContext returns null until the field is assigned.
 */
public class ApplicationHolder {

    public static Application application = null;


    /**
     * Returns the stored application as a context.
     */
    public static Context getContext() {

        return application;

    }

}
