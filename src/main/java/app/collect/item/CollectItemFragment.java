/*
 * Fragment for one tab of the collect screen that only inflates fragment_clooect_item. The static
 * factory is the intended way to create it, since it attaches the tab name as an argument before
 * the framework restores or shows the fragment.
 */
package app.collect.item;

import app.core.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jinxiufeiyi.app.R;

public class CollectItemFragment extends BaseFragment {

    public static BaseFragment newInstance(String tabName) {
        CollectItemFragment fragment = new CollectItemFragment();
        Bundle args = new Bundle();
        // Stored under "tab_name"; nothing in this class reads it back yet.
        args.putString("tab_name", tabName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clooect_item, container, false);
    }
}
