/*
 * Fragment for a finance record tab whose view is inflated from fragment_finance_record_item. It
 * extends the plain androidx Fragment rather than BaseFragment. Its static factory does not build
 * this class: it returns a PointItemFragment carrying the tab name under the key
 * "FinanceRecordItemFragment".
 */
package feature.app.mine.page.account.record.list.finance.item;

import app.core.ui.base.BaseFragment;
import app.point.item.PointItemFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jinxiufeiyi.app.R;

public class FinanceRecordItemFragment extends Fragment {

    public static BaseFragment newInstance(String tabName) {
        // The returned object is a PointItemFragment, so callers get the point tab layout, not
        // fragment_finance_record_item.
        PointItemFragment fragment = new PointItemFragment();
        Bundle args = new Bundle();
        args.putString("FinanceRecordItemFragment", tabName);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reached only when this class is created some other way, since newInstance never returns
        // it.
        return inflater.inflate(R.layout.fragment_finance_record_item, container, false);
    }
}
