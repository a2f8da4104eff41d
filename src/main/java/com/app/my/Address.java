/*
 * Lists the user's saved addresses and switches between the list and an empty-state view depending
 * on whether any exist. initData starts an asynchronous fetch through DataRepository while a
 * loading dialog shows. The fetch callback refills addressList, the same list the adapter
 * displays. An "add" button opens NewAddress. A succeed notification carrying IdHolder value 2
 * triggers the same reload, so the list can refresh without recreating the screen.
 */
package com.app.my;

import app.region.IdHolder;
import app.ui.widget.LoadingDialog;

import app.ui.adapter.AddressAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.app.model.DataRepository;
import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表
 */
public class Address extends BaseActivity implements View.OnClickListener {
	public TitleBarView titleBar;
	public Intent intent;
	public ListView listView;
	public AddressAdapter adapter;
	public LoadingDialog progressDialog2;
	public View emptyView;
	/**
	 * Owned here and handed to the adapter, so it is only ever cleared and refilled in place,
	 * never replaced.
	 */
	public List<common.app.pojo.Address> addressList = new ArrayList<common.app.pojo.Address>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_address);
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBar = (TitleBarView) findViewById(R.id.title_bar);
		findViewById(R.id.xinzeng).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
		emptyView = findViewById(R.id.nodata);
		progressDialog2 = new LoadingDialog(
				this, getResources().getString(R.string.hold_on));
	}

	@Override
	public void initData() {
		super.initData();

		titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
			@Override
			public void leftClick() {
				finish();
			}

			@Override
			public void rightClick() {

			}
		});

		// The request is started before the adapter is created, which is why the callback checks
		// the adapter for null before its first notify.
		loadAddressList();
		adapter = new AddressAdapter(this,
				addressList);
		// The adapter calls back here, and visibility is recomputed from addressList alone. An
		// empty list hides the ListView and shows the no-data view.
		adapter.setListener(() -> {
			if (addressList.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		});
		listView.setAdapter(adapter);


	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.xinzeng) {
			intent = new Intent(this, NewAddress.class);
			startActivity(intent);
		}
	}

	private void loadAddressList(){
		DataRepository mDataRepository = DataRepository.getInstance();
		progressDialog2.show();
		mDataRepository.getAdrList((result) -> {
			progressDialog2.dismiss();
			// The list is cleared before the result is inspected. A failed or empty response
			// therefore leaves an empty list and shows the no-data view rather than stale rows.
			addressList.clear();
			if (adapter != null) adapter.notifyDataSetChanged();
			// A null result only dismisses the dialog and clears the list, and it leaves view
			// visibility as it was.
			if (result != null) {
				if (result.isSuccess()) {
					if (result.getData() != null) {
						if (result.getData().size() > 0) {
							addressList.clear();
							addressList.addAll(result.getData());
							adapter.notifyDataSetChanged();
						}
					}
				} else {
					showToast(result.getInfo());
				}
				if (addressList.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void succeed(Object obj) {
		// Only an IdHolder whose value is 2 reloads. Every other object passed to succeed is
		// ignored.
		if (obj instanceof IdHolder){
			if (((IdHolder) obj).value == 2){
				loadAddressList();
			}
		}
	}

	public void showToast(String info){Toast.makeText(this,info, Toast.LENGTH_SHORT).show();}
}
