/*
 * Lets a presenter drive the screen's loading indicator, success handling and error display.
 */
package app.my.reevaluate;

import common.app.base.model.http.bean.Result;

public interface ReEvaluateView {
    // 提交评价的回调
    void onSubmitSuccess();
    // 显示加载中
    void showLoading(String hint);
    // 隐藏加载
    void hideLoading();
    // 显示错误信息
    void showError(Result result,String errorMsg);
}
