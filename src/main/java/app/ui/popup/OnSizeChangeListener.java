package app.ui.popup;

/**
 * <p>用于获取键盘尺寸的回调方法</p><br/>
 */
public interface OnSizeChangeListener {
    /**
     * 当键盘弹出隐藏的时候会调用此方法
     * 注意：手机横竖屏切换的时候会回调此方法
     *
     * @param keyBoardHeight 返回键盘高度，当此值为0，说明键盘处于关闭状态，为非0，说明键盘弹出
     * @param screenOrientation 屏幕方向 值为Configuration.ORIENTATION_XXX的值
     */
    void onSizeChanged(int keyBoardHeight, int screenOrientation);
}
