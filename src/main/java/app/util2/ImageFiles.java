/*
 * Saves bitmaps and Base64 image data as PNG or JPEG files, resolves and deletes image files named
 * by Uri, downloads lists of image URLs one at a time, and uploads files as multipart requests.
 * Local saves go to saveDir under the app's external files folder, to the public Pictures or DCIM
 * folders, or through MediaStore, depending on the method and API level. A list download shares
 * the static currentIndex and savedPaths, so downloadList or downloadListWithName must reset them
 * before downloadNext walks the list through its callback chain. Uploads build their multipart
 * pieces with uploadArgs and filePart, send them through uploadService on the io scheduler, and
 * report to the caller's UploadCallback on the main thread.
 */
package app.util2;

import app.bus.AppContext;
import app.bus.util2.loader.ImageDownloader;
import app.bus.util2.loader.UploadCallback;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import common.app.base.model.http.config.HttpMethods;
import common.app.model.net.service.DownUploadService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageFiles {
    /**
     * Built once at class load from AppContext's external files directory plus a fixed subfolder;
     * it ends with a slash, so callers append plain names such as saveDir + "a.jpg".
     */
    public static String saveDir = AppContext.getContext().getExternalFilesDir(null) + "/jinxiu/";
    /**
     * Position within the list being downloaded; downloadList and downloadListWithName reset it to
     * 0, and downloadNext moves it forward one success at a time.
     */
    public static int currentIndex = 0;
    /**
     * Collects the values passed to onSuccess during a list download; it is cleared when a new
     * list starts, so a second list started before the first finishes resets both this list and
     * currentIndex.
     */
    public static List<String> savedPaths = new ArrayList<>();

    public static void deleteFile(Context context, Uri fileUri) {
        if (fileUri == null) {
            return;
        }
        if (fileUri.toString().startsWith("content://")) {
            context.getContentResolver().delete(fileUri, null, null);
        } else {
            File file = new File(getPathFromUri(context, fileUri));
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    public static void ensureSaveDir() {
        File file = new File(saveDir);
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories, unlike the single-level mkdir in
            // createSubDir.
            file.mkdirs();
        }
    }

    public static List getSavedPaths() {
        // Returns the live shared list rather than a copy, so later downloads change what the
        // caller holds.
        return savedPaths;
    }

    public static int getIndex() {
        return currentIndex;
    }

    public static int nextIndex() {
        // Post-increment: returns the old index, so with currentIndex 2 this returns 2 and leaves
        // 3.
        return currentIndex++;
    }

    /**
     * 创建一个图片路径url
     */
    public static Uri createImageUri(Context context) {
        try {
            File imageFile;
            Uri imageFileUri;
            // The current time in milliseconds names the file, so two calls within the same
            // millisecond produce the same name.
            String imageFileName = System.currentTimeMillis() + ".png";
            File storageDir = new File(saveDir);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            if (Build.VERSION.SDK_INT >= 29) {
                imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + imageFileName);

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                imageFileUri  = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            } else {
                imageFile = new File(storageDir, imageFileName);
                imageFileUri = Uri.fromFile(imageFile);
            }
            Logger.logMessage("zzz", "imagefile" + imageFile);
            // If the MediaStore insert returned null, this call throws, the catch block runs, and
            // the method returns null, so callers must handle a null Uri.
            Logger.logMessage("zzz", "uri" + imageFileUri.toString());
            return imageFileUri;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("zzz", e.getMessage());
            return null;
        }
    }

    public static void downloadAll(Context context, List urls, UploadCallback callback) {
        // Starts from whatever currentIndex holds and does not reset it; downloadNext calls back
        // into this method to move on to the next URL.
        downloadNext(context, urls, callback);
    }

    public static File createSubDir(String subDir) throws IOException
    {
        // 在SD卡上创建目录
        File dir = new File( saveDir  + subDir);

        // 判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(   
            android.os.Environment.MEDIA_MOUNTED);
        // The directory is created only when external storage is mounted; mkdir creates one level,
        // and the File is returned whether or not it was created.
        if(   sdCardExist)
        {
            System.out.println("createSDDir:" +   dir.getAbsolutePath());
            System.out.println("createSDDir:" +   dir.mkdir());   
        }
        return dir;
    }

    /**
     * Empties the given directory: subdirectories are emptied and then removed, and files are
     * removed, but the directory passed in is kept. Delete failures are ignored.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        File[] files = fileOrDirectory.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                    try
                    {
                        child.delete();
                    }
                    catch (Exception e)
                    {
                    }
                } else {
                    if (child.exists()) {
                        deleteRecursively(child);
                        try
                        {
                            child.delete();
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }
            }
        }
    }


    public static String saveBitmapPng(Bitmap b) {
        String result = null;
        // Below Android Q the PNG goes straight into the public Pictures folder with a millisecond
        // name and no extension, and the absolute path is returned.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            String name = String.valueOf(System.currentTimeMillis());
            FileOutputStream fos = null;
            try {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (dir.exists() || dir.mkdir()) {
                    File file = new File(dir, name);
                    try {
                        fos = new FileOutputStream(file);
                        b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        result = file.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // On Q and above the image is inserted into MediaStore under the Pictures relative
            // path, so the returned value is the relative form "Pictures/<millis>", not an
            // absolute path; null means the insert or the write failed.
            String env = Environment.DIRECTORY_PICTURES;
            String name = String.valueOf(System.currentTimeMillis());
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, env);
            Uri u = AppContext.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (u != null) {
                OutputStream out = null;
                try {
                    out = AppContext.getContext().getContentResolver().openOutputStream(u);
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    result = env + "/" + name;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return result;
    }

    public static void downloadImage(Context context, String downloader, String url, UploadCallback callback) {
        ImageDownloader imageDownloader = ImageDownloader.getDownloader();
        // The context and downloader arguments are not passed on; the download goes to the
        // ImageDownloader from getDownloader, which reports straight to the callback.
        imageDownloader.download(url, callback);
    }

    public static void downloadList(Context context, String downloader, List<String> urls, UploadCallback callback) {
        // An empty or null list fails at once with onFailure, so downloadNext is never called with
        // no element to read.
        if (urls == null || urls.size() < 1) {
            callback.onFailure();
            return;
        }
        savedPaths.clear();
        currentIndex = 0;
        downloadNext(context, urls, callback);
    }

    public static String getFileName(String pathandname, boolean remove, boolean suffix) {
        if (TextUtils.isEmpty(pathandname)) {
            return "";
        }
        // Keeps only the text after the last slash; for example "/a/b/photo.jpg" becomes
        // "photo.jpg", and a trailing slash leaves an empty name, which yields "".
        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            pathandname = pathandname.substring(start + 1);
        }
        String ext;
        String name;
        if (TextUtils.isEmpty(pathandname)) {
            ext = "";
            name = "";
        } else {
            // The last dot splits the name, so "photo.jpg" gives ext ".jpg" and name "photo", and
            // "a.b.c" gives ".c" and "a.b".
            start = pathandname.lastIndexOf(".");
            if (start != -1) {
                ext = pathandname.substring(start);
                name = pathandname.substring(0, start);
            } else {
                ext = "";
                name = pathandname;
            }
        }
        // remove takes precedence and returns only the extension with its dot (".jpg"); suffix
        // returns the bare name ("photo"); with neither flag set, the full name ("photo.jpg")
        // comes back.
        if (remove) {
            return ext;
        } else if (suffix) {
            return name;
        }
        return name + ext;
    }
    public static File getFileFromUri(Context context, Uri uri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        // Reads the DATA column of the first row; if the query returns no rows the result is null.
        if (cursor.moveToFirst()) {
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            cursor.close();
            return new File(filePath);
        }
        return null;
    }

    public static String getPathFromUri(Context context, Uri fileUri) {
        if (fileUri == null) {
            return null;
        }
        final String scheme = fileUri.getScheme();
        String data = null;
        // A Uri with no scheme or with the file scheme already carries its path; a content Uri is
        // resolved through the DATA column, and any other scheme yields null.
        if (scheme == null)
            data = fileUri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = fileUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(fileUri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider does not expose DATA, and data
                    // then stays null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
    public static boolean fileExists(String filename) {
        File dir = new File( saveDir + filename);
        // Both branches return exists(), so the result is true for an existing file or directory
        // under saveDir; fileExists("") checks saveDir itself.
        if(dir.isFile()) {
            return dir.exists();
        } else {
            return dir.exists();
        }
    }

    public static void saveDecodedJpeg(String imgBase64, SaveCallback callback)
    {
        if (TextUtils.isEmpty(imgBase64))
        {
            // Empty input reports failure with null path and name and writes nothing.
            callback.onResult(false, null, null);
            return;
        }
        try
        {
            byte[] buffer = Base64Util.decode(imgBase64);
            for(int i=0;i<buffer.length;++i)
            {
                if(buffer[i]<0)buffer[i]+=256;
            }
            String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            // The millisecond timestamp becomes both the file name (with .jpg added) and the name
            // passed to the callback, so for a value of 1700 the file is DCIM/1700.jpg and the
            // callback gets "1700".
            String fname = "" + System.currentTimeMillis();
            File file = new File(dcimPath,fname+".jpg");
            if(file.exists())file.delete();
            OutputStream out = new FileOutputStream(file);
            out.write(buffer);
            out.flush();
            out.close();
            // The callback runs only after the stream is closed, so the reported path points to a
            // complete file.
            callback.onResult(true, file.getAbsolutePath(), fname);
        }catch(FileNotFoundException e)
        {
            e.printStackTrace();
            callback.onResult(false, null, null);
        }catch(IOException ex)
        {
            ex.printStackTrace();
            callback.onResult(false, null, null);
        }
    }

    public static String saveJpegToSaveDir(Bitmap bm)
    {
        try
        {
            // Creates saveDir when it is missing, through createSubDir(""), which maps to saveDir
            // itself.
            if (!fileExists(""))
            {
                createSubDir("");
            }
            String fname = String.valueOf(System.currentTimeMillis());
            File file = new File(saveDir,fname+".jpg");
            if(file.exists())file.delete();
            file.createNewFile();
            FileOutputStream out=new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; the absolute path is returned on success
            // and null when writing throws.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();
        }catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }catch(IOException ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    public static String saveJpegToPictures(Bitmap bm)
    {
        try
        {
            // The check and creation apply to saveDir, while the file itself goes to the public
            // Pictures folder.
            if (!fileExists(""))
            {
                createSubDir("");
            }
            String fname = String.valueOf(System.currentTimeMillis());
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()+"/",fname+".jpg");
            if(file.exists())file.delete();
            file.createNewFile();
            FileOutputStream out=new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();
        }catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }catch(IOException ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    public static void saveJpegToDcim(Bitmap bm, SaveCallback callback)
    {
        if (bm == null)
        {
            // A null bitmap reports failure right away and nothing is written.
            callback.onResult(false, null, null);
            return;
        }
        String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        String fname = "" + System.currentTimeMillis();
        try
        {
            File file = new File(dcimPath,fname+".jpg");
            if(file.exists())file.delete();
            FileOutputStream out=new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Success reports the absolute DCIM path and the timestamp name without extension,
            // matching what saveDecodedJpeg reports.
            callback.onResult(true, file.getAbsolutePath(), fname);
            return;
        }catch(FileNotFoundException e)
        {
            e.printStackTrace();
            callback.onResult(false, null, null);
        }catch(IOException ex)
        {
            ex.printStackTrace();
            callback.onResult(false, null, null);
        }
    }
    public static void saveJpegNamed(Bitmap bm, String name)
    {
        try
        {
            if (!fileExists(""))
            {
                createSubDir("");
            }
            // The caller picks the name, so saving twice with the same name replaces the earlier
            // file; quality is 90 here, and failures are only printed, with nothing returned.
            File file = new File(saveDir,name+".jpg");
            if(file.exists())file.delete();
            FileOutputStream out=new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        }catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }catch(IOException ex)
        {
            ex.printStackTrace();
        }
    }

    public static void downloadListWithName(Context context, String downloader, List<String> urls,
                                            String pattern, UploadCallback callback) {
        // Same reset-and-start sequence as downloadList: an empty list fails at once, otherwise
        // savedPaths and currentIndex are cleared before the first download.
        if (urls == null || urls.size() < 1) {
            callback.onFailure();
            return;
        }
        savedPaths.clear();
        currentIndex = 0;
        downloadNext(context, urls, callback);
    }

    // Downloads the URL at the current index, then continues with the next one until all are done
    public static void downloadNext(Context context, List<String> urls, UploadCallback callback) {
        // Requires currentIndex to be a valid index into urls; the callers that reset it guarantee
        // this for non-empty lists.
        String url = urls.get(currentIndex);
        ImageDownloader downloader = ImageDownloader.getDownloader();
        downloader.download(url, new UploadCallback() {
            @Override
            public void onSuccess(String imgUrl) {
                savedPaths.add(imgUrl);
                // The chain ends after the last URL: with three URLs, successes at index 0 and 1
                // advance the index, and the success at index 2 delivers all three saved values
                // through onAllSuccess.
                if (getIndex() == urls.size() - 1) {
                    callback.onAllSuccess(savedPaths);
                } else {
                    nextIndex();
                    downloadAll(context, urls, callback);
                }
            }

            @Override
            public void onAllSuccess(List<String> paths) {
            }

            @Override
            public void onFailure() {
                // A failure stops the chain without touching currentIndex; savedPaths keeps the
                // entries saved before it until the next list resets them.
                callback.onFailure();
            }
        });
    }

    public interface SaveCallback {
        /**
         * success false always comes with null path and name; on success, path is absolute and
         * name is the file name without its extension.
         */
        void onResult(boolean success, String path, String name);
    }

    public static void saveImageFromSource(Context context, String src, SaveCallback callback) {
        // For a data URI the Base64 payload is everything after the first comma, so
        // "data:image/png;base64,XYZ" passes "XYZ" and is saved as a .jpg file whatever the
        // declared type.
        if (src.startsWith("data:image")) {
            int startPos = src.indexOf(",");
            String imgBase64 = src.substring(startPos+1);
            ImageFiles.saveDecodedJpeg(imgBase64, callback);
        } else if (src.startsWith("http")){
            // An http(s) source is loaded as a bitmap first; if loading yields null, and for any
            // other kind of source, the callback is never called.
            ImageLoader.loadBitmapWithoutError(context, src, null, (bm) -> {
                if (bm != null) {
                    ImageFiles.saveJpegToDcim(bm, callback);
                }
            });
        }
    }

    // Uploads one file to the shop server (file/fileUpload) under dir; onSuccess gets its stored path.
    public static void uploadImage(Context context, String dir, String path, UploadCallback callback) {
        // Work runs on the io scheduler and callbacks arrive on the main thread; onFinish always
        // follows either onSuccess or onFailure, including when the request throws.
        uploadService().uploadImFile(uploadArgs(dir, null), filePart("file", path))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) callback.onSuccess(result.getData()); else callback.onFailure();
                    callback.onFinish();
                }, e -> {
                    callback.onFailure();
                    callback.onFinish();
                });
    }

    public static void uploadFiles(Context context, String dir, List<String> paths, UploadCallback callback) {
        upload(context, dir, paths, null, callback);
    }

    // Uploads the files in one request (file/fileUploads); userName, when given, is sent as "name".
    public static void upload(Context context, String dir, List<?> paths, String userName, UploadCallback callback) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Object path : paths) {
            // Field names come from the running part count, so three paths produce the fields
            // "file0", "file1" and "file2" in list order.
            parts.add(filePart("file" + parts.size(), path));
        }
        uploadService().uploadImFiles(uploadArgs(dir, userName), parts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // One request covers every file, so the callback gets either a single
                    // onAllSuccess with the returned data or a single onFailure, then onFinish in
                    // both cases.
                    if (result.isSuccess()) callback.onAllSuccess(result.getData()); else callback.onFailure();
                    callback.onFinish();
                }, e -> {
                    callback.onFailure();
                    callback.onFinish();
                });
    }

    public static DownUploadService uploadService() {
        // Asks the shared Retrofit instance from HttpMethods for a DownUploadService on every
        // upload instead of keeping one.
        return HttpMethods.getInstance().getRetrofit().create(DownUploadService.class);
    }

    public static Map<String, RequestBody> uploadArgs(String dir, String userName) {
        Map<String, RequestBody> args = new HashMap<>();
        // Every upload sends "dir" as a plain-text part; "name" is added only when userName is not
        // null.
        args.put("dir", RequestBody.create(MediaType.parse("text/plain"), dir));
        if (userName != null) args.put("name", RequestBody.create(MediaType.parse("text/plain"), userName));
        return args;
    }

    // path: a File or a path string
    public static MultipartBody.Part filePart(String field, Object path) {
        // A File is used as given; anything else is converted with String.valueOf, so a null path
        // becomes a file named "null".
        File file = path instanceof File ? (File) path : new File(String.valueOf(path));
        // The part's file name is the last path segment, and the body streams the file contents
        // with a generic binary content type.
        return MultipartBody.Part.createFormData(field, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }
}
