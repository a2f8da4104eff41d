/*
 * Shows a centered, cancelable popup holding one image from the given ActiveBean. Tapping the
 * image closes the popup and hands the bean's link fields to AdvertRouter, while the close icon
 * only dismisses it. The context and bean passed to the constructor are kept for the image load
 * and the routing in onCreate.
 */
package app.dialog;

import app.util2.AdvertRouter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.app.my.beans.ActiveBean;
import com.bumptech.glide.Glide;
import com.jinxiufeiyi.app.R;

import common.app.base.fragment.mall.model.AdvertEntity;

public class ActiveDialog extends Dialog {

    public Context context;
    public ImageView closeButton;
    public ImageView activeImage;
    public ActiveBean bean;

    /**
     * bean must not be null, because onCreate and the image click both read it.
     */
    public ActiveDialog(Context context,ActiveBean bean) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_active);
        // Views are looked up only after setContentView; before that the layout is not attached
        // and findViewById returns null.
        closeButton = (ImageView) findViewById(R.id.close_dialog);
        activeImage = (ImageView) findViewById(R.id.active_img);
        setCancelable(true);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        // Alpha 1.0 keeps the window fully opaque. The change takes effect only once the
        // attributes are written back with setAttributes below.
        lay.alpha = 1.0f;
        Glide.with(context).load(bean.getImage()).into(activeImage);
        getWindow().setAttributes(lay);

        // The popup is dismissed first. A fresh AdvertEntity is then filled from the bean so the
        // router gets the same link target, object id, name, url and image.
        activeImage.setOnClickListener(v -> {
            dismiss();
            AdvertEntity advert = new AdvertEntity();
            advert.setLink_in(bean.getLink_in());
            advert.setLink_objid(bean.getLink_objid());
            advert.setName(bean.getName());
            advert.setUrl(bean.getUrl());
            advert.setImage(bean.getImage());
            AdvertRouter.openAdvert(context, advert);

        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
