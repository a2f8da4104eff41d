/*
 * Serves a fixed array of fragments to the DataCallbacks base by position, with optional tab
 * titles from a parallel array.
 */
package com.app.yipinlife.adapter;

import app.region.scroll.DataCallbacks;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentAdapter extends DataCallbacks {

    public String[] tabs;
    public Fragment[] fragments;

    public FragmentAdapter(FragmentManager fm, String[] tabs, Fragment[] fragments) {
        super(fm);
        this.tabs = tabs;
        this.fragments = fragments;
    }

    /**
     * Without tabs, getPageTitle returns null for every page.
     */
    public FragmentAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // fragments must be non-null; its length sets the page count.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabs must be at least as long as fragments, or a title lookup past its end throws.
        return tabs != null ? tabs[position] : null;
    }

    @Override
    public Fragment getItem(ViewGroup container, int position) {
        return fragments[position];
    }
}
