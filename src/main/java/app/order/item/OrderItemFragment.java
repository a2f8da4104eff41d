/*
 * Fragment for one tab of the order screen that only inflates fragment_order_item. Its static
 * factory attaches the tab name as an argument, so instances are meant to come from it rather than
 * from the constructor.
 */
package app.order.item;

import app.core.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jinxiufeiyi.app.R;

public class OrderItemFragment extends BaseFragment {

    public static BaseFragment newInstance(String tabName) {
        OrderItemFragment fragment = new OrderItemFragment();
        Bundle args = new Bundle();
        // Kept under "tab_name"; this class never reads it.
        args.putString("tab_name", tabName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_item, container, false);
    }
}
