/*
 * Fills a list with one row per ordered product, where the user types a new review and attaches up
 * to three images. Typed text and picked image paths live in drafts, a map from row position to
 * EvaluationDraft that outlives recycled row views and that the hosting screen reads through
 * getDrafts. Each row gets a nested ImageGridAdapter that reads the same draft; its remove and add
 * callbacks edit the draft and call notifyDataSetChanged, so the whole list, grids included, is
 * rebuilt. Picking images is handed to an ImagePicker, which must be set through setImagePicker
 * before the add cell does anything.
 */
package com.shop.app.my.reevaluate.adapter;

import app.util2.ImageLoader;
import app.util2.Logger;

import shop.mall.module.IdRes;
import shop.mall.module.DrawableRes;
import shop.mall.module.LayoutRes;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.pojo.Order;

import common.app.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReEvaluationAdapter extends BaseAdapter {

    public List<Order.OrderProduct> products;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Keyed by list position, so a draft follows the row index and not the product object. An
     * entry appears only once the user types in the row or the picker answers for it.
     */
    public Map<Integer, EvaluationDraft> drafts = new HashMap<>();
    public ImagePicker imagePicker;
    /**
     * True only while getView pushes a draft's text into a recycled EditText; the watcher checks
     * it so that setText from code is not recorded as user input.
     */
    private boolean binding;

    public interface OnImagesChosenListener {
        void onImagesChosen(List<String> images);
    }

    /**
     * Gets the row position and how many more images the row may take, and reports the chosen
     * paths through the listener; a null or empty list leaves the images as they were.
     */
    public interface ImagePicker {
        void pickImages(int productPosition, int maxCount, OnImagesChosenListener listener);
    }

    public Map<Integer, EvaluationDraft> getDrafts() {
        return drafts;
    }
    public void setImagePicker(ImagePicker picker) {
        this.imagePicker = picker;
    }

    public ReEvaluationAdapter(Context context, List<Order.OrderProduct> products) {
        this.context = context;
        this.products = products;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(LayoutRes.order_re_evluate_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        Order.OrderProduct product = products.get(position);
        if(product != null){
            ImageLoader.loadImageWithDefaults(context, product.image, holder.mProductImg);
            holder.mProductName.setText(product.productName);

            ImageGridAdapter igAdapter;

            // A new grid adapter is built on every bind and captures this row's position, so both
            // callbacks address drafts.get(position).
            igAdapter = new ImageGridAdapter(context, new OnImageRemoveListener() {
                @Override
                public void onRemove(int pos) {
                    EvaluationDraft draft = drafts.get(position);
                    if (draft != null && draft.images.size() > 0) {
                        // pos is the grid cell index, which equals the index into draft.images
                        // because image cells come first and the add cell is last.
                        draft.images.remove(pos);
                        notifyDataSetChanged();
                    }
                }
            }, v -> {
                // Calculate remaining slots
                EvaluationDraft draft = drafts.get(position);
                // Slots left under the three-image cap: no draft or no images gives 3, two stored
                // images give 3 - 2 = 1, and a full row gives 0, in which case the picker is not
                // opened.
                int remaining = 3;
                if (draft != null && draft.images.size() > 0) {
                    remaining = 3 - draft.images.size();
                }
                if (imagePicker != null && remaining > 0) {
                    imagePicker.pickImages(position, remaining, paths -> {
                        EvaluationDraft d = drafts.get(position);
                        // The draft may not exist yet if the user picks images before typing, so
                        // one is created here even when the picker returns nothing.
                        if (d == null) {
                            d = new EvaluationDraft();
                            drafts.put(position, d);
                        }
                        if (paths != null && paths.size() > 0) {
                            d.images.addAll(paths);
                            notifyDataSetChanged();
                        }
                    });
                }
            }, position, /*maxCount*/3);

            holder.mImgGv.setAdapter(igAdapter);
            holder.mContent.requestFocus();
            // One watcher per row view; it writes into the draft of the position the view shows now.
            final EditText contentEdit = holder.mContent;
            // The EditText's own tag shows whether this view already carries a watcher and which
            // row it shows now; a null tag means a newly inflated row.
            boolean firstBind = contentEdit.getTag() == null;
            contentEdit.setTag(position);
            // setText fires afterTextChanged, so binding is raised first; otherwise the restored
            // text, or null for a row without a draft, would be written back and create empty
            // drafts for rows the user never touched.
            binding = true;
            EvaluationDraft bound = drafts.get(position);
            contentEdit.setText(bound != null ? bound.content : null);
            binding = false;
            // The watcher is added only once per EditText so watchers do not pile up on recycled
            // views; since it reads the row from the tag at edit time, one watcher serves whatever
            // position the view is rebound to.
            if (firstBind) contentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (binding) return;
                    String content = s.toString();
                    int row = (int) contentEdit.getTag();
                    EvaluationDraft draft = drafts.get(row);
                    if (draft != null){
                        draft.content = content;
                    }else {
                        draft = new EvaluationDraft();
                        draft.content = content;
                        drafts.put(row, draft);
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Per-row state: content stays null until the user types, and images holds paths in the order
     * they were added.
     */
    public class EvaluationDraft {
        public String content;
        public List<String> images = new ArrayList<>();
    }

    /**
     * Fields are bound in the constructor, so a holder is complete as soon as it is made for a new
     * row view.
     */
    public static class ViewHolder {

        @BindView(4370)
        public ImageView mProductImg;
        @BindView(4381)
        public TextView mProductName;
        @BindView(3558)
        public EditText mContent;
        @BindView(3865)
        public NoScrollGridView mImgGv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Shows a row's images followed by one add cell. It keeps no image list of its own and reads
     * the outer adapter's draft for its row on every call, so a change made through the callbacks
     * shows after the next refresh.
     */
    public class ImageGridAdapter extends BaseAdapter{

        public Context context;
        public OnImageRemoveListener removeListener;
        public View.OnClickListener addListener;
        public int position,maxCount = 3;

        public ImageGridAdapter(Context context,OnImageRemoveListener removeListener,
                                View.OnClickListener addListener,int position,int maxCount){
            this.context = context;
            this.removeListener = removeListener;
            this.addListener = addListener;
            this.maxCount = maxCount;
            this.position = position;
        }

        public List<String> getImagePaths() {
            if (drafts.get(position) != null){
                return drafts.get(position).images;
            }
            return new ArrayList<>();
        }

        @Override
        public int getCount() {
            // One cell more than the stored images, for the add button: a row with 2 images shows
            // 3 cells, and a row with no draft shows only the add cell.
            if (drafts.get(position) != null && drafts.get(position).images != null){
                return (drafts.get(position).images.size()+1);
            }
            return 1;
        }

        @Override
        public Object getItem(int position) {
            // The parameter hides the field, so this.position selects the row and position the
            // cell. getView calls this only for image cells, whose index is below the list size.
            if (drafts.get(this.position) != null && drafts.get(this.position).images != null){
                return drafts.get(this.position).images.get(position);
            }
            return "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(LayoutRes.re_evluate_img_item, null);
                holder = new ImageViewHolder();
                holder.imageView = convertView.findViewById(IdRes.image_iv);
                holder.removeButton = convertView.findViewById(IdRes.remove_btn);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }
            final int index = position;

            // Set again on every bind because a recycled cell may now stand for a different index.
            holder.removeButton.setOnClickListener(v -> {
                if (removeListener != null){
                    removeListener.onRemove(index);
                }
            });

            Logger.logMessage("log",
                    "position="+position+", getImgs="+getImagePaths().size());
            holder.imageView.setVisibility(View.VISIBLE);
            // The cell whose index equals the image count is the add cell. With maxCount 3 and
            // three images that index is 3, so the add image is hidden and the row shows only its
            // three pictures.
            if (position ==getImagePaths().size()) {
                ImageLoader.loadResourceImage(context,
                        DrawableRes.upload_img,
                        holder.imageView);
                holder.imageView.setOnClickListener(this.addListener);
                holder.removeButton.setVisibility(View.GONE);
                if (position == maxCount){
                    holder.imageView.setVisibility(View.GONE);
                }
            } else {
                holder.removeButton.setVisibility(View.VISIBLE);
                // Cleared because a recycled cell that was the add cell before would otherwise
                // still open the picker.
                holder.imageView.setOnClickListener(null);
                ImageLoader.loadImage(context, (String) getItem(position), holder.imageView);
            }
            return convertView;
        }
        public class ImageViewHolder{
            public ImageView imageView;
            public ImageButton removeButton;
        }
    }

    /**
     * Receives the grid cell index of the image to drop.
     */
    public interface OnImageRemoveListener{
        void onRemove(int position);
    }

}
