/*
 * Lets the user pick a shipping address and returns its id to the calling activity under "id". The
 * address list comes from MallViewModel, is reloaded when the address editor opened from the title
 * bar returns, and is also reloaded on an IdHolder event whose value is 2. A layout with no
 * addresses swaps the list for an empty view.
 */
package com.shop.app.mall;

import app.ui.widget.LoadingDialog;
import app.region.IdHolder;

import androidx.lifecycle.Observer;

import com.shop.app.R;
import mall.data.remote.MallViewModel;
import app.address.adapter.AddressAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import common.app.ActivityRouter;
import common.app.mvvm.base.BaseActivity;
import common.app.pojo.Address;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChoiceAddress extends BaseActivity<MallViewModel> {

    public TitleBarView titleBar;
    public ListView listView;
    public List<Address> addresses = new ArrayList<>();
    public View noDataView;
    public AddressAdapter addressAdapter;
    /**
     * From the "selectAddressID" extra; it is only passed to the adapter.
     */
    public String selectedAddressId;
    public Intent resultIntent;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_choiceaddress;
    }

    @Override
    public void initView(View savedInstanceState) {
        super.initView(savedInstanceState);
        selectedAddressId = getIntent().getStringExtra("selectAddressID");
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        listView = (ListView) findViewById(R.id.listview);
        noDataView = findViewById(R.id.nodata);
        new LoadingDialog(this, getResources().getString(R.string.hold_on));
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void rightClick() {
                // Request code 1 is the one onActivityResult checks before reloading.
                resultIntent = ActivityRouter.getIntent(ChoiceAddress.this, "com.app.my.Address");
                startActivityForResult(resultIntent, 1);
            }

            @Override
            public void leftClick() {
                // An empty id is returned only when no addresses are loaded. Otherwise the screen
                // closes without setting a result, so the caller receives Android's default
                // canceled result.
                if (addresses.size() == 0) {
                    resultIntent = new Intent();
                    resultIntent.putExtra("id", "");
                    setResult(RESULT_OK, resultIntent);
                }
                finish();
            }
        });
        getViewModel().observe(getViewModel().addresses, new Observer<List<Address>>() {

            @Override
            public void onChanged(List<Address> addressList) {
                disLoading();
                if (addressList != null) {
                    // The list is refilled in place rather than replaced, so the list object
                    // handed to the adapter stays the same one.
                    addresses.clear();
                    addresses.addAll(addressList);
                    addressAdapter.notifyDataSetChanged();
                    // Either the empty view or the list is shown, never both.
                    if (addresses.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        loadAddresses();
        // The adapter gets the same addresses list that the observer clears and refills.
        addressAdapter = new AddressAdapter(this, addresses, selectedAddressId);
        listView.setAdapter(addressAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap returns that address's id and closes at once.
                resultIntent = new Intent();
                resultIntent.putExtra("id", addresses.get(position).getId());
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
    }

    public final void loadAddresses() {
        showLoading();
        Map<String, Object> params = new TreeMap<>();
        viewModel.loadAddresses(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from request 1 triggers a reload, including a cancel.
        switch (requestCode) {
            case 1:
                loadAddresses();
                break;
            default:
                break;
        }
    }

    @Override
    public void succeed(Object event) {
        // Only an IdHolder with value 2 reloads; other events are ignored.
        if (event instanceof IdHolder) {
            IdHolder holder = (IdHolder) event;
            if (holder.value == 2) {
                loadAddresses();
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
