/*
 * Static helpers that turn File objects into FileInfo beans for list display, format sizes and
 * modification times, choose an icon resource by file extension, and look up a removable storage
 * path. toFileInfoList runs each file through toFileInfo, which fills name, path, size, directory
 * flag, a time string from formatModifiedTime and the text after the last dot, then sorts the
 * result with FileInfoComparator. getFileIcon depends on hasSuffix. No state is shared; every
 * member is static.
 */
package app.file;

import app.bus.DrawableRes;

import android.content.Context;
import android.os.storage.StorageManager;

import common.app.qq_file.bean.FileInfo;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileUtils {

    /**
     * Picks the largest unit the value stays below, stepping by 1024, and prints it with two
     * decimals; for example 1536 gives 1536 / 1024 = 1.5, printed as "1.50KB". Negative values
     * fall into the byte branch.
     */
    public static String formatSize(long l){
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // Zero is handled separately because the pattern "#.00" would print it as ".00".
        if (l == 0) {
            return "0B";
        }
        if (l < kb) {
            return decimalFormat.format((double) l) + "B";
        } else if (l < mb) {
            return decimalFormat.format(l / (double) kb) + "KB";
        } else if (l < gb) {
            return decimalFormat.format(l / (double) mb) + "MB";
        } else {
            return decimalFormat.format(l / (double) gb) + "GB";
        }
    }

    /**
     * Only the file name is lowercased, so the suffixes passed in must already be lower case. A
     * null name or an empty suffix array gives false. The match is a plain endsWith with no dot
     * check, so "xmp3" also matches "mp3".
     */
    public static boolean hasSuffix(String fileName, String[] rcAdListAudioIcons) {
        for (String rcAdListAudioIcon : rcAdListAudioIcons) {
            if (fileName != null && fileName.toLowerCase().endsWith(rcAdListAudioIcon)) {
                return true;
            }
        }
        return false;
    }

    //列出文件夹并过滤隐藏文件
    public static File[] listVisibleFiles(File directory){
        // File.listFiles returns null when the directory is not a directory or cannot be read, so
        // callers must check before handing the result to toFileInfoList, which iterates it.
        return directory.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.isHidden();
            }
        });
    }

    public static FileInfo toFileInfo(File file){
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileName(file.getName());
        fileInfo.setFilePath(file.getPath());
        fileInfo.setFileSize(file.length());
        fileInfo.setDirectory(file.isDirectory());
        fileInfo.setTime(formatModifiedTime(file));
        // The index must be greater than 0, so a name that starts with its only dot, such as
        // ".nomedia", gets no suffix. "photo.JPG" gives "JPG" with its case kept, and a name
        // ending in a dot gives an empty suffix.
        int index = file.getName().lastIndexOf(".");
        if(index > 0){
            fileInfo.setSuffix(file.getName().substring(index + 1));
        }
        return fileInfo;
    }

    public static String formatModifiedTime(File file) {
        Calendar calendar = Calendar.getInstance();
        // lastModified returns 0 for a missing file, which then formats as the epoch in the
        // device's local time zone.
        long time = file.lastModified();
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        calendar.setTimeInMillis(time);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static List<FileInfo> toFileInfoList(File[] files){
        List<FileInfo> fileInfos = new ArrayList<>();
        for (File file : files) {
            fileInfos.add(toFileInfo(file));
        }
        // Sorts the new list in place, so directories come first.
        Collections.sort(fileInfos,new FileInfoComparator());
        return fileInfos;
    }

    /**
     * Both audio branches return the same icon. Anything unmatched, including a null name, gets
     * the generic icon.
     */
    public static int getFileIcon(Context context, String fileName) {

        if (FileUtils.hasSuffix(fileName, new String[]{"mp3"})) {
            return DrawableRes.rc_ad_list_audio_icon;
        } else if (FileUtils.hasSuffix(fileName, new String[]{"wmv", "rmvb", "avi","mp4"})) {
            return DrawableRes.rc_ad_list_video_icon;
        } else if (FileUtils.hasSuffix(fileName, new String[]{"wav", "aac", "amr"})) {
            return DrawableRes.rc_ad_list_audio_icon;
        } else {
            return DrawableRes.rc_ad_list_other_icon;
        }
    }

    /**
     * The first two branches both compare names. The net order is directories before files, and
     * names compared case-insensitively within each group. For example, a directory "b" comes
     * before a file "A", and a file "a.txt" comes before a file "B.txt".
     */
    public static class FileInfoComparator implements Comparator<FileInfo> {

        @Override
        public int compare(FileInfo f1, FileInfo f2) {
            if (!f1.isDirectory() && !f2.isDirectory()) {
                return f1.getFileName().compareToIgnoreCase(f2.getFileName());
            } else if (f1.isDirectory() == f2.isDirectory()) {
                return f1.getFileName().compareToIgnoreCase(f2.getFileName());
            } else if (f1.isDirectory()) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    //获取存储卡路径
    public static String getRemovableStoragePath(Context context){
        // Reaches StorageManager.getVolumeList and StorageVolume.getPath/isRemovable through
        // reflection. It returns the path of the first volume that reports removable, or null if
        // there is none or if any of the four caught reflection exceptions occurs. Other runtime
        // exceptions are not caught here.
        StorageManager storageManager = (StorageManager) context.getSystemService(context.STORAGE_SERVICE);
        try {
            Class<?> volumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeListMethod = storageManager.getClass().getMethod("getVolumeList");
            Method getPathMethod = volumeClazz.getMethod("getPath");
            Method isRemovableMethod = volumeClazz.getMethod("isRemovable");
            Object result = getVolumeListMethod.invoke(storageManager);

            // The reflective call returns a plain Object, so java.lang.reflect.Array is used to
            // read its length and elements.
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPathMethod.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovableMethod.invoke(storageVolumeElement);
                if (removable) {
                    return path;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

}
