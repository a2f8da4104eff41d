/*
 * Shows the user's skills in a grid where each cell can be checked or unchecked, lets the user add
 * new named skills, and sends the checked names to the server. initData wires the listeners and
 * starts loadSkills, which fires two independent requests: the user's own skills and the skills
 * they can teach. Each reply fills its own list and sets its own flag, and mergeSkills builds
 * skillList only once both flags are true. skillList is the adapter's data, so addSkill, item
 * clicks and mergeSkills edit it and then call notifyDataSetChanged, while the title bar's right
 * button runs saveSkills.
 */
package com.app.my.skill;

import app.ui.widget.LoadingDialog;
import app.util2.Logger;

import app.skill.center.adapter.SkillAdapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.skill.SkillInputWatcher;

import com.app.my.skill.bean.SkillBean;
import com.app.my.skill.model.SkillDataRepository;
import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 技能中心-我的技能
 */
public class MySkillActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R.id.skills_gv)
    public NoScrollGridView mSkillsGv;
    @BindView(R.id.input_skill_etv)
    public EditText mInputSkillEtv;
    @BindView(R.id.add_skill_btn)
    public Button mAddSkillBtn;
    @BindView(R.id.add_ly)
    public LinearLayout mAddLy;

    public SkillDataRepository dataRepository = SkillDataRepository.getInstance();
    public SkillAdapter skillAdapter;
    /**
     * Rows shown by the grid: the merged result of the two loads plus skills added locally, where
     * a row's isHas of 1 means it is checked.
     */
    public List<SkillBean> skillList = new ArrayList<>();
    public Unbinder unbinder;
    public InputMethodManager inputMethodManager2;

    /**
     * Each flag is set by its own load callback; mergeSkills waits until both are true so it sees
     * both lists.
     */
    public boolean skillListLoaded = false;
    public boolean canSkillListLoaded = false;

    /**
     * Raw results of the two requests, kept apart until mergeSkills combines them into skillList.
     */
    public List<SkillBean> mySkillList = new ArrayList<>();
    public List<SkillBean> canSkillList = new ArrayList<>();
    public LoadingDialog loadingDialog;

    /**
     * Hides the soft keyboard on every touch-down while some view holds focus. It then dispatches
     * the event as usual so taps still reach their targets, and it uses the input manager obtained
     * in initData.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Resets all lists and flags before requesting, so a repeat call does not append to old rows.
     * Both callbacks dismiss the same dialog, so it closes when the first reply arrives;
     * mergeSkills runs in each success callback but acts only on the second one. If either request
     * fails, showResult reports it and that flag stays false, so the grid is not filled.
     */
    public final void loadSkills() {
        skillList.clear();
        mySkillList.clear();
        canSkillList.clear();
        skillListLoaded = false;
        canSkillListLoaded = false;
        loadingDialog.show();
        dataRepository.getSkillLists(null, result -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                skillListLoaded = true;
                // A successful reply with null or empty data still counts as loaded and leaves
                // that list empty.
                if (result.getData() != null && result.getData().size() > 0) {
                    mySkillList.addAll(result.getData());
                }
                mergeSkills();
            } else {
                showResult(result);
            }
        });

        dataRepository.getCanSkillLists(null, result -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                canSkillListLoaded = true;
                if (result.getData() != null && result.getData().size() > 0) {
                    canSkillList.addAll(result.getData());
                }
                mergeSkills();
            } else {
                showResult(result);
            }
        });
    }


    /**
     * Validates the trimmed text from the input field and appends it as a checked row; nothing is
     * sent to the server until saveSkills. Empty input is rejected with a toast, and so is an
     * exact, case-sensitive match against any existing row's name. The input field is left as it
     * is.
     */
    public final void addSkill() {
        String skillStr = mInputSkillEtv.getText().toString().trim();
        if (TextUtils.isEmpty(skillStr)) {
            showToast(getString(R.string.skill_input_hint));
            return;
        } else {
            for (SkillBean bean : skillList) {
                if (!TextUtils.isEmpty(bean.name) && bean.name.equals(skillStr)) {
                    showToast(getString(R.string.skill_add_error_df));
                    return;
                }
            }
        }

        if (skillList != null) {
            SkillBean bean = new SkillBean();
            bean.name = skillStr;
            bean.isHas = 1;
            skillList.add(bean);
            skillAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Joins the names of rows whose isHas is 1 with commas and sends the result as skill_str. For
     * example, rows A (checked), B (unchecked) and C (checked) give "A,C". With no checked named
     * rows it shows a toast and sends nothing. On success it closes the screen; on failure it
     * stays open and reports through showResult.
     */
    public final void saveSkills() {
        String skillStr = "";
        for (SkillBean bean : skillList) {
            if (!TextUtils.isEmpty(bean.name) && bean.isHas == 1) {
                skillStr = skillStr + bean.name + ",";
            }
        }

        if (TextUtils.isEmpty(skillStr)) {
            showToast(getString(R.string.skill_save_error));
            return;
        } else {
            // Drops the trailing comma left by the loop.
            if (skillStr.endsWith(",")) {
                skillStr = skillStr.substring(0, skillStr.length() - 1);
            }
        }

        Logger.logMessage("log", "to save skills=" + skillStr);

        Map<String, String> pa = new HashMap<>();
        pa.put("skill_str", skillStr);
        loadingDialog.show();
        dataRepository.setCanSkillLists(pa, result -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                showToast(getString(R.string.my_skill_sava_success));
                finish();
            } else {
                showResult(result);
            }
        });
    }

    /**
     * Combines the two lists once both loads are in. Every teachable skill is marked checked, and
     * each own skill whose name equals a teachable one is also marked checked. That teachable
     * entry is then dropped, so the name appears once. Own skills come first, then the remaining
     * teachable ones. Example: own [A, B] and teachable [B, C] give [A, B, C], with B and C
     * checked and A keeping the isHas the server sent.
     */
    public final void mergeSkills() {
        if (canSkillListLoaded == true && skillListLoaded == true) {
            //处理可带徒技能、我的技能
            if (canSkillList.size() > 0) {
                for (int i = 0; i < canSkillList.size(); i++) {
                    canSkillList.get(i).isHas = 1;
                }
            }

            if (canSkillList.size() > 0 && mySkillList.size() > 0) {
                List<SkillBean> alreadyList = new ArrayList<>();
                for (int i = 0; i < mySkillList.size(); i++) {
                    SkillBean myBean = mySkillList.get(i);
                    // Stops at the first name match, so at most one teachable entry is removed per
                    // own skill.
                    for (int j = 0; j < canSkillList.size(); j++) {
                        SkillBean canBean = canSkillList.get(j);
                        canBean.isHas = 1;
                        if (!TextUtils.isEmpty(canBean.name) && !TextUtils.isEmpty(myBean.name)
                                && canBean.name.equals(myBean.name)) {
                            myBean.isHas = 1;
                            alreadyList.add(canBean);
                            break;
                        }
                    }
                }

                //去除标记为已有技能
                if (alreadyList.size() > 0) {
                    // SkillBean does not override equals, so removeAll removes exactly the
                    // collected instances, not other beans that share a name.
                    canSkillList.removeAll(alreadyList);
                }
                skillList.addAll(mySkillList);
                skillList.addAll(canSkillList);
            } else {
                if (mySkillList.size() > 0) {
                    skillList.addAll(mySkillList);
                }
                if (canSkillList.size() > 0) {
                    skillList.addAll(canSkillList);
                }
            }

            skillAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_my_skill);
    }

    /**
     * Binds the views and attaches the adapter over skillList; initData relies on these fields
     * being set.
     */
    @Override
    public void initViews() {
        super.initViews();
        unbinder = ButterKnife.bind(this);
        skillAdapter = new SkillAdapter(this, skillList);
        mSkillsGv.setAdapter(skillAdapter);
    }

    /**
     * Creates the loading dialog and the input manager before loadSkills and dispatchTouchEvent
     * need them. It then wires the title bar, grid, add button and input watcher.
     */
    @Override
    public void initData() {
        super.initData();
        loadingDialog=new LoadingDialog(this,getString(R.string.hold_on));

        inputMethodManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                saveSkills();
            }
        });

        // A position equal to skillList.size(), one past the last skill, toggles the visibility of
        // the add row. Any other position flips that row's isHas between 1 and 0, and any value
        // other than 1 becomes 1. Rows without a name are ignored.
        mSkillsGv.setOnItemClickListener((parent, view, position, id) -> {
            if (position == skillList.size()) {
                if (mAddLy != null && mAddLy.getVisibility() == View.VISIBLE) {
                    mAddLy.setVisibility(View.GONE);
                } else {
                    mAddLy.setVisibility(View.VISIBLE);
                }
            } else {
                SkillBean bean = skillList.get(position);
                if (bean != null && !TextUtils.isEmpty(bean.name)) {
                    if (bean.isHas == 1) {
                        bean.isHas = 0;
                    } else {
                        bean.isHas = 1;
                    }
                    skillAdapter.notifyDataSetChanged();
                }
            }


        });

        mAddSkillBtn.setOnClickListener(v -> addSkill());

        mInputSkillEtv.addTextChangedListener(new SkillInputWatcher(this, mInputSkillEtv, mAddSkillBtn));

        //请求技能数据
        loadSkills();
    }

    /**
     * Releases the ButterKnife bindings, which sets the view fields back to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
