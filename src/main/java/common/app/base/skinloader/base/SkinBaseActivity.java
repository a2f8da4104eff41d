/*
 * Base activity that applies skins to the views it inflates and shows a debug floating window.
 * onCreate installs a SkinFactory on the inflater, which collects skinnable views as layouts are
 * inflated. The activity registers with SkinManager in onResume and unregisters in onDestroy, and
 * skin changes arrive through onThemeUpdate, which asks the factory to reapply. The floating view
 * is refreshed on start in debug builds and hidden on stop once the app is no longer in the
 * foreground.
 */
package common.app.base.skinloader.base;

import app.bus.skin.loader.callback.SkinObserver;
import app.bus.skin.loader.core.SkinFactory;
import app.bus.skin.loader.core.SkinManager;
import app.ui.widget.FloatWindowManager;
import app.util2.AppSettings;
import app.util2.CommonUtils;
import androidx.core.view.LayoutInflaterCompat;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class SkinBaseActivity extends AppCompatActivity implements SkinObserver {

	public boolean skinEnabled = true;
	public SkinFactory skinFactory;

	@Override
	public void onThemeUpdate() {
		Log.i("SkinBaseActivity" , "onThemeUpdate");
		// Setting skinEnabled to false leaves views with their current look when the theme
		// changes.
		if (!skinEnabled) return;
		skinFactory.apply();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		skinFactory = new SkinFactory();
		// This must run before super.onCreate: a LayoutInflater accepts only one factory, and the
		// AppCompat base installs its own during onCreate.
		LayoutInflaterCompat.setFactory2(getLayoutInflater(), skinFactory);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SkinManager.getInstance().removeObserver(this);
		skinFactory.clean();
	}

	@Override
	public void onResume() {
		super.onResume();
		SkinManager.getInstance().addObserver(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (AppSettings.isDebug()) {
			FloatWindowManager.refreshFloatView(this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (!CommonUtils.isAppInForeground(this)) {
			FloatWindowManager.hideFloatView(this);
		}
	}

}
