/*
 * Retrofit endpoints for file transfer. Two multipart uploads send extra text parts from a map
 * alongside one or many file parts and get back the stored path or paths as strings. A streamed
 * GET of any full URL returns a raw Call.
 */
package common.app.model.net.service;

import io.reactivex.Observable;

import common.app.base.model.http.bean.Result;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件上传 下载
 */
public interface DownUploadService {
    @Multipart
    @POST("file/fileUpload")
    Observable<Result<String>> uploadImFile(@PartMap Map<String, RequestBody> args, @Part MultipartBody.Part file);

    @Multipart
    @POST("file/fileUploads")
    Observable<Result<List<String>>> uploadImFiles(@PartMap Map<String, RequestBody> args, @Part List<MultipartBody.Part> file);

    /**
     * Streaming leaves the body unbuffered so a large file is read as it is consumed, and the Url
     * parameter replaces the base URL entirely.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
