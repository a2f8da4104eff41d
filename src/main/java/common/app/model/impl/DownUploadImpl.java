/*
 * Downloads a file to a local path and uploads one or several files as multipart forms, all
 * through the Retrofit service DownUploadService. A download is wrapped in an Observable that
 * copies the response stream to disk when subscribed. Uploads build their form parts here and
 * return the service's Observable directly. Every upload sends the same optional text part "name"
 * carrying the caller's mobile value.
 */
package common.app.model.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.model.net.service.DownUploadService;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 文件下载、上传（file/fileUpload、file/fileUploads；表单项 name 为上传者）
 */
public class DownUploadImpl implements DownUploadAble {

    /**
     * Creates a fresh service proxy from the shared Retrofit instance on every call.
     */
    public DownUploadService service() {
        return HttpMethods.getInstance().getRetrofit().create(DownUploadService.class);
    }

    @Override
    public Observable<Result<String>> downloadFile(String url, String filePath) {
        // Nothing runs until subscription; execute() is synchronous, so the blocking network and
        // disk work happens on whichever scheduler the subscriber uses.
        return Observable.fromCallable(() -> {
            ResponseBody body = service().downloadFile(url).execute().body();
            Result<String> result = new Result<>();
            // A missing body yields a Result with neither status nor data set.
            if (body == null) return result;
            File file = new File(filePath);
            // Creates any missing parent folders so that the output stream can open the file.
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            // Both streams are closed whether the copy finishes or throws, and an exception from
            // the copy reaches the subscriber as an error.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            result.setStatus(1);
            result.setData(filePath);
            return result;
        });
    }

    /**
     * A null mobile leaves the map empty, so no "name" part is sent.
     */
    private static Map<String, RequestBody> args(String mobile) {
        Map<String, RequestBody> args = new HashMap<>();
        if (mobile != null) args.put("name", RequestBody.create(MediaType.parse("text/plain"), mobile));
        return args;
    }

    /**
     * Each file is sent under the form field "file" with its own file name, so the path
     * "/sdcard/a/b.jpg" is uploaded as b.jpg.
     */
    private static MultipartBody.Part part(String path) {
        File file = new File(path);
        return MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    @Override
    public Observable<Result<String>> uploadImFile(String mobile, String filePath) {
        return service().uploadImFile(args(mobile), part(filePath));
    }

    @Override
    public Observable<Result<List<String>>> uploadImFiles(String mobile, List<String> filePath) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Every path adds another part named "file", so the field is repeated once per file; an
        // empty list sends only the name part.
        for (String path : filePath) parts.add(part(path));
        return service().uploadImFiles(args(mobile), parts);
    }
}
