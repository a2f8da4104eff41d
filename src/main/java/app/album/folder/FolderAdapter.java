/*
 * Lists image folders in an Android list, with one row per folder showing its name, its image
 * count and its first image as a thumbnail. Rows follow the order of the folderNames list, while
 * each folder's images are looked up in the folders map by name. Both collections must therefore
 * describe the same set of folders.
 */
package app.album.folder;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.util2.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import common.app.my.localalbum.bean.LocalFile;

import java.util.List;
import java.util.Map;

public class FolderAdapter extends BaseAdapter {
    public Context context;
    public Map<String, List<LocalFile>> folders;
    public List<String> folderNames;


    public FolderAdapter(Context context, Map<String, List<LocalFile>> folders, List<String> folderNames) {
        this.folders = folders;
        this.context = context;
        this.folderNames = folderNames;
    }

    @Override
    public int getCount() {
        // The row count comes from the map, but getView indexes folderNames by position, so
        // folderNames needs at least as many entries as the map has keys.
        return folders.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }


    @Override
    public long getItemId(int arg0) {
        return 0;
    }


    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row with no holder tag is treated as new and inflated again, so findViewById
        // runs only when a row is first built.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_albumfoler, null);
            holder.thumbnail = (ImageView) convertView.findViewById(IdRes.imageView);
            holder.title = (TextView) convertView.findViewById(IdRes.textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        String folderName = folderNames.get(pos);
        List<LocalFile> files = folders.get(folderName);
        // For example, a folder named Camera holding 12 files shows as Camera(12). The lookup must
        // not return null, so every name in folderNames needs an entry in the map.
        holder.title.setText(folderName + "(" + files.size() + ")");
        // The first image of the folder serves as its cover
        if (files.size() > 0) {
            ImageLoader.loadImageRaw(context, files.get(0).getThumbnailUri(), holder.thumbnail);
        }
        return convertView;
    }


    public class ViewHolder {
        public ImageView thumbnail;
        public TextView title;
    }
}
