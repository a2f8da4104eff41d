/*
 * Base for compound views: both constructors end in the subclass's initView, called once after
 * context is stored.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 自带布局的 LinearLayout：构造时调用 initView 填充 rootView
 */
public abstract class SimpleLinearLayout extends LinearLayout {

    public Context context;
    public View rootView;

    public SimpleLinearLayout(Context context) {
        this(context, null);
    }

    public SimpleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Runs inside the base constructor, before any subclass field initialisers, so initView
        // must not rely on those fields.
        initView();
    }

    public abstract void initView();
}
