package mtopsdk.mtop.domain;

/** Stand-in for an mtop (Taobao gateway) answer. There is no gateway here, so no answer is ever a success. */
public class MtopResponse {
    public boolean isApiSuccess() {
        return false;
    }
}
