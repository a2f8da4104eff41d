/*
 * Lets the user browse a directory tree that starts at the path passed in the launching intent and
 * tick single files, keeping each ticked file in FileDao so the selection survives moving between
 * folders. initViews loads the start folder through loadDirectory, which rebuilds the shared files
 * and items lists in the same order so one list position indexes both. A tap on a file toggles its
 * FileDao entry and calls updateSelectionState, which drops files above 25 MB, refreshes the size
 * and count in the bottom bar and notifies content observers; a tap on a folder loads it. Back and
 * the title back button climb one level until the start folder is reached, and the send button
 * finishes with RESULT_OK.
 */
package common.app.qq_file.activity;

import app.bus.ApplicationHolder;
import app.bus.ColorRes;
import app.bus.DrawableRes;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.file.adapter.FileItemEntity;
import app.file.adapter.FolderAdapter;
import app.widget.divider.DividerItemDecoration;
import app.file.FileUtils;
import app.util.ToastUtil;

import com.chadnew.library.adapter.base.BaseQuickAdapter;
import com.chadnew.library.adapter.base.listener.OnItemClickListener;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.app.qq_file.base.BaseActivity;
import common.app.qq_file.bean.FileDao;
import common.app.qq_file.bean.FileInfo;
import common.app.qq_file.view.CheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SDCardActivity extends BaseActivity {

    @BindView(3993)
    RecyclerView rlv_sd_card;
    @BindView(4265)
    TextView tv_path;
    @BindView(4227)
    TextView tv_all_size;
    @BindView(4279)
    TextView tv_send;
    @BindView(4291)
    TextView tv_title_middle;
    /**
     * Entries from the latest non-empty loadDirectory call, in the same order as items, so an
     * adapter position picks the matching FileInfo.
     */
    private List<FileInfo> files = new ArrayList<>();
    /**
     * Adapter rows: type 1 is a folder and type 2 a file.
     */
    private List<FileItemEntity> items = new ArrayList<>();

    private FolderAdapter adapter;
    /**
     * Folder now on screen, set by every loadDirectory call; both back handlers dereference it, so
     * a folder must be loaded before the first back press.
     */
    private File currentDir = null;
    /**
     * Start folder taken from the intent's "path" extra; back navigation leaves the screen when
     * currentDir matches it.
     */
    private File rootDir = null;
    private String startPath;

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_sdcard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        tv_all_size.setText(getString(StringRes.size, "0B"));
        tv_send.setText(getString(StringRes.send, "0"));
        /**获取打开的文件路径**/
        startPath = getIntent().getStringExtra("path");
        tv_title_middle.setText(getIntent().getStringExtra("name"));
        // The intent must carry a "path" extra, since File's constructor throws
        // NullPointerException on a null path.
        rootDir = new File(startPath);
        rlv_sd_card.setLayoutManager(new LinearLayoutManager(this));
        rlv_sd_card.addItemDecoration(new DividerItemDecoration(this, 1, DrawableRes.divide_line));
        adapter = new FolderAdapter(items);
        rlv_sd_card.setAdapter(adapter);
        //浏览第一层文件夹
        loadDirectory(rootDir);
        // Run once at start so the bottom bar reflects selections already stored in FileDao, and
        // so oversized stored files are dropped.
        updateSelectionState();
        rlv_sd_card.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //类型2为文件，其余为文件夹
                if (adapter.getItemViewType(position) == 2) {
                    // position indexes files directly because loadDirectory adds items in the same
                    // order as files. The flag is flipped first, and FileDao and the checkbox then
                    // follow its new value.
                    boolean isCheck = files.get(position).getIsCheck();
                    files.get(position).setIsCheck(!isCheck);
                    if (files.get(position).getIsCheck()) {
                        FileDao.insertFile(files.get(position));
                        ((CheckBox) view.findViewById(IdRes.cb_file)).setChecked(true, true);
                    } else {
                        FileDao.deleteFile(files.get(position));
                        ((CheckBox) view.findViewById(IdRes.cb_file)).setChecked(false, true);
                    }
                    updateSelectionState();
                } else {
                    // Loads the folder in place, replacing both lists; selections in FileDao are
                    // left as they are.
                    loadDirectory(new File(files.get(position).getFilePath()));
                }
            }
        });
    }

    @OnClick(3651)
    public void iv_title_back() {
        /**点击返回键对比根目录和当前目录,如果一致，直接finish**/
        if (rootDir.getAbsolutePath().equals(currentDir.getAbsolutePath())) {
            finish();
        } else {//否则返回上一级目录
            // Steps up one level; loadDirectory sets currentDir again to the same folder.
            currentDir = currentDir.getParentFile();
            loadDirectory(currentDir);
        }
    }

    /**
     * Builds the bottom bar from the FileDao contents rather than from the visible list, so files
     * ticked in other folders count too. Observers are notified before any oversized file is
     * removed below.
     */
    private void updateSelectionState() {
        notifyFileChanged();
        List<FileInfo> fileInfoList = FileDao.queryAll();
        if (fileInfoList.size() == 0) {
            tv_send.setBackgroundResource(DrawableRes.shape_bt_send);
            tv_send.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            tv_all_size.setText(getString(StringRes.size, "0B"));
        } else {
            //更新底部栏状态
            tv_send.setBackgroundResource(DrawableRes.shape_bt_send_blue);
            tv_send.setTextColor(getResources().getColor(ColorRes.default_button_text_color));
            long allSize = 0;
            for (int i = 0; i < fileInfoList.size(); i++) {
                // 25 * 1024 * 1024 is 26,214,400 bytes; a file of exactly that size is accepted.
                if (25 * 1024 * 1024 < fileInfoList.get(i).getFileSize()) {
                    ToastUtil.showToast("无法发送大于25.0MB的文件");
                    for (FileInfo shown : files) {
                        if (shown.equals(fileInfoList.get(i))) {
                            shown.setIsCheck(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    FileDao.deleteFile(fileInfoList.get(i));
                    // Removing shifts later entries down, so i-- makes the loop test the entry
                    // that moved into slot i. For sizes 1 MB, 30 MB, 2 MB the 30 MB entry is
                    // dropped at i = 1, the 2 MB entry is read next at i = 1, and the total is 3
                    // MB with a send count of 2.
                    fileInfoList.remove(i);
                    i--;
                    continue;
                }
                allSize += fileInfoList.get(i).getFileSize();
            }
            tv_all_size.setText(getString(StringRes.size, FileUtils.formatSize(allSize)));
        }
        // The count uses the list after oversized files were removed.
        tv_send.setText(getString(StringRes.send, "" + fileInfoList.size()));
    }

    /**
     * Replaces the shown rows with the visible entries of dir and marks those already in FileDao
     * as checked.
     */
    private void loadDirectory(File dir) {
        //每次刷新例表，防止item重复
        items.clear();
        tv_path.setText(dir.getAbsolutePath());
        currentDir = dir;
        File[] files = FileUtils.listVisibleFiles(dir);
        //设置空页面
        if (files == null || files.length == 0) {
            adapter.setEmptyView(createEmptyView());
            Log.e("files", "files::为空啦");
        } else {
            this.files = FileUtils.toFileInfoList(files);
            for (int i = 0; i < this.files.size(); i++) {
                //文件夹为类型1，文件为类型2
                if (this.files.get(i).isDirectory) {
                    items.add(new FileItemEntity(1, this.files.get(i)));
                } else {
                    items.add(new FileItemEntity(2, this.files.get(i)));
                }
            }
            /**判断文件是否被选中**/
            List<FileInfo> fileInfoList = FileDao.queryAll();
            for (int i = 0; i < this.files.size(); i++) {
                for (FileInfo fileInfo : fileInfoList) {
                    if (fileInfo.equals(this.files.get(i))) {
                        this.files.get(i).setIsCheck(true);
                    }
                }
            }
        }
        // Runs in both branches, so an empty folder also clears the old rows from the screen.
        adapter.notifyDataSetChanged();
    }

    private View createEmptyView() {
        // Inflated with the list's parent for layout params but not attached here; setEmptyView
        // receives it.
        View emptyView = getLayoutInflater().inflate(LayoutRes.empty_view, (ViewGroup) rlv_sd_card.getParent(), false);
        return emptyView;
    }

    @OnClick(4279)
    public void onClick() {
        // Only signals success without a data intent; the chosen files remain in FileDao.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 通知订阅者已选文件列表发生变化
     */
    private void notifyFileChanged() {
        // No observer is passed to notifyChange, so none of the observers registered for this URI
        // is skipped.
        Uri uri = Uri.parse("content://com.jinxiufeiyi.app.notify.provider/" + FileDao.FILEDAO_UPDATE);
        ApplicationHolder.getContext().getApplicationContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public void onBackPressed() {
        /**点击返回键对比根目录和当前目录,如果一致，直接finish**/
        if (rootDir.getAbsolutePath().equals(currentDir.getAbsolutePath())) {
            finish();
        } else {//否则返回上一级目录
            currentDir = currentDir.getParentFile();
            loadDirectory(currentDir);
        }
    }
}
