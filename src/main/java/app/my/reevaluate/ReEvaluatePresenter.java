/*
 * Performs re-evaluation submissions and image uploads for a ReEvaluateView, showing its loading
 * indicator around each call. Submissions go through the MallDataRepository singleton and end in
 * onSubmitSuccess or in showError with a fixed fallback message. Uploads go through ImageFiles
 * under the "evaluation" key and hand the returned paths to the caller's callback.
 */
package app.my.reevaluate;

import app.bus.AppContext;
import app.util2.ImageFiles;
import app.bus.util2.loader.UploadCallback;

import mall.shop.app.R;

import android.content.Context;
import android.text.TextUtils;

import com.shop.app.model.MallDataRepository;
import com.shop.app.pojo.ReEvaluationData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReEvaluatePresenter implements ReEvaluateAction {

    public ReEvaluateView view;
    public MallDataRepository repository;

    public ReEvaluatePresenter(ReEvaluateView view){
        this.view = view;
        repository = MallDataRepository.getInstance();
    }

    @Override
    public void submitOne(ReEvaluationData.ReEvluateItem data) {
        Map params = new HashMap<>();
        params.put("eval_id",data.eval_id);
        params.put("zhui_content",data.zhui_content);
        // A null or empty image string is sent as an empty string, so the key is always present.
        if(TextUtils.isEmpty(data.zhui_img)) {
            params.put("zhui_img","");
        }else{
            params.put("zhui_img",data.zhui_img);
        }
        view.showLoading(null);
        repository.submitOneReEvaluation(params, result -> {
            view.hideLoading();
            // A null result counts as a failure and is passed, null as it is, to showError with
            // the fallback text.
            if(result != null && result.isSuccess()){
                view.onSubmitSuccess();
            }else{
                view.showError(result,AppContext.getInstance().getApplicationContext().getString(R.string.mall_431));
            }
        });
    }

    @Override
    public void uploadImages(Context context, List<String> localPaths,ImageUploadCallback callback) {
        view.showLoading(null);
        ImageFiles.uploadFiles(context, "evaluation",
                localPaths, new UploadCallback() {
                    @Override
                    public void onAllSuccess(List<String> relPaths) {
                        view.hideLoading();
                        callback.onUploaded(relPaths);
                    }

                    @Override
                    public void onFailure() {
                        // The callback is not called here, so the caller gets neither paths nor an
                        // error notice.
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void submitAll(List<ReEvaluationData.ReEvluateItem> reEvluates) {
        ReEvaluationData data = new ReEvaluationData();
        // All items go out in one request inside a single ReEvaluationData.
        data.eva_exts = reEvluates;
        view.showLoading(null);
        repository.submitAllReEvaluations(data, result -> {
            view.hideLoading();
            if(result != null && result.isSuccess()){
                view.onSubmitSuccess();
            }else{
                view.showError(result, AppContext.getInstance().getApplicationContext().getString(R.string.mall_432));
            }
        });
    }

}
