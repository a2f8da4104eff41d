/*
 * Keeps the app's language choice as one of "auto", "zh_CN", "zh_TW" or "en" under the key
 * "app_language" in the default SharedPreferences. It applies the choice by setting the locale in
 * a Resources configuration. saveLanguage and applyStoredLanguage apply the code to both the given
 * context and the application context from AppContext, so both look up strings in the chosen
 * language. showLanguageDialog shows the saved code as current, saves the new pick and then
 * notifies the listener.
 */
package app.util2;

import app.bus.AppContext;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.bus.StringRes;
import app.ui.dialog.LanguageSelector;

import java.util.Locale;

public class LanguageUtils {

    /**
     * languageCode must be non-null, since a switch on a null String throws. An unknown code
     * leaves the locale as it was, but updateConfiguration still runs. "auto" takes
     * Locale.getDefault(), the JVM default locale.
     */
    public static void applyLanguage(Context context, String languageCode) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        Locale locale = null;
        switch (languageCode) {
            case "auto":
                locale = Locale.getDefault();
                break;
            case "zh_CN":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "zh_TW":
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case "en":
                locale = Locale.ENGLISH;
                break;
        }

        if (locale != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale);
            } else {
                config.locale = locale;
            }
        }

        resources.updateConfiguration(config, displayMetrics);
    }

    /**
     * An empty saved value and an unknown code both fall back to the "auto" label.
     */
    public static String getLanguageName(Context context) {
        if (context == null) {
            return null;
        }

        String savedLanguage = getSavedLanguage(context);
        if (!TextUtils.isEmpty(savedLanguage)) {
            switch (savedLanguage) {
                case "auto":
                    return context.getString(StringRes.language_auto);
                case "zh_CN":
                    return context.getString(StringRes.language_zh_cn);
                case "zh_TW":
                    return context.getString(StringRes.language_zh_tw);
                case "en":
                    return context.getString(StringRes.language_english);
                default:
                    return context.getString(StringRes.language_auto);
            }
        }

        return context.getString(StringRes.language_auto);
    }

    /**
     * From API 24 on, the first entry of the configuration's LocaleList is the primary locale;
     * older releases read the single locale field.
     */
    public static Locale getCurrentLocale(Context context) {
        if (context == null) {
            return null;
        }

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();

        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = config.getLocales();
            locale = localeList.get(0);
        } else {
            locale = config.locale;
        }

        return locale;
    }

    /**
     * A missing key reads as "auto"; the empty string comes back only when no SharedPreferences
     * object is returned.
     */
    public static String getSavedLanguage(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (sp != null) {
            return sp.getString("app_language", "auto");
        }
        return "";
    }

    /**
     * Applies to the given context first, then to the application context, so both hold the stored
     * language.
     */
    public static void applyStoredLanguage(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (sp != null) {
            String languageCode = sp.getString("app_language", "auto");
            applyLanguage(context, languageCode);

            Context appContext = AppContext.getInstance().getApplicationContext();
            if (appContext != null) {
                applyLanguage(appContext, languageCode);
            }
        }
    }

    /**
     * Applies the code before saving it, so resources switch at once. apply() writes
     * asynchronously, so the stored value can reach disk after this method returns.
     */
    public static void saveLanguage(Context context, String languageCode) {
        if (context == null) {
            return;
        }
        applyLanguage(context, languageCode);

        Context appContext = AppContext.getInstance().getApplicationContext();
        if (appContext != null) {
            applyLanguage(appContext, languageCode);
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (sp != null) {
            sp.edit().putString("app_language", languageCode).apply();
        }
    }

    public static void showLanguageDialog(final Context context, final LanguageChangeListener listener) {
        if (context == null) {
            return;
        }

        // langValues and langNames are parallel: index i holds a code and the string resource for
        // its label, so a new language must be added to both at the same index.
        String[] langValues = {"auto", "zh_CN", "zh_TW", "en"};
        int[] langNames = {
                StringRes.language_auto, StringRes.language_zh_cn,
                StringRes.language_zh_tw, StringRes.language_english
        };
        String savedLanguage = getSavedLanguage(context);

        // saveLanguage runs before the listener, so the listener already sees the new saved code
        // and configuration.
        new LanguageSelector(context, savedLanguage, langValues, langNames, languageCode -> {
            saveLanguage(context, languageCode);
            if (listener != null) {
                listener.onLanguageChanged();
            }
        }).show();
    }

    public interface LanguageChangeListener {
        void onLanguageChanged();
    }
}
