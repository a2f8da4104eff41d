/*
 * Lists the phone's files in four tabs by kind, found by a background scan of the external storage
 * root and sorted by suffix. The scan thread builds fresh lists and posts them to the main thread,
 * where show copies them into kinds and the matching FolderAdapter. kinds, adapters, SUFFIXES and
 * the tab titles share one index. Each tap writes through to the static FileDao. show and onResume
 * re-derive every row's ticked flag from FileDao, so choices made on other screens appear here,
 * and the footer totals are recomputed after each change.
 */
package common.app.qq_file.fragment;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.file.FileUtils;
import app.file.adapter.FileItemEntity;
import app.file.adapter.FolderAdapter;

import com.chadnew.library.adapter.base.BaseQuickAdapter;
import com.chadnew.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import common.app.qq_file.activity.ImagePreviewActivity;
import common.app.qq_file.bean.FileDao;
import common.app.qq_file.bean.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's files by kind (images, documents, videos, music), one tab each, found by suffix
 * under the storage root. A tap ticks a file into FileDao; preview shows the ticked images; send
 * ends the activity with RESULT_OK (callers read FileDao).
 */
public class LocalMainFragment extends Fragment {

    /**
     * Row k holds the suffixes for tab k (images, documents, videos, music); a file joins only the
     * first row that matches.
     */
    public static final String[][] SUFFIXES = {
            {"jpg", "jpeg", "png", "gif", "bmp", "webp"},
            {"txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "zip", "rar"},
            {"mp4", "3gp", "avi", "mkv", "mov", "wmv"},
            {"mp3", "wav", "aac", "flac", "amr", "ogg", "m4a"}};
    /**
     * collect recurses only while depth < 4, so files in the root and in folders up to four levels
     * below it are listed, and nothing deeper.
     */
    public static final int MAX_DEPTH = 4;

    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public TextView tv_all_size;
    public TextView tv_send;
    public TextView tv_preview;

    /**
     * Read once into a local by scan before the thread starts.
     */
    public File root = Environment.getExternalStorageDirectory();
    /**
     * kinds.get(k) holds the FileInfo behind each row of adapters.get(k), in the same order, so a
     * clicked index maps straight to its file.
     */
    public final List<List<FileInfo>> kinds = new ArrayList<>();
    public final List<FolderAdapter> adapters = new ArrayList<>();
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_local_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This order must match the SUFFIXES rows, because tab k shows kinds.get(k).
        final int[] titles = {StringRes.file_tab_image, StringRes.file_tab_doc, StringRes.file_tab_video, StringRes.file_tab_music};
        // Lists and adapters exist before the pager asks for pages and before show indexes them by
        // kind.
        for (int i = 0; i < titles.length; i++) {
            kinds.add(new ArrayList<FileInfo>());
            adapters.add(new FolderAdapter(new ArrayList<FileItemEntity>()));
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its RecyclerView itself, so an identity check is enough.
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                RecyclerView list = (RecyclerView) LayoutInflater.from(container.getContext())
                        .inflate(LayoutRes.fragment_file_list, container, false);
                list.setLayoutManager(new LinearLayoutManager(container.getContext()));
                // The adapter outlives the page: destroyItem removes only the RecyclerView, and a
                // recreated page reattaches the same adapter with its rows.
                list.setAdapter(adapters.get(position));
                list.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View v, int index) {
                        // position is the tab captured when the page was built. index is the
                        // tapped row. Only that row is redrawn after the tick flips.
                        toggle(kinds.get(position).get(index));
                        adapters.get(position).notifyItemChanged(index);
                    }
                });
                // PagerAdapter expects instantiateItem to add the view to the container itself.
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        // Shows the totals of any selection already in FileDao before the scan finishes.
        updateSelectionState();
        // Runs after the adapters exist, since show fills them.
        scan();
        return view;
    }

    /** Finds the files of each kind off the main thread, then fills the tabs. */
    public void scan() {
        final File dir = root;
        // Views may only be touched on the main thread, so the results are posted back through
        // this handler.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread fills lists nobody else reads; kinds itself changes only on the main
                // thread, in show.
                final List<List<FileInfo>> found = new ArrayList<>();
                for (int i = 0; i < SUFFIXES.length; i++) found.add(new ArrayList<FileInfo>());
                collect(dir, 0, found);
                // Posted even if the fragment has gone meanwhile; show checks for a view before
                // using the results.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        show(found);
                    }
                });
            }
        }).start();
    }

    /**
     * Walks dir depth-first and appends each matching file to the found list of its kind.
     */
    public static void collect(File dir, int depth, List<List<FileInfo>> found) {
        // A null dir or a null listing ends this branch quietly instead of failing the scan.
        File[] files = dir == null ? null : FileUtils.listVisibleFiles(dir);
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                // Folders are entered at depths 0 to 3, making their contents depth 1 to 4;
                // folders found at depth 4 are skipped.
                if (depth < MAX_DEPTH) collect(f, depth + 1, found);
                continue;
            }
            for (int k = 0; k < SUFFIXES.length; k++) {
                if (FileUtils.hasSuffix(f.getName(), SUFFIXES[k])) {
                    FileInfo info = FileUtils.toFileInfo(f);
                    // Row 0 is images; the flag lets preview pick images without re-checking the
                    // name.
                    info.setIsPhoto(k == 0);
                    found.get(k).add(info);
                    // A file belongs to one kind only.
                    break;
                }
            }
        }
    }

    public void show(List<List<FileInfo>> found) {
        // Results that arrive after the view is gone are dropped.
        if (getView() == null) return;
        // One snapshot of the selection serves the whole pass.
        List<FileInfo> selected = FileDao.queryAll();
        for (int k = 0; k < found.size(); k++) {
            // Clearing and refilling keeps kinds aligned row for row with the adapter data set
            // below.
            kinds.get(k).clear();
            kinds.get(k).addAll(found.get(k));
            List<FileItemEntity> rows = new ArrayList<>();
            for (FileInfo info : found.get(k)) {
                // Matched by path through FileInfo.equals, so a file picked earlier is ticked
                // again even though this scan made a new object.
                info.setIsCheck(selected.contains(info));
                // Each row wraps its FileInfo at the same index it has in kinds.
                rows.add(new FileItemEntity(2, info));
            }
            adapters.get(k).setData(rows);
        }
    }

    public void toggle(FileInfo info) {
        // The flag flips first, and its new value decides whether FileDao gains or loses the path.
        info.setIsCheck(!info.getIsCheck());
        if (info.getIsCheck()) {
            // A repeat insert of the same path replaces the old entry rather than adding a second
            // one.
            FileDao.insertFile(info);
        } else {
            FileDao.deleteFile(info);
        }
        updateSelectionState();
    }

    /**
     * Recomputed from FileDao each time. For example, picks of 1,000 and 2,500 bytes sum to 3,500
     * for the size label, and the send label shows 2.
     */
    public void updateSelectionState() {
        List<FileInfo> selected = FileDao.queryAll();
        long size = 0;
        for (FileInfo info : selected) size += info.getFileSize();
        tv_all_size.setText(getString(StringRes.size, FileUtils.formatSize(size)));
        tv_send.setText(getString(StringRes.send, "" + selected.size()));
    }

    /** Send: the selection stays in FileDao for the caller. */
    public void onClick() {
        Activity activity = getActivity();
        // Does nothing once the fragment is detached.
        if (activity == null) return;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /** Preview the ticked images. */
    public void tv_preview() {
        ArrayList<FileInfo> photos = new ArrayList<>();
        for (FileInfo info : FileDao.queryAll()) {
            // An entry counts as an image by its flag or by an image suffix on its name, so
            // entries without the flag still qualify.
            if (info.getIsPhoto() || FileUtils.hasSuffix(info.getFileName(), SUFFIXES[0])) photos.add(info);
        }
        // With no images, or when detached, preview does nothing.
        if (photos.isEmpty() || getActivity() == null) return;
        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
        // Because FileInfo is Serializable, the whole list travels as one extra.
        intent.putExtra("FileInfo", photos);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen, such as preview or the folder browser, may have changed FileDao, so
        // ticks and totals are read again.
        refreshFromDao();
    }

    private void refreshFromDao() {
        // Before the view exists there is nothing to refresh; onCreateView shows the totals
        // itself.
        if (getView() == null) return;
        List<FileInfo> selected = FileDao.queryAll();
        for (int k = 0; k < kinds.size(); k++) {
            for (FileInfo info : kinds.get(k)) info.setIsCheck(selected.contains(info));
            // Whole lists are redrawn, since any row may have changed.
            adapters.get(k).notifyDataSetChanged();
        }
        updateSelectionState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if binding never ran.
        if (unbinder != null) unbinder.unbind();
    }
}
