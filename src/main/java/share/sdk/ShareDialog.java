/*
 * Shows a share sheet anchored to the bottom of the screen for one ShareData, and routes each
 * button to a share path. The constructor copies the data into fields, puts the app name in place
 * of an empty title or content, inflates the layout and registers itself as click listener for
 * four views. show() then displays the sheet. In onClick, the share_weixin button opens the system
 * chooser with text when shareType is 0 and with the image file otherwise. The friends and circle
 * buttons launch in-app chat screens, found by class name, passing the url with "/inapp" appended.
 */
package share.sdk;

import app.bus.AppStyles;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;

import com.google.gson.Gson;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import common.app.base.share.bean.ShareData;
import common.app.im.pojo.Share2Con;

import java.io.File;
import java.util.ArrayList;

/**
 * Share Dialog
 */
public class ShareDialog implements View.OnClickListener {

    public Dialog dialog;
    public Intent shareIntent;
    public String content;
    public Context context;
    public int shareType;
    public String url;
    public String title;
    public String imagePath;

    /**
     * Constructor
     */
    public ShareDialog(Context context, ShareData data) {
        this.context = context;
        this.content = data.content;
        this.url = data.getUrl();
        this.title = data.title;
        this.imagePath = data.logo;
        // qrcode is only read into a local variable and never stored.
        String qrcode = data.qrcode;
        this.shareType = data.type;

        // After these two checks title and content are never null or empty, which lets
        // shareToGroupChat call trim() on title directly.
        if (TextUtils.isEmpty(title)) {
            this.title = this.context.getString(StringRes.app_name);
        }
        if (TextUtils.isEmpty(content)) {
            this.content = this.context.getString(StringRes.app_name);
        }

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutRes.fenxiang_wallet, null);
        View share_weixin = view.findViewById(IdRes.share_weixin);
        share_weixin.setOnClickListener(this);
        View cancel = view.findViewById(IdRes.cancle);
        cancel.setOnClickListener(this);
        View shareToFriends = view.findViewById(IdRes.share_my_friends);
        shareToFriends.setOnClickListener(this);
        View shareToGroupChat = view.findViewById(IdRes.share_my_circle);
        shareToGroupChat.setOnClickListener(this);
        dialog = new Dialog(this.context);
        // Remove Dialog's Title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        // Clearing the decor padding and background lets the inflated layout reach the screen
        // edges instead of sitting inside the default dialog frame.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Full width at the bottom, with the dialog animation
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        wlp.windowAnimations = AppStyles.dialogAnim;
        window.setAttributes(wlp);
    }

    /**
     * Shares the title and link as plain text.
     */
    public void shareTextToSystem() {
        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Shared Content
        shareIntent.putExtra(Intent.EXTRA_TEXT, title + url);
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(android.content.Intent.EXTRA_TITLE, content);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(StringRes.common_3_7_string_26)));
    }

    public void shareToGroupChat(){
        String testtitle = title;
        ArrayList<String> imglist = new ArrayList<String>();
        // The image list holds at most one entry, and stays empty when there is no logo.
        if (!TextUtils.isEmpty(imagePath)){
            imglist.add(imagePath);
        }

        try{
            // The chat screen is looked up by name at run time. If the class is missing or the
            // start fails, the exception is caught and nothing opens.
            Class clazz = Class.forName("messager.app.im.ui.fragment.new_chat.GroupChat");
            Intent i  = new Intent(context,clazz);
            i.putExtra("sharetext", testtitle.trim());
            // The link is trimmed and gets "/inapp" appended, so "abc " becomes "abc/inapp".
            i.putExtra("shareurl", url.trim() + "/inapp");
            i.putStringArrayListExtra("imglist", imglist);
            context.startActivity(i);
        }catch (Exception e){
        }
    }

    public void shareToFriends() {
        try {

            // The same "/inapp" suffix is added here, but unlike shareToGroupChat nothing is
            // trimmed.
            Share2Con share2Con = new Share2Con(imagePath, url + "/inapp",
                    title, content);

            forwardToChat(context, share2Con);

        }catch (Exception e){
        }

    }

    public static void forwardToChat(Context context, Parcelable item) {
        try {
            // ContentActivity is started with TYPE 2, the item as JSON under DATA, and under CLASS
            // the name of the forwarding fragment. Any failure, such as a missing class, is caught
            // and the call returns quietly.
            Class clazz = Class.forName("common.app.base.activity.ContentActivity");
            Intent intent = new Intent(context,clazz);
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            Gson gson = new Gson();
            // The item goes in as a Gson JSON string rather than as a Parcelable extra, so the
            // receiving side gets a string to parse.
            String d = gson.toJson(item);
            bundle.putString("DATA",d);
            bundle.putString("CLASS","messager.app.im.ui.fragment.conversion.forward.ForwardFragment");
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * Sharing a Image file to other applications.
     */
    public void shareImageToSystem() {
        // The logo value is treated as a local file path. It must be non-null, because new
        // File(null) throws NullPointerException.
        Uri uri = Uri.fromFile(new File(imagePath));
        Log.d("share", "uri:" + uri);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(StringRes.common_3_7_string_23));
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.putExtra(Intent.EXTRA_TITLE, title);
        // The custom "Kdescription" extra carries content followed directly by url, with no
        // separator.
        shareIntent.putExtra("Kdescription",content+url);
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(StringRes.common_3_7_string_24)));
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.share_weixin) {
            // Only shareType 0 shares text. Any other value, such as the 1 set by
            // SharePresenter.shareAndOpen, shares the image file.
            if (shareType == 0) {
                shareTextToSystem();
            } else {
                shareImageToSystem();
            }
        } else if (id == IdRes.share_my_friends) {
            shareToFriends();
        } else if (id == IdRes.share_my_circle) {
            shareToGroupChat();
        } else if (id == IdRes.cancle) {
            // Only cancel dismisses the dialog; the share paths above leave it showing.
            dialog.dismiss();
        }
    }

}
