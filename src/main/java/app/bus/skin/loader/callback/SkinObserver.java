/*
 * SkinManager.load ends by calling onThemeUpdate on every observer added with addObserver, on the
 * thread that called load.
 */
package app.bus.skin.loader.callback;

/**
 * Told by SkinManager when the skin changes.
 */
public interface SkinObserver {
    void onThemeUpdate();
}
