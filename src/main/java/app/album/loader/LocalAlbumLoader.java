/*
 * Scans the device's external image store on a background thread and keeps the results in memory.
 * It holds a flat list of every image and a map from parent-folder name to that folder's images,
 * plus one extra entry that holds all of them. The single shared instance is created by init, and
 * getInstance returns null until init has run. The class also decodes images downsampled to at
 * most 1000 pixels per side and builds timestamped file paths in the app cache for new photos.
 */
package app.album.loader;

import app.bus.AppContext;
import app.bus.StringRes;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import common.app.my.localalbum.bean.LocalFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalAlbumLoader {
    /**
     * Stays null until init is called, and getInstance and peekInstance both return it unchanged.
     */
    public static LocalAlbumLoader instance;
    public final Context context;
    public final static String[] imageProjection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.SIZE,
    };
    public final static String[] thumbnailProjection = {
            MediaStore.Images.Thumbnails._ID,
            MediaStore.Images.Media.DATA,
    };

    public final List<LocalFile> recentFiles = new ArrayList<>();
    public final List<LocalFile> allImages = new ArrayList<>();
    public final Map<String, List<LocalFile>> albums = new HashMap<>();
    public boolean loading = false;
    public boolean takingPhoto;
    public String currentPhotoPath;

    public LocalAlbumLoader(Context context) {
        this.context = context;
    }

    public static LocalAlbumLoader getInstance() {
        return instance;
    }

    public static LocalAlbumLoader peekInstance() {
        return instance;
    }

    /**
     * Each call starts a new scan thread even when the instance already exists, and any context
     * passed on later calls is ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new LocalAlbumLoader(context);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                getInstance().scanImages();
            }
        }).start();
    }

    /**
     * Reads the file twice. The first pass uses inJustDecodeBounds to learn the dimensions without
     * allocating pixels, and the second decodes for real with a power-of-two inSampleSize.
     */
    public static Bitmap decodeSampledBitmap(String path) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        int scale = 0;
        int w = 1000;
        int h = w;
        int widthTmp = options.outWidth;
        int heightTmp = options.outHeight;
        // Halve the size until both sides fit within the limit
        while ((widthTmp >> scale) > w || (heightTmp >> scale) > h) {
            scale++;
        }
        bis = new BufferedInputStream(new FileInputStream(new File(path)));
        // For a 4000x3000 image, scale reaches 2 because 4000>>2 is 1000, which no longer exceeds
        // the limit. That gives inSampleSize 4 and a bitmap of about 1000x750.
        options.inSampleSize = (int) Math.pow(2.0D, (double) scale);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeStream(bis, null, options);
        } finally {
            bis.close();
        }
    }


    /**
     * Being synchronized, concurrent scans run one after another. A later call returns without
     * querying again when loading is set or images are already held, and a null cursor resets
     * loading so a later call can retry.
     */
    synchronized public void scanImages() {
        if (loading) {
            return;
        }
        loading = true;
        if (hasImages()) {
            return;
        }

        // The newest images come first by DATE_TAKEN, so allImages and every folder list keep that
        // order.
        String order = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imageProjection, null, null, order);
        if (cursor == null) {
            loading = false;
            return;
        }

        int cd_size = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);

        while (cursor.moveToNext()) {
            // Columns 0, 1 and 2 are read by position, which matches the order of imageProjection,
            // while SIZE is looked up by name.
            int id = cursor.getInt(0);
            String filePath = cursor.getString(1);
            File file = new File(filePath);
            if (!file.exists()) {
                continue;
            }

            // The URI of a generated thumbnail is preferred. When the thumbnails table has no row
            // for this image, the image's own content URI is used instead.
            String thumbnailUri = getThumbnailUri(id, filePath);
            String originalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Integer.toString(id)).build().toString();
            if (StringUtil.isEmpty(originalUri)) {
                continue;
            } else if (StringUtil.isEmpty(thumbnailUri)) {
                thumbnailUri = originalUri;
            }

            // Folders are keyed by the parent directory's name alone, so same-named directories in
            // different places merge into one album.
            String albumName = file.getParentFile().getName();
            LocalFile image = new LocalFile();
            // The originalUri field receives the file path, and the content URI built above is
            // only used as the thumbnail fallback.
            image.setOriginalUri(filePath);
            image.setThumbnailUri(thumbnailUri);
            image.setSize(cursor.getString(cd_size));
            int orientation = cursor.getInt(2);
            if (orientation != 0) {
                orientation += 180;
            }
            // The stored value is 360 minus the adjusted angle: 0 becomes 360, 90 becomes
            // 360-270=90, 180 becomes 0, and 270 becomes -90.
            orientation = 360 - orientation;
            image.setOrientation(orientation);
            allImages.add(image);
            if (albums.containsKey(albumName)) {
                albums.get(albumName).add(image);
            } else {
                List<LocalFile> list = new ArrayList<>();
                list.add(image);
                albums.put(albumName, list);
            }
        }
        // Album holding every image
        String title = AppContext.getInstance().getApplicationContext().getString(StringRes.common_string_49);
        // This entry is added after the loop and shares the allImages list object. A real folder
        // with the same name as this title is replaced by it.
        albums.put(title, allImages);
        cursor.close();
        loading = false;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }


    public List<LocalFile> getRecentFiles() {
        return recentFiles;
    }

    public List<LocalFile> getAlbum(String name) {
        return albums.get(name);
    }

    public Map<String, List<LocalFile>> getAlbums() {
        return albums;
    }

    /**
     * Looks up the thumbnails row whose IMAGE_ID matches the image id and returns that row's
     * content URI, or returns null when no row matches.
     */
    public final String getThumbnailUri(int id, String filePath) {
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailProjection,
                MediaStore.Images.Thumbnails.IMAGE_ID + " = ?",
                new String[]{id + ""},
                null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int tId = cursor.getInt(0);
            String uri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Integer.toString(tId)).build().toString();
            cursor.close();
            return uri;

        }
        cursor.close();
        return null;
    }

    public boolean hasImages() {
        return allImages.size() > 0;
    }

    public boolean isTakingPhoto() {
        return takingPhoto;
    }

    public void setTakingPhoto(boolean takingPhoto) {
        this.takingPhoto = takingPhoto;
    }

    public String createPhotoPath() {
        String postImageDir = AppContext.getInstance().getCacheDirPath() + "/PostPicture/";
        File dir = new File(postImageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Names have second precision, so two calls within the same second return the same path.
        // The path is also kept for getCurrentPhotoPath.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        currentPhotoPath = postImageDir + fileName;

        return currentPhotoPath;
    }
}
