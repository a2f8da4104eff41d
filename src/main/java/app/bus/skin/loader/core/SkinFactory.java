/*
 * Hooks into layout inflation. onCreateView creates only views whose tag opts in through the skin
 * namespace, then scans their attributes for resource references and records those whose names
 * newAttr knows. Each recorded view and its SkinAttr list form a SkinItem in skinItems, which is
 * shared across every inflation that uses this factory. apply walks that list to set the resources
 * again, and clean releases and drops the items, so skinItems keeps those views reachable until
 * clean runs.
 */
package app.bus.skin.loader.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import common.app.base.skinloader.entity.SkinItem;

import java.util.ArrayList;
import java.util.List;

import skin.attr.BackgroundAttr;
import skin.attr.FabTintAttr;
import skin.attr.ImageSrcAttr;
import skin.attr.SkinAttr;
import skin.attr.TabLayoutAttr;
import skin.attr.TextColorAttr;
import skin.attr.TextDrawableLeftAttr;
import skin.attr.TextDrawableRightAttr;

/**
 * Inflater factory: a view whose layout tag carries skin:enable="true" is created here and its
 * resource-valued attributes are kept as SkinItems, so apply() can set them again from SkinManager.
 */
public class SkinFactory implements LayoutInflater.Factory2 {

    /**
     * The enable attribute must be declared under this namespace URI; an attribute with the same
     * name in another namespace is not seen.
     */
    public static final String NAMESPACE = "http://schemas.android.com/android/skin";
    public List<SkinItem> skinItems = new ArrayList<>();

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Returning null leaves the view to the inflater's own creation, so views without the flag
        // are neither built nor tracked here.
        if (!attrs.getAttributeBooleanValue(NAMESPACE, "enable", false)) {
            return null;
        }
        View view;
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A bare tag is a platform widget, so "TextView" becomes "android.widget.TextView"; a
            // dotted tag is already a full class name and gets no prefix.
            view = name.contains(".") ? inflater.createView(name, null, attrs)
                    : inflater.createView(name, "android.widget.", attrs);
        } catch (Exception e) {
            // If the class cannot be created, null again hands the tag back to the normal
            // inflation path, untracked.
            return null;
        }
        List<SkinAttr> attrList = new ArrayList<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String value = attrs.getAttributeValue(i);
            SkinAttr attr = newAttr(attrs.getAttributeName(i));
            // Only references count, because an inflated layout gives a resource attribute as "@"
            // followed by the decimal id. Literals such as "#ffffff" and theme values starting
            // with "?" are skipped.
            if (attr == null || value == null || !value.startsWith("@")) {
                continue;
            }
            try {
                // For example, "@123" yields id 123. A non-numeric remainder, or an id the
                // resources cannot name, throws and drops only this attribute.
                int id = Integer.parseInt(value.substring(1));
                attr.attrName = attrs.getAttributeName(i);
                attr.attrValueRefId = id;
                // The entry name and the type name (e.g. "color") are stored on the SkinAttr
                // together with the id.
                attr.attrValueRefName = context.getResources().getResourceEntryName(id);
                attr.attrValueTypeName = context.getResources().getResourceTypeName(id);
                attrList.add(attr);
            } catch (Exception ignore) {
            }
        }
        // A flagged view with no skinnable reference is still returned but is not tracked.
        if (!attrList.isEmpty()) {
            SkinItem item = new SkinItem();
            item.view = view;
            item.attrs = attrList;
            skinItems.add(item);
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The older Factory overload has no parent, so it delegates with null.
        return onCreateView(null, name, context, attrs);
    }

    /**
     * Maps an XML attribute name to a fresh SkinAttr. The three tab attributes share
     * TabLayoutAttr, and any other name, e.g. "padding", gives null, so the scan skips it.
     */
    public static SkinAttr newAttr(String attrName) {
        switch (attrName) {
            case "background":
                return new BackgroundAttr();
            case "textColor":
                return new TextColorAttr();
            case "src":
                return new ImageSrcAttr();
            case "backgroundTint":
                return new FabTintAttr();
            case "drawableLeft":
                return new TextDrawableLeftAttr();
            case "drawableRight":
                return new TextDrawableRightAttr();
            case "tabIndicatorColor":
            case "tabSelectedTextColor":
            case "tabTextColor":
                return new TabLayoutAttr();
            default:
                return null;
        }
    }

    public void apply() {
        // Walks the items in the order their views were inflated.
        for (SkinItem item : skinItems) {
            item.apply();
        }
    }

    /**
     * Each item gets to release its view before the list is emptied; after this, apply has nothing
     * to do until new views are inflated.
     */
    public void clean() {
        for (SkinItem item : skinItems) {
            item.clean();
        }
        skinItems.clear();
    }
}
