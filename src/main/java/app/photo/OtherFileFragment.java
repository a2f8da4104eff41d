/*
 * Scans two fixed subdirectories of the app's external files directory for zip and apk files and
 * lists them in two groups. onLoadData empties files and items, shows a progress dialog, starts
 * loadFiles and sets an adapter over items. loadFiles collects matching files recursively through
 * collectFiles on an IO thread and adds each to files on the main thread. When the scan completes,
 * it builds the two groups into items and refreshes the adapter. onDestroy disposes the scan.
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

public class OtherFileFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public FileMultiAdapter adapter;
    public ProgressDialog progressDialog;
    /**
     * Gathered by onNext while scanning and split into groups only after the scan completes.
     */
    public List<FileInfo> files = new ArrayList<>();
    /**
     * Backing list for the adapter; receives the two group headers in onComplete.
     */
    public ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * Kept from onSubscribe so onDestroy can dispose a scan still in progress.
     */
    private Disposable disposable;

    @Override
    public void onDestroy() {
        // Disposing ends the chain, so callbacks stop touching the dialog and adapter once the
        // fragment is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_other;
    }

    /**
     * Like the other file fragments, this clears files and items before loading, so calling it
     * again does not repeat rows. Cancelling the dialog only hides it.
     */
    @Override
    public void onLoadData() {
        Logger.logEvent("OtherFragment","===================OtherFragment");
        files.clear();
        items.clear();
        // Found through the activity's view tree, so the activity's layout must already include
        // this view.
        recyclerView = (RecyclerView) getActivity().findViewById(IdRes.rlv_other);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(StringRes.common_string_66));
        progressDialog.setCancelable(true);
        progressDialog.show();
        // Callbacks come through the main thread scheduler and run after this method returns, so
        // the adapter assigned below exists when onComplete calls setData.
        loadFiles();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileMultiAdapter(items,false);
        recyclerView.setAdapter(adapter);
    }

    public final void loadFiles() {
        Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        // A missing directory is not a directory to collectFiles, so it falls into
                        // the file filter, fails exists() and yields nothing.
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
                        disposable = d;
                    }

                    @Override
                    public void onNext(File file) {

                        //将文件图判断后转化为需要的格式
                        FileInfo info = FileUtils.toFileInfo(file);

                        Log.e(getString(StringRes.common_string_67),"文件路径：：："+info.getFilePath());

                        //将文件添加到list中
                        getFiles(OtherFileFragment.this).add(info);
                    }

                    // As in AvFileFragment, a failed scan closes the progress dialog.
                    @Override
                    public void onError(Throwable t) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        //关闭dialog，不对文件进行排序
                        progressDialog.dismiss();

                        // An empty result shows only a toast, leaving items empty.
                        if (getFiles(OtherFileFragment.this).size() > 0) {

                            String zipTitle = getString(StringRes.common_string_68);
                            String apkTitle = getString(StringRes.common_string_69);

                            // Both groups are added even when one is empty; for example, only
                            // setup.apk gives two headers, with the zip group holding nothing.
                            SubItem zipItem = new SubItem(zipTitle);

                            SubItem apkItem = new SubItem(apkTitle);

                            // The zip test runs first and the apk test second, so a file joins at
                            // most one group; these two suffixes are the ones collectFiles
                            // accepts.
                            for (int i = 0; i < getFiles(OtherFileFragment.this).size(); i++) {

                                if (FileUtils.hasSuffix(getFiles(OtherFileFragment.this).get(i).getFilePath(), new String[]{"zip"})) {

                                    zipItem.addSubItem(getFiles(OtherFileFragment.this).get(i));

                                } else if (FileUtils.hasSuffix(getFiles(OtherFileFragment.this).get(i).getFilePath(), new String[]{"apk"})) {

                                    apkItem.addSubItem(getFiles(OtherFileFragment.this).get(i));

                                }

                            }


                            getItems(OtherFileFragment.this).add(zipItem);
                            getItems(OtherFileFragment.this).add(apkItem);

                            //初始化分类数据

                            adapter.setData(getItems(OtherFileFragment.this));
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "sorry,没有读取到文件!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    //扫码所有文件，会进行文件子目录的递归
    public static Observable<File> collectFiles(final File root) {
        // Recursive: a directory becomes the merged results of collectFiles on each entry at any
        // depth, and a non-directory becomes zero or one file.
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

                    // root is the single value under test; it passes only if it exists, can be
                    // read and ends in zip or apk.
                    return root.exists() && root.canRead() && FileUtils.hasSuffix(root.getAbsolutePath(), new String[]{"zip", "apk"});

                }
            });
        }
    }

    /**
     * Returns the fragment's own files list, so additions through it change the fragment's state.
     */
    public static List<FileInfo> getFiles(OtherFileFragment fragment){
        return fragment.files;
    }

    /**
     * Returns the list the adapter was built on, so changes show once the adapter is notified.
     */
    public static ArrayList<MultiItemEntity> getItems(OtherFileFragment fragment){
        return fragment.items;
    }

}
