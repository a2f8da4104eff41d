/*
 * Stores string and JSON-array values as files in one cache directory, one file per key, and hands
 * out one shared instance per directory and process. ACache writes and reads the files. DiskCache
 * tracks each file's last-use time and keeps running totals of bytes and files, deleting the least
 * recently used file when a new write would exceed either limit. CacheValueHelper recognises an
 * optional expiry header at the front of a stored value. Reads refresh a file's use time, and a
 * read that finds an expired header deletes the entry. When the directory cannot be created, the
 * operations do nothing, except that getString returns an empty string.
 */
package app.util2;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;

public class ACache {
    /**
     * Keyed by the directory's absolute path plus "_" and the process id, so each process gets its
     * own instance per directory. It is a plain HashMap with no locking.
     */
    public static Map<String, ACache> instances = new HashMap();
    /**
     * Stays null when the constructor cannot create the directory, which is why every public
     * method checks it first.
     */
    public DiskCache diskCache;

    // A stored value may start with the header "<13-digit save time>-<lifetime in seconds> ".
    public static class CacheValueHelper {

        /**
         * Returns false when there is no valid header, so values without one never expire.
         * Example: header "1000000000000-60 " gives a save time of 1000000000000 ms and a lifetime
         * of 60 s, so the value counts as expired once the clock passes 1000000060000 ms.
         */
        public static boolean isExpired(byte[] data) {
            String[] times = splitHeader(data);
            if (times == null || times.length != 2) {
                return false;
            }
            String str = times[0];
            while (str.startsWith("0")) {
                str = str.substring(1, str.length());
            }
            // The lifetime is in seconds, so it is multiplied by 1000 to compare with the
            // millisecond clock.
            boolean expired = System.currentTimeMillis() > Long.valueOf(str).longValue() + (Long.valueOf(times[1]).longValue() * 1000);
            return expired;
        }

        public static boolean isExpiredValue(String data) {
            return isExpired(data.getBytes());
        }

        public static String unwrap(String data) {
            return stripHeader(data);
        }

        public static String stripHeader(String data) {
            if (data != null && hasHeader(data.getBytes())) {
                // Drops everything up to and including the first space, so "1000000000000-60 abc"
                // becomes "abc". Data without a header, and null, come back unchanged.
                return data.substring(data.indexOf(' ') + 1, data.length());
            }
            return data;
        }

        /**
         * Returns a new array of end - start bytes copied from index start. If end runs past the
         * source array, the missing tail stays zero. Throws when start is greater than end.
         */
        public static byte[] copyRange(byte[] original, int start, int end) {
            int originalLength = original.length;
            int resultLength = end - start;
            if (resultLength < 0) {
                throw new IllegalArgumentException(start + " > " + end);
            }
            byte[] result = new byte[resultLength];
            System.arraycopy(original, start, result, 0, Math.min(originalLength - start, resultLength));
            return result;
        }

        public static boolean hasHeader(byte[] bytes) {
            // A header needs more than 15 bytes, a '-' (byte 45) at index 13 right after the 13
            // time digits, and its first space after index 14 so that the lifetime has at least
            // one character. The digits themselves are not checked.
            if (bytes == null || bytes.length <= 15 || bytes[13] != 45 || indexOf(bytes, ' ') <= 14) {
                return false;
            }
            return true;
        }

        public static String[] splitHeader(byte[] strings) {
            if (!hasHeader(strings)) {
                return null;
            }
            String time = new String(copyRange(strings, 0, 13));
            // The lifetime text runs from index 14, just after the '-', up to the first space.
            return new String[]{time, new String(copyRange(strings, 14, indexOf(strings, ' ')))};
        }

        /**
         * Compares each byte with the char, so it only matches characters that fit in one byte,
         * such as ' ' and '-'.
         */
        public static int indexOf(byte[] data, char chr) {
            int idx = 0;
            while (idx < data.length) {
                if (data[idx] == chr) {
                    return idx;
                }
                idx++;
            }
            return -1;
        }
    }

    // Keeps the cache directory within maxSize bytes and maxCount files by deleting the least recently used file.
    public class DiskCache {
        public File cacheDir;
        public final AtomicInteger fileCount;
        /**
         * Last-use time per file, which decides eviction order. The map is a synchronized wrapper,
         * but iterating it still needs an explicit lock on it.
         */
        public final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap());
        public final int maxCount;
        public final long maxSize;
        /**
         * Running byte total, kept in step with fileCount by putFile, removeKey, evictOldest's
         * callers and ACache.putString.
         */
        public final AtomicLong totalSize;

        public DiskCache(File cacheDir, long maxSize, int maxCount) {
            this.cacheDir = cacheDir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            // The scan runs on its own thread, so the constructor returns with both totals at zero
            // and they fill in once the scan finishes.
            scanInBackground();
        }

        public final void scanInBackground() {
            new Thread(new Runnable() {
                public void run() {
                    int totalSize = 0;
                    int fileCount = 0;
                    File[] files = DiskCache.this.cacheDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            totalSize = (int) (((long) totalSize) + lengthOf(file));
                            fileCount++;
                            // Seeds the map with each file's modification time, so files left from
                            // earlier runs take part in eviction.
                            DiskCache.this.fileTimes.put(file, Long.valueOf(file.lastModified()));
                        }
                        DiskCache.this.totalSize.set((long) totalSize);
                        DiskCache.this.fileCount.set(fileCount);
                    }
                }
            }).start();
        }

        public final long lengthOf(File file) {
            return file.length();
        }

        /**
         * Empties the time map and the byte total, then deletes every file in the directory.
         */
        public final void clear() {
            this.fileTimes.clear();
            this.totalSize.set(0);
            File[] files = this.cacheDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }

        public final File keyFile(String key) {
            // The file name is the key's decimal hashCode, so keys with equal hash codes share one
            // file.
            return new File(this.cacheDir, "" + key.hashCode());
        }

        /**
         * Marks the key's file as just used, both on disk and in fileTimes, which moves it to the
         * back of the eviction order. getString calls this on every read.
         */
        public final File touchFile(String key) {
            File file = keyFile(key);
            Long currentTime = Long.valueOf(System.currentTimeMillis());
            file.setLastModified(currentTime.longValue());
            this.fileTimes.put(file, currentTime);
            return file;
        }

        /**
         * Must run after the file is written, because it reads the file's final length. Example:
         * with maxSize 100, a total of 90 and a 20-byte file, the oldest files are deleted until
         * total + 20 <= 100, and then 20 is added. The count loop works the same way against
         * maxCount.
         */
        public final void putFile(File file) {
            int curCacheCount = this.fileCount.get();
            while (curCacheCount + 1 > this.maxCount) {
                this.totalSize.addAndGet(-evictOldest());
                curCacheCount = this.fileCount.addAndGet(-1);
            }
            this.fileCount.addAndGet(1);
            long valueSize = lengthOf(file);
            long curCacheSize = this.totalSize.get();
            while (curCacheSize + valueSize > this.maxSize) {
                curCacheSize = this.totalSize.addAndGet(-evictOldest());
            }
            this.totalSize.addAndGet(valueSize);
            Long currentTime = Long.valueOf(System.currentTimeMillis());
            file.setLastModified(currentTime.longValue());
            this.fileTimes.put(file, currentTime);
        }

        public final boolean removeKey(String key) {
            File file = keyFile(key);
            long size = lengthOf(file);
            // Counters change only when the delete succeeds and the file was tracked, so an
            // untracked file does not skew the totals.
            boolean deleted = file.delete();
            if (deleted && this.fileTimes.remove(file) != null) {
                this.totalSize.addAndGet(-size);
                this.fileCount.addAndGet(-1);
            }
            return deleted;
        }

        /**
         * Finds the entry with the smallest time by a linear scan, deletes that file and returns
         * its size for the caller to subtract. Returns 0 when nothing is tracked.
         */
        public final long evictOldest() {
            if (this.fileTimes.isEmpty()) {
                return 0;
            }
            Set<Map.Entry<File, Long>> files = this.fileTimes.entrySet();
            File eldest = null;
            Long eldestTime = null;
            // The lock is needed because iterating a synchronizedMap's entry set is not guarded by
            // the wrapper itself.
            synchronized (this.fileTimes) {
                for (Map.Entry<File, Long> entry : files) {
                    if (eldest == null) {
                        eldest = entry.getKey();
                        eldestTime = entry.getValue();
                    } else {
                        Long time = entry.getValue();
                        if (time.longValue() < eldestTime.longValue()) {
                            eldest = entry.getKey();
                            eldestTime = time;
                        }
                    }
                }
            }
            // The size is read before deleting, since File.length reports 0 for a file that no
            // longer exists.
            long size = lengthOf(eldest);
            if (eldest.delete()) {
                this.fileTimes.remove(eldest);
            }
            return size;
        }
    }

    public ACache(File cacheDir, long max_size, int max_count) {
        if (cacheDir.exists() || cacheDir.mkdirs()) {
            this.diskCache = new DiskCache(cacheDir, max_size, max_count);
        } else {
            Log.w("Acache", "can't make dirs in " + cacheDir.getAbsolutePath());
        }
    }

    public static ACache getInstance(Context context) {
        // Uses the "ACache" subdirectory of the application's cache directory.
        return getInstanceNamed(context.getApplicationContext(), "ACache");
    }

    public static ACache getInstanceNamed(Context context, String cacheName) {
        // Limits the cache to 50,000,000 bytes, with no practical limit on the file count.
        return getInstanceForDir(new File(context.getApplicationContext().getCacheDir(), cacheName), 50000000, Integer.MAX_VALUE);
    }

    public static ACache getInstanceForDir(File cacheDir, long maxSize, int maxCount) {
        // The key is the absolute path plus "_" and the process id. A later call for the same
        // directory returns the first instance, ignoring its size and count arguments.
        ACache manager = instances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (manager == null) {
            manager = new ACache(cacheDir, maxSize, maxCount);
            instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), manager);
        }
        return manager;
    }

    public static String getProcessSuffix() {
        return "_" + Process.myPid();
    }

    public void putJSONArray(String key, JSONArray jsonArray) {
        // Stores the array's JSON text, which getJSONArray parses back.
        putString(key, jsonArray.toString());
    }

    public void clear() {
        if (this.diskCache != null) {
            this.diskCache.clear();
        }
    }

    public String getString(String key) {
        if (this.diskCache == null) {
            // Returns an empty string when there is no disk cache. It returns null when the file
            // is missing, unreadable or expired.
            return "";
        }
        // Touching first refreshes the key's eviction position before the file is read.
        File file = this.diskCache.touchFile(key);
        if (!file.exists()) {
            return null;
        }
        BufferedReader in = null;
        String readString = "";
        try {
            in = new BufferedReader(new FileReader(file));
            String currentLine;
            while ((currentLine = in.readLine()) != null) {
                // Lines are joined without their line breaks.
                readString += currentLine;
            }
            if (!CacheValueHelper.isExpiredValue(readString)) {
                // Only non-expired values are returned, with any header removed. Expired values
                // fall through to the removal below.
                return CacheValueHelper.unwrap(readString);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // the value has expired, so its entry is dropped
        remove(key);
        return null;
    }

    public JSONArray getJSONArray(String key) {
        String data = getString(key);
        try {
            // An empty or unparsable string, including the null returned for a missing key, ends
            // in the catch and yields null.
            return new JSONArray(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the value exactly as given, adding no header, so a value expires only if the caller
     * included a header in it.
     */
    public void putString(String key, String value) {
        if (this.diskCache != null) {
            File file = this.diskCache.keyFile(key);
            // The old file's size and count are taken off before overwriting, because afterwards
            // only the new length can be read. putFile then adds the new length.
            if (this.diskCache.fileTimes.remove(file) != null && file.exists()) {
                this.diskCache.totalSize.addAndGet(-this.diskCache.lengthOf(file));
                this.diskCache.fileCount.addAndGet(-1);
            }
            BufferedWriter out = null;
            try {
                out = new BufferedWriter(new FileWriter(file), 1024);
                out.write(value);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs in the finally block, so the file is registered with its current length
                // even after a write error.
                this.diskCache.putFile(file);
            }
        }
    }

    public boolean remove(String key) {
        if (this.diskCache == null) {
            return false;
        }
        return this.diskCache.removeKey(key);
    }
}
