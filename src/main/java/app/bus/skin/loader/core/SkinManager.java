/*
 * Process-wide skin state. getInstance gives one shared manager, init stores the application
 * context, and load takes that context's resources and then notifies observers. The colour and
 * drawable getters read from those resources, so init and load must both have run first, or they
 * hit a null field. Observers are held strongly until removeObserver.
 */
package app.bus.skin.loader.core;

import app.bus.skin.loader.callback.SkinObserver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the resources the skin attributes read, and the observers told when a skin is loaded.
 * No skin package is installed in this app, so the skin is the app's own resources.
 */
public class SkinManager {

    public static SkinManager instance;
    public Context context;
    public Resources resources;
    public List<SkinObserver> observers = new ArrayList<>();

    /**
     * Synchronized so that two threads calling it for the first time at once still get the same
     * instance.
     */
    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    public void init(Context ctx) {
        // The application context outlives activities, so holding it does not keep a screen alive.
        context = ctx.getApplicationContext();
    }

    public void load() {
        resources = context.getResources();
        notifySkinUpdate();
    }

    public void addObserver(SkinObserver observer) {
        // Adding the same observer twice keeps one entry, so it is told once per load.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(SkinObserver observer) {
        observers.remove(observer);
    }

    public void notifySkinUpdate() {
        // Loops over a copy, so an observer may add or remove observers inside onThemeUpdate
        // without a ConcurrentModificationException.
        for (SkinObserver observer : new ArrayList<>(observers)) {
            observer.onThemeUpdate();
        }
    }

    public int getColor(int resId) {
        return resources.getColor(resId);
    }

    public ColorStateList getTextColor(int resId) {
        return resources.getColorStateList(resId);
    }

    public Drawable getDrawable(int resId) {
        return resources.getDrawable(resId);
    }

    /**
     * Mipmaps are read exactly like drawables.
     */
    public Drawable getMipmap(int resId) {
        return resources.getDrawable(resId);
    }
}
