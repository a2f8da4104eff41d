/*
 * A fragment that lists the device's images grouped by folder. onLoadData binds the RecyclerView
 * to a FileMultiAdapter over items and shows a cancelable progress dialog. It then starts
 * ImageFolderLoader with loader id 1, the only id for which that loader builds a query. The
 * callback turns each FolderInfo into a SubItem holding its images, appends it to items, and
 * refreshes the adapter.
 */
package app.photo;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.file.adapter.FileMultiAdapter;
import app.file.fragment.BaseFragment;
import app.file.ImageFolderLoader;
import app.util2.Logger;

import android.app.ProgressDialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chadnew.library.adapter.base.entity.MultiItemEntity;

import common.app.qq_file.bean.FolderInfo;
import common.app.qq_file.bean.SubItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseFragment {
    public RecyclerView recyclerView;
    /**
     * The adapter is built on this same list, so appending to it and then notifying is enough to
     * show new rows.
     */
    public ArrayList<MultiItemEntity> items = new ArrayList<>();
    public FileMultiAdapter adapter;

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_photo;
    }

    public ProgressDialog progressDialog;


    @Override
    public void onLoadData() {
        Logger.logEvent("PhotoFragment", "===================PhotoFragment");
        // The RecyclerView is looked up through the host activity, so it must be in the activity's
        // view hierarchy by the time onLoadData runs.
        recyclerView = getActivity().findViewById(IdRes.rlv_photo);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileMultiAdapter(items, true);
        recyclerView.setAdapter(adapter);

        progressDialog = new ProgressDialog(getActivity());
        String msg = getString(StringRes.common_string_70);
        progressDialog.setMessage(msg);
        // The user can dismiss the dialog early, and the loader still delivers its result.
        progressDialog.setCancelable(true);
        progressDialog.show();

        new ImageFolderLoader(getActivity(), 1).load(new ImageFolderLoader.FolderCallback() {
            @Override
            public void onFolderLoaded(List<FolderInfo> folders) {
                // If the loader gets a null cursor this callback is never invoked, and the dialog
                // stays up until the user cancels it.
                progressDialog.dismiss();
                for (int i = 0; i < folders.size(); i++) {
                    SubItem subItem = new SubItem(folders.get(i).getName());
                    for (int j = 0; j < folders.get(i).getImages().size(); j++) {
                        subItem.addSubItem(folders.get(i).getImages().get(j));
                    }
                    // Folder entries are appended without clearing earlier ones.
                    items.add(subItem);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
