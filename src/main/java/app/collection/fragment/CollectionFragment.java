/*
 * Shows a pull-to-refresh list backed by a string list. The view references must be bound by
 * initView before initData attaches listeners and the adapter; onCreateView runs them in that
 * order. Loading more waits two seconds on a Handler, appends items and tells the adapter.
 * Refreshing waits two seconds and reports success without changing the data.
 */
package app.collection.fragment;

import app.ui.adapter.VoucherAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jinxiufeiyi.app.R;

import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection list with pull-to-refresh.
 */
public class CollectionFragment extends Fragment {

    public PullToRefreshLayout refreshLayout;
    public VoucherAdapter adapter;
    public ListView listView;

    public List<String> dataList = new ArrayList<>();

    /**
     * refreshLayout and listView stay null until this runs, and initData dereferences both.
     */
    public final void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_view);
        listView = view.findViewById(R.id.list_view);
    }//initView

    public final void initData() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {


            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The no-argument Handler binds to the calling thread's Looper, so handleMessage
                // runs on that thread after the 2000 ms delay.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        fillData();
                        // load finished
                        adapter.notifyDataSetChanged();
                        pullToRefreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Refresh only ends the animation, and dataList is left as it is.
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        });
        // The list is filled before the adapter is built, so the first display already shows two
        // rows.
        fillData();
        adapter = new VoucherAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
    }//initData

    /**
     * Each call appends "0" and "1", so the list grows by two per load-more. For example, two
     * entries become four: "0", "1", "0", "1".
     */
    public final void fillData() {
        for (int i = 0; i < 2; i++) {
            dataList.add("" + i);
        }
    }//fillData


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collectionfragment2, container, false);
        initView(view);
        initData();
        return view;
    }
}
