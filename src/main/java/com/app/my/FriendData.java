/*
 * Lets the user tick friends from a list fetched from the server and returns the ticked ids to the
 * calling screen. initData wires the listeners and posts a request tagged 1. OnMessageResponse
 * parses the JSON reply into the fans list and attaches an adapter. Each item click flips that
 * entry's selected flag. The title bar's right button joins the selected uids into a comma list,
 * sets it as the "data" result extra and finishes.
 */
package com.app.my;

import app.share.ConfirmDialog;
import app.ui.adapter.FansAdapter;

import com.google.gson.reflect.TypeToken;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.Common;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.beans.MyFansBean;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class FriendData extends BaseActivity implements View.OnClickListener,
		BusinessResponse {
	public ListView listView;
	public TitleBarView titleBarView;
	/**
	 * Starts empty so the right-button check works before any reply arrives. OnMessageResponse
	 * replaces the whole list, and the adapter is built on that new list.
	 */
	public List<MyFansBean> fans = new ArrayList<MyFansBean>();
	public OkHttps okHttps;
	public FansAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initLayout(R.layout.activity_frienddata);
	}

	@Override
	public void initViews() {
		super.initViews();

		titleBarView = (TitleBarView) findViewById(R.id.title_bar);
		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	public void initData() {
		super.initData();
		titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

			@Override
			public void rightClick() {

				if (fans.size() > 0) {
					String uid = "";
					for (int i = 0; i < fans.size(); i++) {
						if (fans.get(i).isSelect())
							uid = uid + fans.get(i).getUid() + ",";
					}
					// Each selected uid is followed by a comma, so the last one is cut off: uids
					// 12 and 7 build "12,7," and return "12,7". With nothing selected the string
					// stays empty and the screen stays open without a message.
					if (uid.length() > 1) {
						Intent intent = new Intent();
						intent.putExtra("data",
								uid.substring(0, uid.length() - 1));
						setResult(RESULT_OK, intent);
						finish();
					}
				} else {
					// Reached only when the list itself is empty, not when it has entries and none
					// is ticked.
					showMessage("请选择！");
				}
			}

			@Override
			public void leftClick() {
				// 提示
				final ConfirmDialog dialog = new ConfirmDialog(FriendData.this,
						"确认放弃选择联系人?");
				dialog.show();
				dialog.setListener(new ConfirmDialog.ConfirmListener() {

					@Override
					public void onConfirm() {
						dialog.dismiss();
						finish();
					}

					@Override
					public void onCancel() {
						dialog.dismiss();
					}
				});

			}
		});

		okHttps = new OkHttps(this);
		okHttps.addResponseListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (fans.get(position).isSelect()) {
					fans.get(position).setSelect(false);
				} else {
					fans.get(position).setSelect(true);
				}
				// Rows exist only after OnMessageResponse has created the adapter, so the adapter
				// is set by the time an item can be clicked.
				adapter.notifyDataSetChanged();
			}
		});
		// 请求数据信息
		okHttps.httppost(Common.MYHAOYOU, okHttps.getCanshuPaixu(), true, 1);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void OnMessageResponse(int url, String jo) {
		// Tag 1 matches the request posted at the end of initData. A null body is ignored and
		// leaves the list empty.
		if (url == 1) {
			if (jo != null) {
				fans = okHttps.getGson().fromJson(jo,
						new TypeToken<List<MyFansBean>>() {
						}.getType());
				if (fans.size() > 0) {
					adapter = new FansAdapter(this, fans);
					listView.setAdapter(adapter);
				} else {
					showMessage("您还没有好友！");
				}
			}
		}
	}

	/**
	 * Static accessors give outside code the activity's current list and adapter.
	 */
	public static List getFans(FriendData aty) {
		return aty.fans;
	}
	public static FansAdapter getAdapter(FriendData aty) {
		return aty.adapter;
	}
}
