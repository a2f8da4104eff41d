package common.app.model.impl;

import io.reactivex.Observable;

import common.app.base.model.http.bean.Result;

import java.util.List;

/**
 * 文件上传下载相关服务
 */
public interface DownUploadAble {

    /**
     * 下载文件
     *
     * @param url      图片地址
     * @param filePath 保存本地路径
     */
    Observable<Result<String>> downloadFile(String url, String filePath);


    /**
     * 上传自己聊天图片
     *
     * @param filePath 需要上传的图片的本地路径
     */
    Observable<Result<String>> uploadImFile(String mobile, String filePath);

    /**
     * 上传多张自己聊天图片
     *
     * @param filePath 需要上传的图片的本地路径
     */
    public Observable<Result<List<String>>> uploadImFiles(String mobile, final List<String> filePath);
}
