/*
 * Takes a snapshot of the active network when the object is constructed and classifies it as
 * Wi-Fi, mobile or none. Seeing later changes needs a new instance.
 */
package app.util2;

import app.bus.AppContext;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {

    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    /**
     * Left unassigned, so "none" is reported as 0.
     */
    public static int TYPE_NONE;


    public Context context;
    public ConnectivityManager connectivityManager;
    public NetworkInfo activeNetworkInfo;


    public NetworkState() {

        this.context = AppContext.getContext();
        this.connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        this.activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

    }



    public int getNetworkType(){
        if(!isConnected())
            return TYPE_NONE;
        else{
            // Any connected type other than Wi-Fi is reported as TYPE_MOBILE.
            if(activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;
            else
                return TYPE_MOBILE;
        }

    }

    public boolean isConnected() {
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }





}
