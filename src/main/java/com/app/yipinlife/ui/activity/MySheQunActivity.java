/*
 * Shows a paged list of TuiGuangJiluBean rows with pull-to-refresh and load-more. refresh and
 * loadMore set isRefresh and page before asking the repository for a page. The answer arrives
 * later in onDataChange under the key API_MY_SHEQUN_LIST, or in onInterceptDataError on failure.
 * Both callbacks read isRefresh to decide which refresh-layout animation to finish. The same list
 * instance is handed to the adapter, so edits to list followed by notifyDataSetChanged are what
 * the RecyclerView shows.
 */
package com.app.yipinlife.ui.activity;

import com.drakeet.multitype.MultiTypeAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yipinlife.adapter.TuiGuangJiluViewBinder;
import com.app.yipinlife.bean.TuiGuangJiluBean;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shop.app.taobaoke.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MySheQunActivity extends BaseActivity<YPViewModle> {
	/**
	 * page is 1-based and is reset to 1 by every refresh.
	 */
	public int			page			= 1, limit = 15;
	@BindView(R.id.rvList)
	public RecyclerView		rvList;
	public MultiTypeAdapter		adapter;
	public List<TuiGuangJiluBean>	list			= new ArrayList<>();
	@BindView(R.id.ll_no_data)
	public LinearLayout		lNoData;
	@BindView(R.id.smart_refresh_layout)
	public SmartRefreshLayout	srl;
	/**
	 * True while the pending request came from refresh and false when it came from loadMore; each
	 * reply is treated according to the most recent request.
	 */
	public boolean			isRefresh		= true;


	public int initLayout(Bundle savedInstanceState) {
		return R.layout.activity_my_shequn;
	}


	public void initData(Bundle savedInstanceState) {
		rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
		rvList.setHasFixedSize(true);
		adapter = new MultiTypeAdapter();
		adapter.register(TuiGuangJiluBean.class, new TuiGuangJiluViewBinder());
		adapter.setItems(list);
		rvList.setAdapter(adapter);
		srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(final RefreshLayout refreshlayout) {
				refresh();
			}

			@Override
			public void onLoadMore(final RefreshLayout refreshlayout) {
				loadMore();
			}
		});
		showLoading();
		refresh();
	}


	public void loadMore() {
		isRefresh = false;
		// The page is advanced before the request. If the reply is empty or fails, a callback
		// steps it back so the next load-more asks for the same page again; for example, page goes
		// from 3 to 4, page 4 comes back empty, and page returns to 3.
		page++;
		getViewModel().getmRespository().getMySheQunList(page);
	}


	@Override public void onDataChange(final String key, final Object data) {
		if (key.equals("API_MY_SHEQUN_LIST")) {
			// Unchecked cast: the data delivered under this key is assumed to be a list of
			// TuiGuangJiluBean.
			List<TuiGuangJiluBean> pageItems = (List<TuiGuangJiluBean>) data;
			if (isRefresh) {
				srl.finishRefresh();
				// A refresh replaces the contents: clearing here and adding below leaves only the
				// rows of page 1.
				list.clear();
			}
			else {
				// An empty page during load-more means the end has been reached, so the footer is
				// switched to its no-more-data state.
				if (pageItems.size() == 0) {
					page--;
					srl.finishLoadMoreWithNoMoreData();
				}
				else {
					srl.finishLoadMore();
				}
			}
			list.addAll(pageItems);
			// The empty-state view is decided from the whole accumulated list, not the page just
			// received.
			if (list.size() == 0) {
				lNoData.setVisibility(View.VISIBLE);
			}
			else {
				lNoData.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
		}
	}


	@Override public boolean onInterceptDataError(final String actionType, final String messages) {
		// Skips all view updates once the activity is gone or finishing.
		if ((getActivity() != null) && !getActivity().isFinishing()) {
			if (isRefresh) {
				srl.finishRefresh();
			}
			else {
				page--;
				srl.finishLoadMore();
			}
			if (list.size() == 0) {
				lNoData.setVisibility(View.VISIBLE);
			}
			else {
				lNoData.setVisibility(View.GONE);
			}
		}
		return false;
	}


	public void refresh() {
		isRefresh = true;
		page = 1;
		getViewModel().getmRespository().getMySheQunList(page);
	}

}
