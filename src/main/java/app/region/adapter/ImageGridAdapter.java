/*
 * Builds the parent image-grid adapter over the given local images, passing null, null and 0 for
 * its other constructor arguments.
 */
package app.region.adapter;

import android.content.Context;

import common.app.my.localalbum.bean.LocalFile;

import java.util.List;

/**
 * 图片格子（最后一格为添加）；点击由调用方的 OnItemClickListener 处理
 */
public class ImageGridAdapter extends app.ui.adapter.ImageGridAdapter {

    public ImageGridAdapter(Context context, List<LocalFile> images) {
        super(context, null, null, 0, images);
    }
}
