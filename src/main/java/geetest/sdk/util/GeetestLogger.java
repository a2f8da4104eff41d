/*
 * Mirrors info messages to Logcat and appends them to a text file in a "Geetest" folder on
 * external storage, doing the file work on one background HandlerThread. The first enqueue call
 * creates the shared worker, starts its thread and queues a trim request before any message. As a
 * result, a log file that has grown too large is deleted before new lines are appended. Handler
 * messages with what 0 carry a LogRecord to format and append, and what 1 runs the size check.
 * Posting and handling both do nothing while external storage is not mounted.
 */
package geetest.sdk.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GeetestLogger {
    /**
     * Shared worker, created by the first enqueue call and reused by every later one.
     */
    public static LogWorker worker = null;

    public static void info(String Description,String Title)
    {
        // Only Title is written, both to Logcat and to the file, under the tag Geetest.
        Log.i("Geetest",Title);
        enqueue("Geetest",Title);

    }
    public static void warn(String Description,String Title)
    {

    }
    public static void debug(String Description,String Title)
    {

    }
    public static void enqueue(String akey, String astr) {
        // startThread must run before requestTrim or log, because both post to the handler that it
        // creates.
        if (worker == null) {
            worker =new LogWorker();
            worker.startThread();
            worker.requestTrim();
        }
        worker.log(akey,astr);
    }
    public static  class LogWorker {
        public HandlerThread thread;
        public Handler handler;
        public SimpleDateFormat dateFormat;
        /**
         * Payload of a what-0 message; the timestamp is taken on the caller's thread, so file
         * lines show when the message was logged, not when it was written.
         */
        public static class LogRecord{
            public long timestamp;
            public String tag;
            public String message;
        }
        public LogWorker()
        {
            // Locale.US keeps the timestamp digits and separators the same whatever the device
            // locale is.
            dateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }

        /**
         * Every append and trim runs one after another on this looper thread, so two records never
         * interleave in the file.
         */
        public synchronized void startThread() {
            this.thread = new HandlerThread("Geetest Thread");
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Thread.interrupted also clears the thread's interrupt flag when it reports
                    // true.
                    if (Thread.interrupted())
                        return;
                    // Checked again here because storage may be unmounted between posting a
                    // message and handling it.
                    if (!StorageUtils.isExternalStorageMounted())
                        return;
                    if (msg.what == 0) {
                        LogRecord record  = (LogRecord ) msg.obj;
                        String astr = formatRecord(dateFormat,record.timestamp,record.tag,record.message);
                        writeLog(LogWorker.this, astr);
                    } else if (msg.what == 1) {
                        trimLog();
                    }
                }
            };
        }
        public static boolean  trimLog()
        {
            return deleteOversizedLog();
        }

        public synchronized void log(String tag, String message) {
            if (!StorageUtils.isExternalStorageMounted())
                return;
            Message msg = this.handler.obtainMessage();
            msg.what = 0;
            LogRecord record = new LogRecord();
            record.timestamp = System.currentTimeMillis();
            record.tag = tag;
            record.message = message;
            msg.obj = record;
            this.handler.sendMessage(msg);
        }
        public static SimpleDateFormat getDateFormat(LogWorker adistributionLogWorker)
        {
            return adistributionLogWorker.dateFormat;
        }
        public static void  writeLog(LogWorker adistributionLogWorker, String message)
        {
            adistributionLogWorker.appendToFile(message);
        }
        public static String  formatRecord( SimpleDateFormat adistributionLogWorker,long atime, String tag,String amessage)
        {
            return formatLine(adistributionLogWorker,atime,tag,amessage);
        }
        /**
         * Each record takes two lines: the formatted time, a tab and the tag, then the message;
         * for example, tag Geetest and message "ok" give "<time>\tGeetest" followed by "ok".
         */
        public static String formatLine(SimpleDateFormat dateFormat,long timestamp, String tag, String message) {
            return dateFormat.format(new Date(timestamp)) + "\t" + tag + "\n" + message + "\n";
        }
        public static String logDirectory() {
            return StorageUtils.getExternalStorageDir() + File.separator + "Geetest";
        }
        public static boolean deleteOversizedLog() {
            File directory = new File(logDirectory());
            if (!directory.exists())
                return false;
            File dst = new File(directory, "sensebot_log.txt");
            if (!dst.exists())
                return false;
            // 1024 * 1024 * 10 is 10,485,760 bytes; at or above that size the whole file is
            // deleted rather than truncated, and true is returned only if the delete succeeds.
            if (dst.length() < 1024 * 1024 * 10)
                return false;
            return dst.delete();
        }
        public final void appendToFile(String log) {
            File directory = new File(logDirectory());
            // mkdirs also creates any missing parent folders.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            BufferedOutputStream bufferedOutputStream = null;
            try {
                // The true argument opens the file in append mode, so earlier records are kept;
                // the text is encoded as UTF-8.
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(new File(directory, "sensebot_log.txt"), true));
                bufferedOutputStream.write(log.getBytes("utf-8"));
            } catch (FileNotFoundException e) {
            } catch (UnsupportedEncodingException e) {
            } catch (IOException e) {
            } finally {
                // The stream is closed whether or not the write succeeded.
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        public synchronized void requestTrim() {
            if (!StorageUtils.isExternalStorageMounted())
                return;
            Message msg = this.handler.obtainMessage();
            // Because enqueue queues this right after the thread starts, the trim runs before the
            // first record is appended.
            msg.what = 1;
            this.handler.sendMessage(msg);
        }
    }
}
