/*
 * Holds app-wide configuration as static accessors. Nearly every value lives in the private
 * SharedPreferences file "API", read through getPreferences(), which opens the file on first use
 * and caches it in a static field. The two consent flags instead go through the default MMKV
 * instance from getMmkv(). Getters return a fixed default whenever a key has never been written.
 * Each setter writes one key with a synchronous commit(), so a getter called right after sees the
 * new value. AppContext.getContext() must return a usable Context before the first preferences
 * access.
 */
package app.util2;

import app.bus.AppContext;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class AppSettings {


    /**
     * Cached by getMmkv(); stays null until the first privacy or recommendation flag is read or
     * written.
     */
    public static MMKV mmkv;
    /**
     * Cached by getPreferences(); once set it is reused, so every accessor shares one instance for
     * the life of the process.
     */
    public static SharedPreferences preferences;

    /**
     * Overwritten with AppContext.getContext() on every getPreferences() call, even when the
     * cached preferences are reused.
     */
    public static Context appContext;

    public static String getCookie() {
        // Empty string when setCookie() has never stored a value.
        return getPreferences().getString("Set_Cookie", "");
    }

    public static String getUploadUrl() {
        return getPreferences().getString("imoss", "https://shop.example/assist/up/fileUpload");
    }
    public static String getHost() {
        return getPreferences().getString("host", "https://shop.example/");
    }


    public static String getAppId() {
        return getPreferences().getString("appid", "YOUR_APP_ID");
    }


    public static String getShareQq() {
        return getPreferences().getString("shareqq", "YOUR_QQ_APP_ID");
    }


    public static String getShareWx() {
        return getPreferences().getString("sharewx", "YOUR_WECHAT_APP_ID");
    }

    public static int getType() {
        return getPreferences().getInt("type", 0);
    }

    public static int getAreaVersion() {
        // -1 marks that no area version has been stored yet, so it differs from any non-negative
        // version number.
        return getPreferences().getInt("area_version", -1);
    }

    public static int getImportLimit() {
        // Integer.valueOf("5220") yields the same 5220 default that setImportLimit() stores for
        // null or empty input.
        return getPreferences().getInt("import", Integer.valueOf("5220"));
    }



    public static String getImHost() {
        return getPreferences().getString("imhost", "https://shop.example/");
    }

    public static String getImIp() {
        return getPreferences().getString("imip", "shop.example");
    }



    public static Boolean getShowBigImageError() {
        return getPreferences().getBoolean("show_bigimage_error", false);
    }


    public static SharedPreferences getPreferences() {
        appContext = AppContext.getContext();
        if (preferences == null) {
            preferences = appContext.getSharedPreferences("API", Context.MODE_PRIVATE);
        }
        return preferences;
    }


    public static void setHost(String newHost) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString("host", newHost);
        // commit() writes synchronously on the calling thread, and its boolean result is ignored,
        // as in every SharedPreferences setter here.
        e.commit();
    }

    public static void setAreaVersion(int version) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putInt("area_version", version);
        e.commit();
    }

    public static void setAppId(String appId) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString("appid", appId);
        e.commit();
    }




    public static void setImportLimit(String importlimit) {
        // Null or empty input falls back to 5220. Any other text must parse as an int, or
        // Integer.valueOf throws NumberFormatException before anything is written. For example,
        // "300" stores 300.
        if (null == importlimit || TextUtils.isEmpty(importlimit)) {
            importlimit = "5220";
        }
        SharedPreferences.Editor e = getPreferences().edit();
        e.putInt("import", Integer.valueOf(importlimit));
        e.commit();
    }

    public static void setImIp(String host) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString("imip", host);
        e.commit();
    }

    public static void setImHost(String host) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString("imhost", host);
        e.commit();
    }



    public static void setTencentLiveUgcKey(String ugckey) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString("tencent_live_ugckey", ugckey);
        e.commit();
    }

    public static void setLiving(boolean isLiving) {
        SharedPreferences.Editor e = getPreferences().edit();
        // The key is spelled "is_liveing", and any reader must use this exact spelling.
        e.putBoolean("is_liveing", isLiving);
        e.commit();
    }




    public static void setTencentLiveLicenceUrl(String licenceUrl) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString("tencent_live_ugclicenceurl", licenceUrl);
        e.commit();
    }

    public static void setUploadUrl(String uploadUrl) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString("imoss", uploadUrl);
        e.commit();
    }

    public static void setCookie(String cookie) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString("Set_Cookie", cookie);
        e.commit();
    }

    public static void setType(int type) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putInt("type", type);
        e.commit();
    }

    public static void setVideoMinTime(int video_min_time) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putInt("video_min_time", video_min_time);
        e.commit();
    }

    public static void setShareQq(String shareid) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString("shareqq", shareid);
        e.commit();
    }

    public static void setShareWx(String sharewx) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString("sharewx", sharewx);
        e.commit();
    }

    public static void setVideoMaxTime(int video_max_time) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putInt("video_max_time", video_max_time);
        e.commit();
    }


    public static void setTencentVideoUgcKey(String ugckey) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString("tencent_video_ugckey", ugckey);
        e.commit();
    }

    public static void setTencentVideoLicenceUrl(String licenceUrl) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString("tencent_video_ugclicenceurl", licenceUrl);
        e.commit();
    }




    public static void setXsyConfig(String xsyConfig) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString("xsy_config", xsyConfig);
        e.commit();
    }

    public static String getXsyConfig() {
        return getPreferences().getString("xsy_config", "");
    }


    public static boolean isNightStyle(){
       // Defaults to false, so night style is off until setNightStyle(true) is committed.
       return getPreferences().getBoolean("night_style",   false);
    }

    public static boolean isDebug() {
        return getPreferences().getBoolean("debugs", false);
    }


    public static void setDebug(boolean isDebug) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putBoolean("debugs", isDebug);
        e.commit();
    }


    public static void setDataPrivacyAgreed(boolean isDataPrivacyAgreed){
        // Stored in MMKV rather than the "API" preferences file, so clearing that file leaves this
        // flag intact.
        getMmkv().encode("shuju_quanyi_xieyi_agree", isDataPrivacyAgreed);
    }

    public static boolean isDataPrivacyAgreed() {
        return getMmkv().decodeBool("shuju_quanyi_xieyi_agree", false);
    }


    public static void setPersonalizedRecommend(boolean personalizedRecommend){
        getMmkv().encode("GEXING_TUIJIAN",personalizedRecommend);
    }


    public static boolean isPersonalizedRecommend(){
        // Defaults to true: personalized recommendation counts as on until it is explicitly set to
        // false.
        return getMmkv().decodeBool("GEXING_TUIJIAN", true);
    }
    public static void setNightStyle(boolean isNight){
        SharedPreferences.Editor e = getPreferences().edit();
        e.putBoolean("night_style",   isNight);
        e.commit();
    }

    public static  MMKV getMmkv() {
        // MMKV.defaultMMKV() only works after MMKV has been initialized; the instance is then
        // cached for later calls.
        if (mmkv == null) mmkv = MMKV.defaultMMKV();
        return mmkv;
    }

}
