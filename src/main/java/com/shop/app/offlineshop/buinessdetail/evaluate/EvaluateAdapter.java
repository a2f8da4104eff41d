/*
 * Renders each OfflineShopCommandBean review as a list row. A row shows rating stars, avatar,
 * time, nickname or a fixed private label, and text. It adds an optional follow-up with its own
 * time, an optional shop reply with a colored prefix, and two image grids. Timestamps come as
 * seconds; getView appends "000" so formatTime can parse milliseconds. Each bind gives both grids
 * a fresh EvaluateImageAdapter and ImageClickListener. A tap measures each grid cell's on-screen
 * bounds into the shared locations list, then starts Photo with the URLs, tapped position and
 * bounds.
 */
package com.shop.app.offlineshop.buinessdetail.evaluate;

import app.util2.ImageLoader;

import app.zenmelix.module.R;
import app.zenmelix.module.R2;

import app.zenmelix.evaluate.EvaluateImageAdapter;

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

import com.shop.app.offlineshop.bean.OfflineShopCommandBean;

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
    public List<OfflineShopCommandBean> commands = new ArrayList<>();
    public Context context;
    /**
     * Shared by every ImageClickListener and refilled on each tap, so it only ever holds the
     * bounds of the grid last tapped.
     */
    public List<LocationBean> locations = new ArrayList<>();

    public EvaluateAdapter(Context context) {
        this.context = context;
        // Replaces the ArrayList with an immutable empty list, so getCount returns 0 until
        // setCommands.
        commands = Collections.emptyList();
    }

    /**
     * Parses the string as epoch milliseconds and formats it in the device's default time zone. A
     * non-numeric string throws NumberFormatException.
     */
    public static String formatTime(String wtime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long time = new Long(wtime);
        return sdf.format(new Date(time));
    }

    /**
     * Swaps the reference only; the caller must call notifyDataSetChanged.
     */
    public void setCommands(List<OfflineShopCommandBean> commands) {
        this.commands = commands;
    }

    @Override
    public int getCount() {
        return commands.size();
    }

    @Override
    public Object getItem(int position) {
        return commands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //给view赋值。
        OfflineShopCommandBean evaluaterListBean = commands.get(position);
        viewHolder.bean = evaluaterListBean;
        viewHolder.stars1.setStarMark(commands.get(position).getMs_lev());
        ImageLoader.loadImageWithDefaults(context, evaluaterListBean.getLogo(), viewHolder.userLogo);
        //格式化时间戳
        String w_time = formatTime(evaluaterListBean.getW_time() + "000");
        viewHolder.commandTime.setText(w_time);
        String nickname = evaluaterListBean.getNickname() == null ? "" : evaluaterListBean.getNickname();


        // A null follow-up counts as empty and hides the whole follow-up block.
        String zhui_content = evaluaterListBean.getZhui_content() == null ? "" : evaluaterListBean.getZhui_content();
        if (!"".equals(zhui_content)) {
            viewHolder.businessRespodRel.setVisibility(View.VISIBLE);
            //格式化时间戳
            String time = formatTime(evaluaterListBean.getZhui_time() + "000");
            viewHolder.tv_zhuitime.setText(time);
            viewHolder.zhuipin.setText(evaluaterListBean.getZhui_content());
        } else {
            viewHolder.businessRespodRel.setVisibility(View.GONE);
        }
        //----------------------------------商家回复
        if (evaluaterListBean.getReply() != null && evaluaterListBean.getReply().length() > 0) {
            viewHolder.businessRespod.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("\t\t\t" + context.getString(R.string.shang_hui) + evaluaterListBean.getReply());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xff4C6786);
            // The span covers indices 0 to 7. The three tabs take 0 to 2, so the color reaches the
            // first five characters of the shang_hui prefix.
            spannableString.setSpan(foregroundColorSpan, 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.businessRespod.setText(spannableString);
        } else {
            viewHolder.businessRespod.setVisibility(View.GONE);
        }
        // An is_private value of 1 replaces the nickname with a fixed string resource.
        nickname = commands.get(position).getIs_private() == 1 ? context.getString(R.string.mall_166) : nickname;
        viewHolder.commandUsername.setText(nickname);
        viewHolder.commandContent.setText(commands.get(position).getComments());
        // Entries of four characters or fewer are dropped below. For "a.jpg,,b.png" the split
        // gives "a.jpg", "" and "b.png", and only the two names are kept.
        String[] pics = commands.get(position).getPic().split(",");
        String[] zhui_pics = commands.get(position).getZhui_img().split(",");
        if (pics.length > 0) {
            List<String> comList = new ArrayList<>();
            for (int i = 0; i < pics.length; i++) {
                if (pics[i].length() > 4) {
                    comList.add(pics[i]);
                }
            }
            // A new adapter per bind makes a recycled row show this review's images rather than
            // the previous one's.
            EvaluateImageAdapter imageAdapter = new EvaluateImageAdapter(context, comList);
            viewHolder.commandImgs.setAdapter(imageAdapter);
            viewHolder.commandImgs.setOnItemClickListener(new ImageClickListener(viewHolder.commandImgs, comList));
        }

        if (zhui_pics.length > 0) {
            List<String> zhuiList = new ArrayList<>();
            for (int i = 0; i < zhui_pics.length; i++) {
                if (zhui_pics[i].length() > 4) {
                    zhuiList.add(zhui_pics[i]);
                }

            }
            EvaluateImageAdapter imageAdapter = new EvaluateImageAdapter(context, zhuiList);
            viewHolder.commandZhuiImgs.setAdapter(imageAdapter);
            viewHolder.commandZhuiImgs.setOnItemClickListener(new ImageClickListener(viewHolder.commandZhuiImgs, zhuiList));
        }
        return convertView;
    }

    /**
     * Opens the Photo viewer for one grid, holding that grid and the URL list it shows.
     */
    public class ImageClickListener implements AdapterView.OnItemClickListener {
        public NoScrollGridView gridView;
        public List<String> images;

        public ImageClickListener(NoScrollGridView gridView, List<String> images) {
            this.gridView = gridView;
            this.images = images;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Emptied first so bounds from an earlier tap don't mix with this grid's.
            locations.clear();
            int size = images.size();
            // Reads one grid child per image URL, so each image needs a laid-out child at the same
            // index.
            for (int i = 0; i < size; i++) {
                LocationBean bean = new LocationBean();
                int[] location = new int[2];
                View vChild = gridView.getChildAt(i);
                // Screen coordinates, not coordinates inside the grid.
                vChild.getLocationOnScreen(location);
                bean.setLocationX(location[0]);//设置X坐标
                bean.setLocationY(location[1]);//设置Y坐标
                bean.setWidth(vChild.getWidth());//设置宽度
                bean.setHeight(vChild.getHeight());//设置高度
                locations.add(bean);
            }
            Intent intent = new Intent(context, Photo.class);
            // The cast holds because getView always builds these lists as ArrayList.
            intent.putExtra("images", (ArrayList<String>) images);
            intent.putExtra("position", position);

            Bundle bundle = new Bundle();
            // The locations list is an ArrayList, which makes the Serializable cast succeed.
            bundle.putSerializable("locationlist", (Serializable) locations);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Cached in the row view's tag so rebinding skips view lookups.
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
        @BindView(R2.id.command_imgs)
        public NoScrollGridView commandImgs;
        @BindView(R2.id.commandzhui_imgs)
        public NoScrollGridView commandZhuiImgs;
        @BindView(R2.id.tv_zhuitime)
        public TextView tv_zhuitime;
        public OfflineShopCommandBean bean;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The stars only display the rating and cannot be changed by touch.
            stars1.setReadOnly(true);
        }
    }
}
