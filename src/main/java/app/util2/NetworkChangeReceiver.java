/*
 * Listens for connectivity broadcasts and turns each one into two kinds of events: a connected or
 * disconnected notice for a NetworkListener, and a Wi-Fi or mobile switch notice for a
 * SwitchListener. Nothing is received until register is called. Both listeners are read at
 * broadcast time, so they may be set before or after registering.
 */
package app.util2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChangeReceiver {

    public final static String TAG = "o0Oo0oo";


    /**
     * Set to true when a broadcast finds no active network, and reset to false after the next
     * connected notice. As a result, onConnectionChanged receives true only for the first
     * connection after a loss. It changes only while a NetworkListener is set.
     */
    public boolean networkAvailable=false;
    public IntentFilter intentFilter = new IntentFilter();
    public NetworkListener networkListener;

    public Context context;

    public SwitchListener switchListener;

    /**
     * Remembers whether Wi-Fi or mobile was the last connected network, and keeps its value
     * through broadcasts where neither is connected.
     */
    private boolean lastConnectedWasWifi = false;


    public NetworkChangeReceiver(Context context){
        // Keeps the application context, so the receiver does not hold on to a shorter-lived one.
        this.context=context.getApplicationContext();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }


    public void setNetworkListener(NetworkListener listener){
        this.networkListener=listener;
    }

    public interface NetworkListener{
        void onConnectionChanged(boolean networkAvailable);
        void onDisconnected();
    }
    public interface SwitchListener{

        void onWifiTo4G();
        void on4GToWifi();
        void onNetworkLost();
    }

    public void register(){

        try{
            // An exception from registration is caught and dropped, so the caller gets no sign
            // that it failed.
            context.registerReceiver(receiver,intentFilter);
        }catch(Exception e){

        }


    }


    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netWorkInfo_wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo netWorkInfo_mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A type the manager does not report becomes UNKNOWN, which each later check treats as
            // not connected.
            NetworkInfo.State state_wifi = (netWorkInfo_wifi != null) ? netWorkInfo_wifi.getState() : NetworkInfo.State.UNKNOWN;
            NetworkInfo.State state_mobile = (netWorkInfo_mobile != null) ? netWorkInfo_mobile.getState() : NetworkInfo.State.UNKNOWN;

            NetworkInfo active = connectivityManager.getActiveNetworkInfo();


                if (active != null && active.isConnectedOrConnecting()) {
                    if (networkListener != null) {
                        networkListener.onConnectionChanged(networkAvailable);
                        networkAvailable=false;
                    }
                }else {
                    // An active network that exists but is neither connected nor connecting
                    // triggers neither notice.
                    if(active==null) {

                        if(networkListener!=null){
                            networkAvailable = true;
                            networkListener.onDisconnected();

                        }

                    }

                }


            // These branches check the current Wi-Fi and mobile states. Mobile connected without
            // Wi-Fi reports onWifiTo4G only when Wi-Fi was the last connected network. When both
            // are connected, no branch runs.
            if (
                    lastConnectedWasWifi
                            && NetworkInfo.State.CONNECTED != state_wifi
                            && NetworkInfo.State.CONNECTED == state_mobile) {
                // 这里写应用中网络切换时的代码
                Log.d(TAG, "onWifiTo4G()");
                if(switchListener != null){
                    switchListener.onWifiTo4G();
                }

            } else if (
                    NetworkInfo.State.CONNECTED == state_wifi
                            && NetworkInfo.State.CONNECTED != state_mobile) {
                if(switchListener != null){
                    switchListener.on4GToWifi();
                }
            }else if (
                    NetworkInfo.State.CONNECTED != state_mobile
                            && NetworkInfo.State.CONNECTED != state_wifi){
                if(switchListener != null){
                    switchListener.onNetworkLost();
                }
            }
            // Example: with Wi-Fi connected this becomes true. A broadcast with nothing connected
            // reports onNetworkLost and leaves it true. The next broadcast with only mobile
            // connected reports onWifiTo4G and then sets it to false. on4GToWifi has no such check
            // and fires on every broadcast where Wi-Fi alone is connected.
            if (NetworkInfo.State.CONNECTED == state_wifi || NetworkInfo.State.CONNECTED == state_mobile) {
                lastConnectedWasWifi = NetworkInfo.State.CONNECTED == state_wifi;
            }

        }
    };
}
