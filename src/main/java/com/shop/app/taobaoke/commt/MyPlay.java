/*
 * Full-screen video activity. It builds a JzvdStd player as the entire content view, passes it the
 * url and title extras, and loads the img extra as its poster. Back is offered to Jzvd first, and
 * pausing releases every video.
 */
package com.shop.app.taobaoke.commt;

import android.app.Activity;
import android.os.Bundle;

import app.util2.ImageLoader;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Plays a product's video (extras url, title) with its first picture (img) as the poster.
 */
public class MyPlay extends Activity {
    public JzvdStd player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new JzvdStd(this);
        setContentView(player);
        player.setUp(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"));
        ImageLoader.loadImageWithDefaults(this, getIntent().getStringExtra("img"), player.posterImageView);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when Jzvd.backPress returns false, meaning the player did not
        // handle the back press itself.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
