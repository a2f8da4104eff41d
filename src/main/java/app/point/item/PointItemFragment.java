/*
 * Fragment for one tab of the point screen that only inflates fragment_point_item. Its static
 * factory stores the tab name as an argument, so instances are meant to come from it rather than
 * from the constructor.
 */
package app.point.item;

import app.core.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jinxiufeiyi.app.R;

public class PointItemFragment extends BaseFragment {

    public static BaseFragment newInstance(String tabName) {
        PointItemFragment fragment = new PointItemFragment();
        Bundle args = new Bundle();
        // The key here is "item", unlike the "tab_name" key used by the order and collect
        // fragments.
        args.putString("item", tabName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_point_item, container, false);
    }
}
