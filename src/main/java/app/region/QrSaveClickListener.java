/*
 * Dialog button handler: any choice asks the Web page to save the image at imageUrl, then shows
 * the path it reports in a short toast.
 */
package app.region;

import android.content.DialogInterface;
import android.widget.Toast;

import common.app.my.Web;

/**
 * 网页长按图片的菜单：保存图片
 */
public class QrSaveClickListener implements DialogInterface.OnClickListener {

    public final Web web;
    public final String imageUrl;

    public QrSaveClickListener(Web web, String imageUrl) {
        this.web = web;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        web.doSaveImage(imageUrl, path -> Toast.makeText(web, path, Toast.LENGTH_SHORT).show());
    }
}
