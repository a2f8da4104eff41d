package app.mtop.event;

/**
 * Header信息回调监听
 */
public interface HeaderListener extends MtopListener {

    /**
     * header event.
     */
    void onHeader(HeaderEvent headerEvent, Object object);
}
