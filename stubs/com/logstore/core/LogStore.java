package com.logstore.core;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the LogStore log library. Records are kept in memory by day until flush writes them
 * to one file a day (files/logstore/yyyyMMdd.log); getLogFiles and deleteLogFiles find those files
 * by the days of the given times.
 */
public class LogStore {
    static File dir;
    static final Map<String, StringBuilder> records = new LinkedHashMap<>();

    public static synchronized void init(Context context) {
        dir = new File(context.getFilesDir(), "logstore");
    }

    /** Keeps one record, under today's date. */
    public static synchronized void log(String tag, String message) {
        String day = day(System.currentTimeMillis());
        StringBuilder lines = records.get(day);
        if (lines == null) records.put(day, lines = new StringBuilder());
        lines.append(new Date()).append(' ').append(tag).append(": ").append(message).append('\n');
    }

    public static synchronized void flush() {
        if (dir == null || records.isEmpty()) return;
        dir.mkdirs();
        for (Map.Entry<String, StringBuilder> entry : records.entrySet()) {
            try (FileWriter writer = new FileWriter(new File(dir, entry.getKey() + ".log"), true)) {
                writer.write(entry.getValue().toString());
            } catch (IOException e) {
                return;
            }
        }
        records.clear();
    }

    /** Paths of the day files that exist for the given times. */
    public static synchronized List<String> getLogFiles(List<Long> times, TimeUnit unit) {
        List<String> paths = new ArrayList<>();
        if (dir == null || times == null) return paths;
        for (Long time : times) {
            File file = new File(dir, day(unit.toMillis(time)) + ".log");
            if (file.isFile() && !paths.contains(file.getPath())) paths.add(file.getPath());
        }
        return paths;
    }

    public static synchronized void deleteLogFiles(List<Long> times, TimeUnit unit) {
        for (String path : getLogFiles(times, unit)) new File(path).delete();
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(millis));
    }
}
