/*
 * Base for skinnable view attributes. Each one holds the attribute name and the referenced
 * resource's id, name and type, and subclasses apply it to a view.
 */
package skin.attr;

import android.view.View;

public abstract class SkinAttr {

    public String attrName;//src backgroud
    public int attrValueRefId;
    public String attrValueRefName;
    public String attrValueTypeName;//color mipmap drawable null

    public abstract void apply(View view);

    @Override
    public String toString() {
        return "SkinAttr " +
                "\n[" +
                "\nattrName=" + attrName +
                ", \nattrValueRefId=" + attrValueRefId +
                ", \nattrValueRefName=" + attrValueRefName +
                ", \nattrValueTypeName=" + attrValueTypeName +
                "\n]";
    }
}
