/*
 * Fills list rows with product reviews: avatar, name, star score, time and text, plus an optional
 * follow-up review, an optional merchant reply and two image grids. getView reuses a row's holder
 * through the view tag and binds it from the review at that position. It hides the follow-up and
 * reply sections when their text is empty. Tapping a grid image gathers the on-screen bounds of
 * that grid's cells into the adapter's shared locations list. It then opens the Photo activity
 * with the image list, the tapped position and those bounds.
 */
package com.shop.app.mall.fragment;

import app.util2.ImageLoader;

import app.mall.supply.R;
import app.mall.supply.R2;
import OooO0oo.OooOoo0.OooO00o.oOO00O.commodity.EvaluateImageAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.ProductCommandBean;

import common.app.my.Photo;
import common.app.my.beans.LocationBean;
import common.app.my.view.CircularImage;
import common.app.my.view.Stars;
import common.app.ui.view.NoScrollGridView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EvaluateAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial list with an immutable empty list, so getCount is 0
     * until setProductList supplies data.
     */
    public List<ProductCommandBean> productList = new ArrayList<>();
    public Context context;
    /**
     * Cell bounds from the most recent image tap; every PhotoClickListener of this adapter shares
     * this one list and clears it at the start of each tap.
     */
    public List<LocationBean> locations = new ArrayList<>();

    public EvaluateAdapter(Context context) {
        this.context = context;
        productList = Collections.emptyList();
    }


    // 参数为毫秒时间戳字符串
    public static String formatTime(String millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 要转换的时间格式
        // A non-numeric string makes this throw NumberFormatException; callers append "000" to a
        // seconds value, so "12" becomes 12000 ms, formatted in the device's default time zone.
        Long timestamp = new Long(millis);
        return sdf.format(new Date(timestamp));
    }

    public void setProductList(List<ProductCommandBean> productList) {
        // Stores the reference without copying or notifying; a shown list refreshes only after
        // notifyDataSetChanged is called.
        this.productList = productList;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int i) {
        return productList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated, and its holder stored in the tag, only when there is no view to
        // recycle; recycled rows keep their old content unless each section below is set or hidden
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProductCommandBean command = productList.get(i);


        viewHolder.command = command;
//      评价分数
        viewHolder.stars1.setStarMark(productList.get(i).getMs_lev());
//        用户头像
        ImageLoader.loadImageWithDefaults(context, command.getLogo(), viewHolder.userLogo);


//        评价时间
        viewHolder.commandTime.setText(formatTime(command.getW_time() + "000"));
//        昵称

        String username = command.getNickname() == null ? "" : command.getNickname();
        //追评内容
        String zhuiContent = command.getZhui_content() == null ? "" : command.getZhui_content();
        //判断 是否有追评内容, 有追评内容就显示出来，否则就隐藏掉。
        if (!"".equals(zhuiContent)) {
            //有追评内容
            viewHolder.businessRespodRel.setVisibility(View.VISIBLE);
            //追评时间
            viewHolder.tv_zhuitime.setText(formatTime(command.getZhui_time() + "000"));
            //追评内容
            viewHolder.zhuipin.setText(zhuiContent);
        } else { //无追评内容
            // Hiding the whole follow-up block keeps a recycled row from showing another review's
            // follow-up.
            viewHolder.businessRespodRel.setVisibility(View.GONE);
        }

        //判断 商家回复是否有内容，有内容就显示出来，否则就隐藏掉。
        if (command.getReply() != null && command.getReply().length() > 0) {
            //有商家回复内容

            viewHolder.businessRespod.setVisibility(View.VISIBLE);
            // The text is three leading tabs, then the localized reply label, then the merchant's
            // reply.
            SpannableString spannableString = new SpannableString("\t\t\t" + context.getString(R.string.shang_hui) + command.getReply());
            // Colors characters 0 to 7: the three tabs and the first five characters after them.
            // INCLUSIVE_EXCLUSIVE means text inserted at the start would take the color too.
            spannableString.setSpan(new ForegroundColorSpan(0xFF4C6786), 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.businessRespod.setText(spannableString);

        } else { //无商家回复
            viewHolder.businessRespod.setVisibility(View.GONE);
        }
//判断是否要隐藏用户名
        if (productList.get(i).getIs_private() == 1) {
            // A private review (is_private == 1) shows a fixed string resource instead of the
            // nickname.
            username = context.getString(R.string.mall_166);
        }
//        用户名
        viewHolder.commandUsername.setText(username);
//        评论内容
        viewHolder.commandContent.setText(productList.get(i).getComments());
//评论图片
        String[] pics = productList.get(i).getPic().split(",");

        // Follow-up image names arrive as one comma-separated string, split the same way as the
        // review images.
        String[] zhuiqianImgs = productList.get(i).getZhui_img().split(",");
        if (pics.length > 0) {
            final List<String> picImgs = new ArrayList<>();
            for (int j = 0; j < pics.length; j++) {
                // Keeps only pieces longer than four characters, which drops empty slots; for
                // example "a.png,,x" yields just "a.png".
                if (pics[j].length() > 4) {
                    picImgs.add(pics[j]);
                }
            }
            // A new image adapter is set on every bind, replacing what a recycled row showed. The
            // click listener gets the same filtered list, so tap positions match grid cells.
            viewHolder.commandImgs.setAdapter(new EvaluateImageAdapter(context, picImgs));

//            点击事件
            viewHolder.commandImgs.setOnItemClickListener(new PhotoClickListener(viewHolder.commandImgs, picImgs));
        }


//        追评论图片
        if (zhuiqianImgs.length > 0) {
            final List<String> picImgs = new ArrayList<>();
            for (int j = 0; j < zhuiqianImgs.length; j++) {
                if (zhuiqianImgs[j].length() > 4) {
                    picImgs.add(zhuiqianImgs[j]);
                }
            }
            viewHolder.commandZhuiImgs.setAdapter(new EvaluateImageAdapter(context, picImgs));
            // Same handling as the review images, but for the follow-up grid and its own filtered
            // list.
            viewHolder.commandZhuiImgs.setOnItemClickListener(new PhotoClickListener(viewHolder.commandZhuiImgs, picImgs));
        }


        return convertView;
    }


    /**
     * Holds a row's views, bound by ButterKnife from the R2 ids, and remembers the review last
     * bound to that row.
     */
    public class ViewHolder {

        @BindView(R2.id.user_logo)
        public CircularImage userLogo;
        @BindView(R2.id.command_username)
        public TextView commandUsername;
        @BindView(R2.id.command_time)
        public TextView commandTime;
        @BindView(R2.id.stars1)
        public Stars stars1;
        @BindView(R2.id.command_content)
        public TextView commandContent;
        @BindView(R2.id.business_respond)
        public TextView businessRespod;
        @BindView(R2.id.zhuipin)
        public TextView zhuipin;
        @BindView(R2.id.business_respond_rel)
        public RelativeLayout businessRespodRel;
        @BindView(R2.id.commandzhui_imgs)
        public NoScrollGridView commandZhuiImgs;
        @BindView(R2.id.tv_zhuitime)
        public TextView tv_zhuitime;
        @BindView(R2.id.command_imgs)
        public NoScrollGridView commandImgs;
        public ProductCommandBean command;

        public ViewHolder(View itemView) {

            ButterKnife.bind(this, itemView);

            // Runs after bind because stars1 is null before it; read-only means the stars only
            // display the score.
            stars1.setReadOnly(true);
        }

    }


    /**
     * Each image grid gets its own instance holding that grid and its filtered image list.
     */
    public class PhotoClickListener implements AdapterView.OnItemClickListener {

        public NoScrollGridView gridView;
        public List<String> images;

        public PhotoClickListener(NoScrollGridView gridView, List<String> images) {
            this.gridView = gridView;
            this.images = images;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clearing first keeps bounds from an earlier tap, or from another row's grid, out of
            // this request.
            locations.clear();
            int size = images.size();
            for (int i = 0; i < size; i++) {

                LocationBean locationBean = new LocationBean();

                int[] location = new int[2];

                // Child i of the grid is taken as the cell for image i; getLocationOnScreen fills
                // location with its absolute x and y.
                View stageV = gridView.getChildAt(i);

                stageV.getLocationOnScreen(location);
                locationBean.setLocationX(location[0]);
                locationBean.setLocationY(location[1]);
                locationBean.setWidth(stageV.getWidth());
                locationBean.setHeight(stageV.getHeight());
                locations.add(locationBean);

            }

            Intent intent = new Intent(context, Photo.class);
            // The cast holds because getView passes an ArrayList at both call sites, and putExtra
            // needs an ArrayList<String> to store a string list.
            intent.putExtra("images", (ArrayList<String>) images);
            intent.putExtra("position", position);
            Bundle extras = new Bundle();
            // The shared ArrayList of LocationBean is put in the bundle as one Serializable value
            // under "locationlist".
            extras.putSerializable("locationlist", (Serializable) locations);
            intent.putExtras(extras);
            context.startActivity(intent);

        }
    }

}
