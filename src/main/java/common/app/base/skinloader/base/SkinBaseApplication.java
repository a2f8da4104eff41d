/*
 * Application base class whose static initSkinLoader sets SkinManager up and then loads the
 * current skin; onCreate does not call it.
 */
package common.app.base.skinloader.base;

import app.bus.skin.loader.core.SkinManager;

import android.app.Application;

public class SkinBaseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public static void initSkinLoader(Application application) {
		// init receives the application before load is called.
		SkinManager.getInstance().init(application);
		SkinManager.getInstance().load();
	}
}
