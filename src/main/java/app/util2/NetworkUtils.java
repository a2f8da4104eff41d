/*
 * Static helpers that query the system connectivity service afresh on each call to find out
 * whether the active network is fully connected.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {



    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        return connectivityManager.getActiveNetworkInfo();
    }


    public static boolean isNetworkConnected(Context context ) {

        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context.getApplicationContext());

        // Returns false when there is no active network or the network is still only connecting.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());

    }


}
