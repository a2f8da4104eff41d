/*
 * Hosts the skill center fragment in its container. onCreate reuses a fragment already attached to
 * the container, as after the activity is recreated, or else creates a new SkillCenterFragment. It
 * then replaces the container's content with that fragment, tagged by its class's simple name.
 * Fade animations play for enter and exit, and the fragment open and close animations play for
 * back navigation.
 */
package com.app.my.skill;

import app.skill.center.SkillCenterFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;

public class SkillCenterActivity extends BaseActivity {
    public Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_skill_center);

        FragmentManager fm = getSupportFragmentManager();
        fragment = fm.findFragmentById(R.id.skill_fragment_container);
        if (fragment == null) {
            fragment = new SkillCenterFragment();
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
                R.anim.fragment_open,
                R.anim.fragment_close);
        String className = fragment.getClass().getSimpleName();
        ft.replace(R.id.skill_fragment_container, fragment, className);
        ft.commit();
    }
}
