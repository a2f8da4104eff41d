/*
 * Builds a skinned TextView by hand and checks that the skin factory re-applies its colour. The
 * factory first shows it ignores plain views. The test then registers a SkinItem pairing the view
 * with a textColor attribute that points at a colour resource. It tells the skin manager of an
 * update and calls the factory's apply.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.bus.skin.loader.core.SkinFactory;
import app.bus.skin.loader.core.SkinManager;
import common.app.base.skinloader.entity.SkinItem;
import skin.attr.SkinAttr;

/** The skin loader the application starts re-applies a view's skinned attributes from the skin's resources. */
@RunWith(RobolectricTestRunner.class)
public class SkinTest {
    @Test
    public void skinnedTextColorIsAppliedAgain() {
        SkinFactory factory = new SkinFactory();
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // views without skin:enable are left to the normal inflater
        assertNull(factory.onCreateView(null, "TextView", view.getContext(), Robolectric.buildAttributeSet().build()));

        // The attribute is made through the factory for the textColor name, and its fields are
        // then filled in as inflation would fill them: name, resource id and resource type name.
        SkinAttr attr = SkinFactory.newAttr("textColor");
        attr.attrName = "textColor";
        attr.attrValueRefId = com.jinxiufeiyi.app.R.color.red;
        attr.attrValueTypeName = "color";
        SkinItem item = new SkinItem();
        item.view = view;
        item.attrs = Collections.singletonList(attr);
        // Adding the item to skinItems is what makes apply reach this view; views not in the list
        // are untouched.
        factory.skinItems.add(item);

        // The update notice comes before apply; the assertion then expects the red resource to
        // resolve to Color.RED on the view.
        SkinManager.getInstance().notifySkinUpdate();
        factory.apply();
        assertEquals(Color.RED, view.getCurrentTextColor());
    }
}
