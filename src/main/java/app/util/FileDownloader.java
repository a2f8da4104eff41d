/*
 * Downloads a URL to a file over HTTP GET, reporting progress and failure through a Handler.
 * download blocks while it streams the response in 1 KB chunks, and a shared static flag can abort
 * it.
 */
package app.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件的工具
 */
public class FileDownloader {
    /**
     * Static, so every instance shares it. Setting it to false makes any running download return
     * null at its next chunk.
     */
    public static boolean downloading = true;
    public Handler handler = null;

    public FileDownloader(Handler handler) {
        this.handler = handler;
    }

    public File download(String filePath, File targetFile) throws Exception {
        URL url = new URL(filePath);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(5 * 1000);

        if (connection.getResponseCode() == 200) {
            int total = connection.getContentLength();
            InputStream inputStream = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(targetFile);
            byte[] bytes = new byte[1024];
            int current = -1;
            int process = 0;
            int previous = 0;
            while ((current = inputStream.read(bytes)) != -1) {
                if (!downloading) {
                    return null;
                }
                out.write(bytes, 0, current);
                process += current;
                // For example, with a total of 2048, the first 1024-byte chunk gives progress 50.
                // That differs from the previous value of 0, so a what-0 message is sent whose
                // "progress" holds 0. Messages are sent only when the server reported a length.
                int progress = (int) (((double) process / total) * 100);
                if (total > 0 && previous != progress) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("progress", previous);
                    Message message = new Message();
                    message.what = 0;
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
                previous = progress;
            }

            out.flush();
            out.close();

            inputStream.close();
            return targetFile;
        } else {
            // A non-200 status sends a what-2 message with no data and returns null.
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
            return null;
        }
    }
}
