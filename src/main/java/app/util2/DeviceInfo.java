/*
 * Static getters that read the OS release, manufacturer and model from android.os.Build on each
 * call.
 */
package app.util2;

public class DeviceInfo {
    public static String getOsVersion(){
        return android.os.Build.VERSION.RELEASE;
    }
    public static String getManufacturer(){
        return android.os.Build.MANUFACTURER;
    }
    public static String getModel(){
        return android.os.Build.MODEL;
    }
}
