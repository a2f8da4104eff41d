/*
 * Reuses the flash-sale list screen unchanged. Only the title differs, and it is set after
 * super.initViews so that it overwrites the text the parent gave its title bar.
 */
package com.shop.app.mall.groupbuy;

import com.shop.app.mall.miaosha.MiaoShaListActivity;

/**
 * The group-buy list that AdvertRouter's "groupby" link opens: the flash-sale screen, whose presenter and adapter
 * list buyer/groupbuy/Lists, under its own title.
 */
public class GroupBuyListActivity extends MiaoShaListActivity {

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.setText("拼团");
    }
}
