/*
 * Wraps two third-party pickers and resolves picked content Uris to file paths. Instances hold the
 * host Activity only weakly, and the only constructor sets the Fragment reference to null. Every
 * picker launched here therefore starts from the Activity, and its result arrives in that
 * Activity's onActivityResult under the given request code. The static helpers choose by platform
 * level. On KitKat and above, getPathFromUri sorts document, content and file Uris and reads the
 * media store DATA column through getDataColumn. Older platforms use getFilePathLegacy, which
 * throws instead of returning null.
 */
package app.util.media;

import app.bus.ApplicationHolder;
import app.bus.DimenRes;
import app.bus.StringRes;

import com.huantansheng.easyphotos.EasyPhotos;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.SelectionCreator;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * 图像选择类
 * 封装图像选择功能
 */
public class ImagePicker {

    /**
     * Held weakly so that a picker kept after its screen closes does not keep the Activity alive.
     * Once the Activity is collected, getActivity returns null.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * getFragment checks this for null before dereferencing it.
     */
    public final WeakReference<Fragment> fragmentRef;

    /**
     * 构造函数
     * @param activity 关联的Activity
     */
    public ImagePicker(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = null;
    }

    /**
     * 静态工厂方法，创建ImagePicker实例
     * @param activity 关联的Activity
     * @return ImagePicker实例
     */
    public static ImagePicker from(Activity activity) {
        return new ImagePicker(activity);
    }

    /**
     * 获取关联的Activity
     * @return Activity对象，如果已被垃圾回收则返回null
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    /**
     * 获取关联的Fragment
     * @return Fragment对象，如果未设置或已被垃圾回收则返回null
     */
    public Fragment getFragment() {
        // 检查传入的Fragment是否不为null
        return fragmentRef != null ? fragmentRef.get() : null;
    }

    /**
     * 在Android 4.4（API级别19）及以上版本中根据Uri解析文件路径
     * @param uri 需要解析的Uri
     * @return 文件路径，无法解析时返回null
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathFromUri(Uri uri) {
        Log.d("TAG", "handleImageOnKitKat: uri is " + uri);

        // Stays null when the Uri matches no branch below or when the query finds no DATA value.
        String imagePath = null;

        // 检查传入的URI是否是一个DocumentProvider URI。DocumentProvider URI在Android 4.4（KitKat, API级别19）引入，
        // 用于增强文档和媒体的访问管理。此方法返回true表示传入的URI是一个DocumentProvider URI。
        if (DocumentsContract.isDocumentUri(ApplicationHolder.getContext(), uri)) {
            // 如果URI是一个document类型，通过其document ID来处理
            String docId = DocumentsContract.getDocumentId(uri);
            // 检查是否为媒体文档
            if("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // 媒体文档的document ID实际上是一个分割的字符串，需要解析获取实际ID
                String id = docId.split(":")[1]; // 从document ID中获取 ID
                // The type is the text before the colon, for example "video" for "video:17".
                String type = docId.split(":")[0];
                Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(type)) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // 构造选择子句并解析
                String selection = MediaStore.Images.Media._ID + "=" + id;
                // The media document ID has the form "type:id", and only the part after the colon
                // is used. For example, "image:42" gives "_id=42". The table is chosen by the type,
                // with images as the default. An ID without a colon has already thrown
                // ArrayIndexOutOfBoundsException at the split.
                imagePath = getDataColumn(mediaUri, selection);
            }
            // 检查是否为下载文档
            else if("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // 下载文档的document ID是一个可以直接转换为Uri的字符串
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    // 使用内容URI获取数据列
                    imagePath = getDataColumn(contentUri, null);
                } catch (NumberFormatException e) {
                    imagePath = getDataColumn(uri, null);
                }
            }
        }
        else if("content".equalsIgnoreCase(uri.getScheme())) {
            // 处理内容URI类型。当URI的scheme为"content"时，表示是一个内容提供器(content provider)URI.
            // 在这种情况下，getDataColumn方法用于从指定的内容URI中获取数据列。该方法尝试解析与给定URI相关联的实际文件路径。
            // 如果URI指向的是一个图片或文档文件，这将返回该文件的本地文件系统路径。
            imagePath = getDataColumn(uri, null);
        }
        else if("file".equalsIgnoreCase(uri.getScheme())) {
            // 当URI的scheme是"file"时，表示它已经直接指向了一个文件路径。在这种情况下，可以直接使用URI的路径
            // 作为文件路径，无需通过内容提供器解析。
            imagePath = uri.getPath();
        }

        // A document Uri from any other authority returns null, and so does any scheme other than
        // content or file.
        return imagePath;
    }


    /**
    * 从指定的URI和选择子句中获取单个字符串值
    * @param uri 要查询的URI地址，不可为null
    * @param selection 用于筛选数据行的选择子句，可为null
    * @return 返回从URI获取的单个字符串值如果查询结果为空则返回null
    */
    public static String getDataColumn(Uri uri, String selection) {
        // 初始化路径变量为null
        String path = null;

        // 使用ContentResolver查询指定URI的数据
        Cursor cursor = ApplicationHolder.getContext().getContentResolver().query(uri, null, selection, null, null);

        // 检查查询结果是否非空
        if (cursor != null) {
            // 移动到第一行并尝试获取数据列的值
            if (cursor.moveToFirst()) {
                // Only the first row is read. If there are no rows, or the DATA column is absent
                // (index -1), the result is null instead of an exception.
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0) {
                    path = cursor.getString(columnIndex);
                }
            }
            // 关闭查询结果的游标
            cursor.close();
        }

        // 返回获取到的路径，如果无法获取则返回null
        return path;
    }


    /**
     * 根据Uri获取对应的真实路径。
     * 这个方法首先检查传入的Uri是否为null，如果为null则抛出异常。
     * 接着，它根据Android的版本选择不同的策略来获取路径。
     *
     * @param contentUri 需要获取真实路径的Uri。
     * @return 返回对应Uri的真实文件路径。
     */
    public static String getRealPathFromUri(Uri contentUri) {
        // Uri为空时抛出异常
        if(contentUri == null) {
            // Null is rejected up front with a localized message, so both helpers below always
            // receive a non-null Uri.
            throw new IllegalArgumentException(ApplicationHolder.getContext().getString(StringRes.get_pic_error));
        }
        // The two branches fail differently: the KitKat branch returns null when it cannot resolve
        // a path, while the legacy branch throws RuntimeException. Callers must handle both
        // outcomes.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getPathFromUri(contentUri);
        }
        else {
            return getFilePathLegacy(contentUri);
        }
    }


    /**
     * 根据指定的Uri获取对应的文件路径。适用于Android 4.4以下版本。
     * 这个方法通过查询内容提供者来获取文件路径。如果查询失败或文件路径无效，则抛出异常。
     *
     * @param contentUri 要获取路径的Uri。
     * @return 返回该Uri对应的文件路径。
     * @throws RuntimeException 如果无法找到图片或路径无效。
     */
    public static String getFilePathLegacy(Uri contentUri) {
        // 需要获取的列名数组，这里仅获取文件路径。
        String[] projection = {
            MediaStore.Images.Media.DATA
        };

        // Set only on success; every failing path below throws instead of leaving this null.
        String path = null;

        // 通过内容提供者查询指定Uri的文件路径。
        Cursor cursor = ApplicationHolder.getContext().getContentResolver().query(contentUri, projection, null, null, null);
        // With a cursor, the path comes from the DATA column of its first row. Without a cursor,
        // the Uri's path is tried as a plain file.
        if(cursor != null) {
            // 解析查询结果，获取文件路径。
            cursor.moveToFirst();
            // Only DATA was requested in the projection, so this is the single column of the
            // result.
            int columnIndex = cursor.getColumnIndex(projection[0]);
            String mediaPath = cursor.getString(columnIndex);
            cursor.close();
            // 验证获取到的路径是否有效。
            if(mediaPath == null || "null".equals(mediaPath)) {
                // A null value and the literal text "null" in the column both count as a missing
                // image.
                throw new RuntimeException(ApplicationHolder.getContext().getString(StringRes.cant_find_pictures));
            }
            path = mediaPath;
        }
        else {
            // 如果查询器无法获取游标，则尝试直接从Uri获取路径。
            File file = new File(contentUri.getPath());
            // The fallback accepts the path only if a file exists there, and it returns that
            // file's absolute path.
            if(file.exists()) {
                String filePath = file.getAbsolutePath();
                path = filePath;
            } else {
                throw new RuntimeException(ApplicationHolder.getContext().getString(StringRes.cant_find_pictures));
            }
        }
        return path;
    }


    /**
     * 启动图片选择器界面，允许用户选择和拍摄多段图片。
     * @param number 选择的图片数量上限。
     */
    public void pickImages(int requestCode, int number, Set<MimeType> mimeTypes) {
        // 判断是否为碎片（Fragment），根据调用者类型选择不同的选择器工厂
        SelectionCreator pickerBuilder =
                (getFragment() == null ? Matisse.from(getActivity()) :
                        Matisse.from(getFragment()))
                        .choose(mimeTypes);
        // countable shows the selection order as a number on each picked thumbnail. The remaining
        // calls set capture, limit, grid size, orientation, thumbnail scale and the Glide engine
        // before launch.
        pickerBuilder.countable(true);
        // 设置文件捕获策略
        pickerBuilder.captureStrategy(new CaptureStrategy(true, "com.jinxiufeiyi.app.fileprovider"));
        // 设置可选取的最大图片数量
        pickerBuilder.maxSelectable(number);
        // 图片网格尺寸
        pickerBuilder.gridExpectedSize(ApplicationHolder.getContext().getResources().getDimensionPixelSize(DimenRes.grid_expected_size));
        // 设置屏幕方向
        pickerBuilder.restrictOrientation(1);
        // 图片列表界面显示的缩放缩略图比例
        pickerBuilder.thumbnailScale(0.85f);
        // 加载器
        pickerBuilder.imageEngine(new GlideImageLoader());

        // Launches the picker. The chosen Uris come back to the host Activity's onActivityResult
        // with requestCode, where Matisse.obtainResult reads them.
        pickerBuilder.forResult(requestCode);
    }

    /**
     * 启动图片和视频选择界面
     * @param number 选择图片的数量上限
     */
    public void pickAllMedia(int requestCode, int number) {
        // 判断是否为碎片（Fragment），根据调用者类型选择不同的选择器工厂
        SelectionCreator pickerBuilder =
                (getFragment() == null ? Matisse.from(getActivity()) :
                        Matisse.from(getFragment()))
                        // 类型为所有
                        .choose(MimeType.ofAll());
        // Same setup as pickImages, except that the MIME set is fixed to every type MimeType.ofAll
        // returns and the capture strategy's first flag is false.
        pickerBuilder.countable(true);
        // 拍摄策略
        pickerBuilder.captureStrategy(new CaptureStrategy(false, "com.jinxiufeiyi.app.fileprovider"));
        // 可选的图片的最大数量
        pickerBuilder.maxSelectable(number);
        // 图片网格尺寸
        pickerBuilder.gridExpectedSize(ApplicationHolder.getContext().getResources().getDimensionPixelSize(DimenRes.grid_expected_size));
        // 设置屏幕方向
        pickerBuilder.restrictOrientation(1);
        // 图片列表界面显示的缩放缩略图比例
        pickerBuilder.thumbnailScale(0.85f);
        // 加载器
        pickerBuilder.imageEngine(new GlideImageLoader());

        // Results arrive in the host Activity's onActivityResult with requestCode, just as in
        // pickImages.
        pickerBuilder.forResult(requestCode);
    }

    // 打开相册
    public void openAlbum(int requestCode) {
        // Starts EasyPhotos' camera flow without an image engine; the result comes back to the
        // host Activity under requestCode.
        AlbumBuilder albumBuilder = EasyPhotos.createCamera(getActivity(), false);
        // The captured file is shared through this FileProvider authority, which has to match a
        // provider declared for the app.
        albumBuilder.setFileProviderAuthority("com.jinxiufeiyi.app.fileprovider");
        albumBuilder.start(requestCode);
    }

    // 配置丰富的相册
    public void openAlbumWithOptions(int requestCode, int maxSelectCount) {
        // Unlike openAlbum, this passes the shared EasyPhotos image engine and a selection limit;
        // maxSelectCount is used without a range check.
        AlbumBuilder albumBuilder = EasyPhotos.createAlbum(getActivity(), false, false, app.util2.GlideImageLoader.getInstance());
        albumBuilder.setCount(maxSelectCount);
        // The puzzle and clean menus are turned off, so the album offers only selection.
        albumBuilder.setPuzzleMenu(false);
        albumBuilder.setCleanMenu(false);
        albumBuilder.setOriginalMenu(false, true, null);
        // The selected items return to the host Activity's onActivityResult with requestCode.
        albumBuilder.start(requestCode);
    }
}
