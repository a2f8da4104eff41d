/*
 * Shows one image, given by a file path, in a zoomable view inside ImagePreviewActivity, and a tap
 * on the image asks that activity to toggle its bars.
 */
package app.photo;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.util2.ImageLoader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import common.app.qq_file.activity.ImagePreviewActivity;

/**
 * 图片预览的Fragment
 */
public class ImagePreviewFragment extends Fragment {

    /**
     * The path travels in the arguments bundle under "path", and onCreateView reads it back with
     * the same key, so the two must match.
     */
    public static ImagePreviewFragment newInstance(String path) {
        ImagePreviewFragment imagePreviewFragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        imagePreviewFragment.setArguments(args);
        return imagePreviewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.fragment_image_preview, container, false);
        ImageView imageView = (ImageView) rootView.findViewById(IdRes.preview_image);
        // PhotoViewAttacher adds pinch zoom and panning to the plain ImageView.
        uk.co.senab.photoview.PhotoViewAttacher photoView = new uk.co.senab.photoview.PhotoViewAttacher(imageView);
        ImageLoader.loadImageRaw(getActivity(), getArguments().getString("path"), imageView);

        // Makes the attacher re-read the view after the load call has been made.
        photoView.update();

        // The cast means the host must be ImagePreviewActivity, and any other host fails with a
        // ClassCastException on tap.
        photoView.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View arg0, float arg1, float arg2) {
                ((ImagePreviewActivity)getActivity()).toggleBars();
            }
        });
        return rootView;
    }

}
