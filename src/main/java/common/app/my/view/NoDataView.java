/*
 * Builds an empty-state panel in code: a vertical, centered LinearLayout holding a message
 * TextView and a clickable TextView whose taps go to an optional listener.
 */
package common.app.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 无数据提示：文字与一个按钮（leftClick）
 */
public class NoDataView extends LinearLayout {

    public NoDataViewClickListener listener;
    public TextView textView;
    public TextView leftButton;

    public interface NoDataViewClickListener {
        void leftClick();

        void rightClick();
    }

    public NoDataView(Context context) {
        // Passing null attrs keeps all view building in the two-argument constructor.
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setText("暂无数据");
        addView(textView);
        leftButton = new TextView(context);
        leftButton.setText("去逛逛");
        // The listener is read at click time, so one set after construction still receives taps;
        // with none set, a tap does nothing.
        leftButton.setOnClickListener(v -> {
            if (listener != null) listener.leftClick();
        });
        addView(leftButton);
    }

    public void setOnNodataViewClickListener(NoDataViewClickListener listener) {
        this.listener = listener;
    }
}
