/*
 * Operations a re-evaluation presenter offers: submit one item or a batch, and upload local images
 * first.
 */
package app.my.reevaluate;

import android.content.Context;

import com.shop.app.pojo.ReEvaluationData;

import java.util.List;

public interface ReEvaluateAction {
    // 提交单个追评
    void submitOne(ReEvaluationData.ReEvluateItem data);
    // 上传追评图片
    void uploadImages(Context context, List<String> localPaths,ImageUploadCallback callback);
    // 提交多个追评
    void submitAll(List<ReEvaluationData.ReEvluateItem> reEvluates);
}
