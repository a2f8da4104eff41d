/*
 * Shows the user's saved products in a pull-to-refresh list that is paged through the view model's
 * repository. Results arrive in onDataChange, told apart by a data tag. The page counter is state
 * shared by all of these paths: refresh resets it to zero, and loadMore increments it before each
 * request, so page 1 marks a refresh that replaces the list while later pages append to it. A long
 * press confirms and then requests deletion, remembering the position. A tap opens the product
 * details screen with the item's fields as extras.
 */
package ui.collection;

import app.region.scroll.DataCallbacks;
import app.share.ConfirmDialog;
import app.ui.widget.ImageToast;

import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.LayoutRes;
import app.ui.base3.BaseViewModelFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.shop.app.taobaoke.malltab.TBKProductDetails;
import com.shop.app.taobaoke.tbkbasemall.model.Collection1Bean_data;
import com.shop.app.taobaoke.tbkbasemall.model.Collection1Beantbk;
import com.shop.app.taobaoke.viewmodel.MainViewModle;

import common.app.ActivityRouter;
import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseViewModelFragment<MainViewModle> implements DataCallbacks.DataListener
{
	public PullToRefreshLayout refreshLayout;
	public ListView listView;
	public CollectionAdapter adapter;
	/**
	 * The adapter shares this list by reference, so every add, clear and remove here must be
	 * followed by notifyDataSetChanged for the list to redraw.
	 */
	public List<Collection1Bean_data> dataList = new ArrayList<>();
	/**
	 * Holds the last page requested. It is 0 only before the first request, because loadMore
	 * increments it before asking.
	 */
	public int page = 0;
	/**
	 * The position picked for removal. It is read back when the delete result arrives, and only
	 * one pending removal is tracked.
	 */
	public int deletePosition;
	public NoDataView noDataView;
	public View contentView;

	@Override
	public int initLayout(Bundle savedInstanceState)
	{
		return LayoutRes.collectionfragment1_tbk;
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		// initView must run first, because initData dereferences every view it looks up.
		initView(mView);
		initData();
	}

	public final void initView(View view)
	{
		refreshLayout = view.findViewById(IdRes.refresh_view);
		listView = view.findViewById(IdRes.list_view);
		contentView = view.findViewById(IdRes.yes);
		noDataView = view.findViewById(IdRes.no);
	}

	// Shows the list when there is data, otherwise the empty view
	public final void showContent(boolean hasData)
	{
		if (hasData)
		{
			contentView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		} else
		{
			contentView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}
	}

	public final void initData()
	{
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener()
		{
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
			{
				// Resetting to 0 makes loadMore's increment request page 1, which onDataChange
				// treats as a fresh list.
				page = 0;
				loadMore();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
			{
				loadMore();
			}
		});

		noDataView.setOnNodataViewClickListener(new NoDataView.NoDataViewClickListener() {
			@Override
			public void leftClick() {
				// The left button opens a screen named by a class-name string through
				// ActivityRouter.
				Intent intent = ActivityRouter.getIntent(getActivity(), "com.shop.app.mall.Category");
				startActivity(intent);
			}

			@Override
			public void rightClick() {

			}
		});

		adapter = new CollectionAdapter(getActivity(), dataList);
		listView.setAdapter(adapter);

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
			{
				final ConfirmDialog dialog = new ConfirmDialog(getActivity(), "确定移除此收藏？");
				dialog.setListener(new ConfirmDialog.ConfirmListener()
				{
					@Override
					public void onConfirm()
					{
						dialog.dismiss();
						// The position is saved before the request because the delete result
						// callback carries only a tag and data, not the row.
						deletePosition = position;
						String[] key = {"id"};
						// The item's id is sent as the only key-value pair of the delete request.
						String[] value = {dataList.get(position).getId()};

						showLoading();
						getViewModel().getmRespository().delTbkCollect(key, value);
					}

					@Override
					public void onCancel()
					{
						dialog.dismiss();
					}
				});
				dialog.show();
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(getActivity(),TBKProductDetails.class);
				intent.putExtra("num_iid",dataList.get(position).getNum_iid());
				intent.putExtra("coupon_click_url",dataList.get(position).getCoupon_click_url());
				intent.putExtra("coupon_final_price",dataList.get(position).getCoupon_final_price());
				intent.putExtra("coupon",dataList.get(position).getCoupon());
				intent.putExtra("profit",dataList.get(position).getProfit());
				// Fields this list has no value for are passed as empty strings.
				intent.putExtra("volume","");
				intent.putExtra("category","");
				intent.putExtra("text1",dataList.get(position).getTitle()+"");
				intent.putExtra("text2",dataList.get(position).getCoupon_final_price()+"");
				intent.putExtra("text3",dataList.get(position).getZk_final_price()+"");
				intent.putExtra("text4","");
				intent.putExtra("text5",""+dataList.get(position).getCoupon());
				intent.putExtra("text6",""+dataList.get(position).getProfit());
				intent.putExtra("text7",""+dataList.get(position).getCoupon());
				intent.putExtra("pict_url",dataList.get(position).getPict_url());

				startActivity(intent);

			}
		});

		// This call comes last, after the listeners and the adapter are in place.
		refreshLayout.autoRefresh();
	}

	@Override
	public boolean onInterceptDataError(String dataTag, String errorMsg)
	{
		// Returns false for every tag, so no error is intercepted here.
		return false;
	}

	@Override
	public void onDataChange(String dataTag, Object data)
	{
		if (dataTag.equals("TBK_GET_TBK_COLECT_LIST"))
		{
			List<Collection1Bean_data> list = ((Collection1Beantbk) data).getData();

			// Page 1 means this result answers a refresh. The refresh indicator is stopped, old
			// rows are dropped, and the empty or content view is chosen from this batch alone. For
			// example, 10 items give page 1 and 10 rows, and a pull-up returning 5 more gives page
			// 2 and 15 rows. An empty later page leaves the rows as they are.
			if (page == 1)
			{
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
				dataList.clear();

				if (list.size() > 0)
				{
					showContent(true);
				} else
				{
					showContent(false);
				}
			} else
			{
				refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
			}

			if (list.size() > 0)
			{
				dataList.addAll(list);
				adapter.notifyDataSetChanged();
			}
		} else if (dataTag.equals("TBK_DEL_TBK_COLECT"))
		{
			ImageToast toast = new ImageToast(getActivity(), "移除成功！");
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

			// Removes the row remembered at confirm time, then chooses the empty or content view
			// from the remaining count.
			dataList.remove(deletePosition);
			adapter.notifyDataSetChanged();

			if (dataList.size() > 0)
			{
				showContent(true);
			} else
			{
				showContent(false);
			}
		}
	}

	public final void loadMore()
	{
		// The page is incremented before the request, so it always holds the page just asked for.
		// After a refresh and two load-mores it is 3.
		page++;
		String[] key = {"page"};
		String[] value = {page + ""};
		getViewModel().getmRespository().getTbkCollectList(key, value);

	}
}
