/*
 * Scans two fixed subdirectories of the app's external files directory for audio and video files
 * and shows them in a grouped list. onLoadData empties the shared files and items lists, opens a
 * progress dialog, starts loadFiles and installs an adapter over items. loadFiles walks the
 * directories on an IO thread through collectFiles, and on the main thread it appends each match
 * to files. When the scan completes, it sorts files into three groups, puts them in items and
 * refreshes the adapter. onDestroy disposes the scan so that its callbacks stop.
 */
package app.photo;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.file.adapter.FileMultiAdapter;
import app.file.fragment.BaseFragment;
import app.file.FileUtils;
import app.util2.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chadnew.library.adapter.base.entity.MultiItemEntity;

import common.app.qq_file.bean.FileInfo;
import common.app.qq_file.bean.SubItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AvFileFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public FileMultiAdapter adapter;
    public ProgressDialog progressDialog;
    /**
     * Filled one FileInfo at a time by onNext and only read after the scan completes, when it is
     * split into groups.
     */
    public List<FileInfo> files = new ArrayList<>();
    /**
     * Backing list handed to the adapter; holds the group headers built in onComplete, each
     * carrying its files as sub items.
     */
    public ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * Kept from onSubscribe so onDestroy can stop a scan that is still running.
     */
    private Disposable scanDisposable;

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_av;
    }

    /**
     * Both lists are cleared first so a repeated load does not show entries twice. The dialog can
     * be cancelled, but that only hides it: the scan keeps running and still fills the list.
     */
    @Override
    public void onLoadData() {
        Logger.logEvent("AVFragment","===================AVFragment");
        files.clear();
        items.clear();
        // Looked up in the host activity's view tree, so the activity's layout must already
        // contain this view when the method runs.
        recyclerView = (RecyclerView) getActivity().findViewById(IdRes.rlv_av);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(StringRes.common_string_55));
        progressDialog.setCancelable(true);
        progressDialog.show();
        // loadFiles may start before the adapter exists because results come through the main
        // thread scheduler, so onNext and onComplete are queued behind this method and find
        // adapter set by the time they run.
        loadFiles();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileMultiAdapter(items,false);
        recyclerView.setAdapter(adapter);
    }

    public final void loadFiles() {
        Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        // Each directory is expanded by collectFiles; a path that does not exist
                        // is not a directory, so it falls into the file filter and is dropped by
                        // exists(), which gives no entries rather than an error.
                        emitter.onNext(new File(getActivity().getExternalFilesDir(null) + "/tencent/"));
                        emitter.onNext(new File(getActivity().getExternalFilesDir(null) + "/dzsh/"));
                        emitter.onComplete();
                    }
                })
                //将目录下面的所有文件收集起来
                .flatMap(new Function<File, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(File file) throws Exception {
                        return collectFiles(file);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        scanDisposable = d;
                    }

                    @Override
                    public void onNext(File file) {

                        Log.e("onNext","onNext()");

                        //将文件图判断后转化为需要的格式
                        FileInfo info = FileUtils.toFileInfo(file);

                        Log.e(getString(StringRes.common_string_56),"文件路径：：："+info.getFilePath());

                        //将文件添加到list中
                        getFiles(AvFileFragment.this).add(info);
                    }

                    // A failure ends the scan without grouping, so files may keep a partial result
                    // while items and the adapter stay unchanged.
                    @Override
                    public void onError(Throwable t) {

                        //获取文件出错了
                        progressDialog.dismiss();

                    }

                    @Override
                    public void onComplete() {
                        //关闭dialog，不对文件进行排序
                        progressDialog.dismiss();

                        // With no collected files a toast is shown instead and items stays empty,
                        // so the list shows nothing.
                        if (getFiles(AvFileFragment.this).size() > 0) {

                            String mp3Title = getString(StringRes.common_string_57);
                            String videoTitle = getString(StringRes.common_string_58);
                            String wavTitle = getString(StringRes.common_string_59);

                            // All three groups are added to items even when empty; for example,
                            // a.mp3 and b.mp4 give the mp3 group one child, the video group one
                            // child and the third group none, and still three headers.
                            SubItem mp3Item = new SubItem(mp3Title);

                            SubItem videoItem = new SubItem(videoTitle);

                            SubItem wavItem = new SubItem(wavTitle);

                            // Checks run in order and stop at the first match, so a file joins at
                            // most one group; the eight suffixes here are the ones collectFiles
                            // accepts, so each collected file fits one branch.
                            for (int i = 0; i < getFiles(AvFileFragment.this).size(); i++) {

                                if (FileUtils.hasSuffix(getFiles(AvFileFragment.this).get(i).getFilePath(), new String[]{"mp3"})) {

                                    mp3Item.addSubItem(getFiles(AvFileFragment.this).get(i));

                                } else if (FileUtils.hasSuffix(getFiles(AvFileFragment.this).get(i).getFilePath(), new String[]{"wmv","rmvb","avi","mp4"})) {

                                    videoItem.addSubItem(getFiles(AvFileFragment.this).get(i));

                                } else if (FileUtils.hasSuffix(getFiles(AvFileFragment.this).get(i).getFilePath(), new String[]{"wav","aac","amr"})) {

                                    wavItem.addSubItem(getFiles(AvFileFragment.this).get(i));

                                }

                            }


                            getItems(AvFileFragment.this).add(mp3Item);
                            getItems(AvFileFragment.this).add(videoItem);
                            getItems(AvFileFragment.this).add(wavItem);

                            //初始化分类数据

                            adapter.setData(getItems(AvFileFragment.this));
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "sorry,没有读取到文件!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (scanDisposable != null) {
            // Disposing cuts the chain, so no later callback touches the dialog or adapter of a
            // destroyed fragment.
            scanDisposable.dispose();
        }
        super.onDestroy();
    }

    //扫码所有文件，会进行文件子目录的递归
    public static Observable<File> collectFiles(final File root) {
        // Recursive: a directory becomes the merged output of collectFiles on each entry at any
        // depth, and anything else becomes a stream of zero or one file.
        if (root.isDirectory()) {
            //对子目录递归扫描所有文件
            return Observable.fromArray(root.listFiles())
                    .flatMap(new Function<File, ObservableSource<File>>() {
                        @Override
                        public ObservableSource<File> apply(File file) throws Exception {
                            return collectFiles(file);
                        }
                    });
        } else {
            //对文件进行过滤
            return Observable.just(root).filter(new io.reactivex.functions.Predicate<File>() {
                @Override
                public boolean test(File file) throws Exception {

                    // root is the same single value the filter receives; a file passes only if it
                    // exists, can be read and ends in one of the eight audio or video suffixes.
                    return root.exists() && root.canRead() && FileUtils.hasSuffix(root.getAbsolutePath(), new String[]{"mp3","wmv","avi","mp4","rmvb","wav","aac","amr"});

                }
            });
        }
    }

    /**
     * Returns the fragment's own list, not a copy, so adding to the result changes files.
     */
    public static List<FileInfo> getFiles(AvFileFragment fragment){
        return fragment.files;
    }

    /**
     * Returns the same list the adapter was built on, so changes through it show after the adapter
     * is notified.
     */
    public static ArrayList<MultiItemEntity> getItems(AvFileFragment fragment){
        return fragment.items;
    }

}
