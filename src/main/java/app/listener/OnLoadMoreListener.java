package app.listener;

/**
 * The callback takes no arguments, so the implementation must track its own paging state.
 */
public interface OnLoadMoreListener {
    /**
     * Called if user want to more
     */
    void onLoadMoreRequested();
}
