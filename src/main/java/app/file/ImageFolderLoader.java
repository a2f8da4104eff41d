/*
 * Queries MediaStore for JPEG, PNG and GIF images through a CursorLoader, groups the files that
 * still exist into FolderInfo entries keyed by parent folder name, and hands the name-sorted list
 * to a FolderCallback. load registers callbacks with the activity's LoaderManager under loaderId.
 * onLoadFinished walks the cursor, builds each FileInfo with FileUtils.toFileInfo, and finds or
 * adds the folder through findOrCreateFolder, which mutates the list it is given.
 */
package app.file;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import common.app.qq_file.bean.FileInfo;
import common.app.qq_file.bean.FolderInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageFolderLoader {
    //图片的路径    图片名     添加日期   id
    public static final String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID};
    public FragmentActivity activity;
    /**
     * The default is overwritten by the constructor. onCreateLoader only builds a query when this
     * is 1.
     */
    public int loaderId = 1;

    public ImageFolderLoader(FragmentActivity activity,int loaderId){
        this.activity = activity;
        this.loaderId = loaderId;
    }

    /**
     * Matches on the parent folder's bare name, not its full path, so two directories with the
     * same name share one entry, whose path is that of the first one seen. The lookup is a linear
     * scan, and a new folder is appended to the caller's list.
     */
    public final FolderInfo findOrCreateFolder(String path,List<FolderInfo> folderInfos){
        File file = new File(path).getParentFile();
        for (FolderInfo folderInfo : folderInfos) {
            if(folderInfo.getName().equals(file.getName())){
                return folderInfo;
            }
        }
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.setName(file.getName());
        folderInfo.setPath(file.getAbsolutePath());
        folderInfos.add(folderInfo);
        return folderInfo;
    }

    /**
     * initLoader reuses an existing loader with the same id if one is already registered. The
     * cursor is ordered by DATE_ADDED descending, and images are appended in cursor order, so each
     * folder lists its newest images first.
     */
    public void load(FolderCallback folderCallback){
        activity.getSupportLoaderManager().initLoader(loaderId, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Any other id returns null, and no query runs.
                if(id == 1){
                     return new CursorLoader(activity,MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                projection,
                                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " +
                                        MediaStore.Images.Media.MIME_TYPE + "=?",
                                new String[]{"image/jpeg","image/png","image/gif"},projection[2] + " DESC");
                }
                return null;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                try{
                    List<FolderInfo> folderInfos = new ArrayList<>();
                    // A null cursor returns without invoking the callback.
                    if(data == null) return;

                    if(data.getCount() > 0){
                        data.moveToFirst();
                        do{
                            String filePath = data.getString(data.getColumnIndexOrThrow(projection[0]));
                            // Skips rows with an empty path and files that are no longer on disk,
                            // so stale MediaStore entries are dropped.
                            if(!TextUtils.isEmpty(filePath) && new File(filePath).exists()){
                                FileInfo fileInfo = FileUtils.toFileInfo(new File(filePath));
                                FolderInfo folderInfo = findOrCreateFolder(filePath,folderInfos);
                                folderInfo.getImages().add(fileInfo);
                            }
                        }while(data.moveToNext());
                        // Orders folders by name, ignoring case.
                        Collections.sort(folderInfos,new FolderInfoComparator());
                        folderCallback.onFolderLoaded(folderInfos);
                    }else {
                        // An empty result still reaches the callback, with an empty list.
                        folderCallback.onFolderLoaded(folderInfos);
                    }
                }catch (Exception e){
                    // An exception here, including one thrown inside the callback, is only
                    // printed, and the callback may never have been called.
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }

    public interface FolderCallback{
        void onFolderLoaded(List<FolderInfo> folderInfos);
    }


    public static class FolderInfoComparator implements Comparator<FolderInfo>{

        @Override
        public int compare(FolderInfo folderInfo, FolderInfo folderInfo1) {
            return folderInfo.getName().compareToIgnoreCase(folderInfo1.getName());
        }
    }

}
