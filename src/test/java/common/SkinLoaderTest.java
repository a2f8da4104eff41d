/*
 * Checks that the SkinManager singleton was set up by the application, with resources and the
 * application context in place, and that a SkinBaseActivity registers itself as an observer. The
 * test then records one SkinItem by hand in the activity's skinFactory: a View with a
 * BackgroundAttr pointing at default_titlebar_bg_color. After manager.load(), that view's
 * background must change from red to the resource colour. Destroying the activity must remove it
 * from the observers and clear the recorded items.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jinxiufeiyi.app.R;

import app.bus.skin.loader.core.SkinManager;
import common.app.base.skinloader.base.SkinBaseActivity;
import common.app.base.skinloader.entity.SkinItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import skin.attr.BackgroundAttr;

import testing.AppTest;

/** The application starts the skin loader; a skinnable screen re-applies its views' skin resources on a skin load. */
public class SkinLoaderTest extends AppTest {

    @Test
    public void skinLoadReappliesTheRecordedAttributes() {
        SkinManager manager = SkinManager.getInstance();
        assertNotNull(manager.resources);       // BaseApplication.onCreate ran initSkinLoader
        assertEquals(RuntimeEnvironment.getApplication(), manager.context);

        ActivityController<SkinBaseActivity> controller = Robolectric.buildActivity(SkinBaseActivity.class).setup();
        SkinBaseActivity activity = controller.get();
        assertTrue(manager.observers.contains(activity));

        // a view the skin factory recorded with android:background="@color/default_titlebar_bg_color"
        View view = new View(activity);
        // Starting red means the assertion after load can only pass if the attribute was
        // re-applied.
        view.setBackgroundColor(Color.RED);
        BackgroundAttr attr = new BackgroundAttr();
        attr.attrName = "background";
        // The reference id, attribute name and type name together tell the attribute which
        // resource to apply and how; a "color" value on "background" must end up as a
        // ColorDrawable, as the cast below requires.
        attr.attrValueRefId = R.color.default_titlebar_bg_color;
        attr.attrValueTypeName = "color";
        SkinItem item = new SkinItem();
        item.view = view;
        item.attrs.add(attr);
        activity.skinFactory.skinItems.add(item);

        manager.load();
        assertEquals(ContextCompat.getColor(activity, R.color.default_titlebar_bg_color),
                ((ColorDrawable) view.getBackground()).getColor());

        // views without skin:enable are left to the normal inflater
        assertNull(activity.skinFactory.onCreateView("TextView", activity, Robolectric.buildAttributeSet().build()));

        controller.pause().stop().destroy();
        assertTrue(!manager.observers.contains(activity));
        assertTrue(activity.skinFactory.skinItems.isEmpty());
    }
}
