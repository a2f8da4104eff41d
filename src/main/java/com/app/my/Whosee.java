/*
 * Lets the user pick one of four filter options, shown by making only that option's image visible,
 * and returns the choice to the caller. Options 3 and 4 each open FriendData for a result and keep
 * the returned string in returnedData. The title bar's right button sends filterType as "pd" and
 * returnedData as "data" with RESULT_OK. filterType and returnedData are the state that onClick,
 * onActivityResult and rightClick share.
 */
package com.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

public class Whosee extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBar;
    public ImageView
            allImage,
            myImage,
            bufenImage,
            noImage;

    public Intent pendingIntent;
    /**
     * Result string from FriendData. It starts empty, and an empty value is what sends the filter
     * back to option 1.
     */
    public String returnedData = "";
    public int filterType = 1;//当前选中项 1 all 2 my 3 bufen 4 no

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_whosee);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = findViewById(R.id.title_bar);
        findViewById(R.id.all).setOnClickListener(this);
        findViewById(R.id.my).setOnClickListener(this);
        findViewById(R.id.bufen).setOnClickListener(this);
        findViewById(R.id.no).setOnClickListener(this);

        allImage = findViewById(R.id.allimg);
        myImage = findViewById(R.id.myimg);
        bufenImage = findViewById(R.id.bufenimg);
        noImage = findViewById(R.id.noimg);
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
                pendingIntent = new Intent();
                pendingIntent.putExtra("pd", filterType);
                pendingIntent.putExtra("data", returnedData);
                setResult(RESULT_OK, pendingIntent);
                finish();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //好友选择结果为空时回到"全部"选项
        switch (requestCode) {
            case 1:
                if (RESULT_OK == resultCode) {
                    returnedData = data.getStringExtra("data");
                    if (returnedData.length() == 0) {
                        filterType = 1;
                        selectFilter(1);
                    }
                } else {
                    if (returnedData.length() == 0) {
                        filterType = 1;
                        selectFilter(1);
                    }
                }
                break;
            case 2:
                if (RESULT_OK == resultCode) {
                    returnedData = data.getStringExtra("data");
                    if (returnedData.length() == 0) {
                        filterType = 1;
                        selectFilter(1);
                    }
                } else {
                    if (returnedData.length() == 0) {
                        filterType = 1;
                        selectFilter(1);
                    }
                }
                break;
        }


    }

    /**
     * 控件选中状态
     */
    public final void selectFilter(int type) {
        allImage.setVisibility(View.GONE);
        myImage.setVisibility(View.GONE);
        bufenImage.setVisibility(View.GONE);
        noImage.setVisibility(View.GONE);
        switch (type) {
            case 1:
                allImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                myImage.setVisibility(View.VISIBLE);
                break;
            case 3:
                bufenImage.setVisibility(View.VISIBLE);

                break;
            case 4:
                noImage.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                filterType = 1;
                selectFilter(1);
                break;
            case R.id.my:
                filterType = 2;
                selectFilter(2);
                break;
            case R.id.bufen:
                // Clears the earlier friend result only when switching here from another option.
                // Re-tapping option 3 keeps the previous list, so a cancelled second pick does not
                // reset the choice.
                if (filterType != 3) {
                    returnedData = "";
                }
                filterType = 3;
                selectFilter(3);
                //跳转到选择好友列表
                pendingIntent = new Intent(this, FriendData.class);
                startActivityForResult(pendingIntent, 1);
                break;
            case R.id.no:
                // Same rule as option 3: the earlier result survives only when option 4 is tapped
                // again.
                if (filterType != 4) {
                    returnedData = "";
                }
                filterType = 4;
                selectFilter(4);
                //跳转到选择好友列表
                pendingIntent = new Intent(this, FriendData.class);
                startActivityForResult(pendingIntent, 2);
                break;
        }
    }
}
