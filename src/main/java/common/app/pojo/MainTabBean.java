/*
 * Describes one main-screen tab: its title, icon resource id, the Fragment shown for it and
 * whether it needs login.
 */
package common.app.pojo;

import androidx.fragment.app.Fragment;

/**
 * 主界面的一个标签页
 */
public class MainTabBean {

    public String tabTitle;
    public int tabLogo;
    /**
     * Holds a live Fragment instance, which stays referenced for as long as this bean is.
     */
    public Fragment fragment;
    public boolean needLogin;

    /**
     * Leaves title and fragment null, tabLogo 0 and needLogin false.
     */
    public MainTabBean() {
    }

    /**
     * Sets all four fields at once, with no checks.
     */
    public MainTabBean(String tabTitle, int tabLogo, Fragment fragment, boolean needLogin) {
        this.tabTitle = tabTitle;
        this.tabLogo = tabLogo;
        this.fragment = fragment;
        this.needLogin = needLogin;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public int getTabLogo() {
        return tabLogo;
    }

    public void setTabLogo(int tabLogo) {
        this.tabLogo = tabLogo;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

}
