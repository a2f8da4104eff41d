/*
 * Horizontal layout that inflates a menu RecyclerView and an indicator container from its XML
 * layout, and prepares 15 × 3 sp layout params with zero margins for indicator items.
 */
package common.app.base.view.bannervew;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.util2.CommonUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class MenuRecycleView extends LinearLayout {
    public Context context;
    public RecyclerView menuView;
    public LinearLayout container;
    public LinearLayout.LayoutParams itemLayoutParams;

    public MenuRecycleView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and finds the views; the one-argument constructor
     * leaves every field null.
     */
    public MenuRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutRes.view_menu_recycler, this);
        menuView = findViewById(IdRes.menu_view);
        container = findViewById(IdRes.viewGroup);
        itemLayoutParams = new LinearLayout.LayoutParams(
                CommonUtils.spToPx(this.context, 15),
                CommonUtils.spToPx(this.context, 3)
        );
        itemLayoutParams.setMargins(0, 0, 0, 0);
    }
}
