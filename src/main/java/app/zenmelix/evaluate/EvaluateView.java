package app.zenmelix.evaluate;

/**
 * View side of the evaluation screen; it only exposes a loading indicator.
 */
public interface EvaluateView {
    void showLoading();
}
