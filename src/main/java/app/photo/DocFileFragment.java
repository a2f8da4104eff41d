/*
 * Scans two fixed subdirectories of the app's external files directory for document files and
 * lists them under five fixed headers. onLoadData empties files and items, shows a progress
 * dialog, starts loadFiles and sets an adapter over items. loadFiles gathers files recursively
 * through collectFiles on an IO thread and collects FileInfo entries on the main thread. When the
 * scan completes, it builds the headers into items and refreshes the adapter. onDestroy stops the
 * scan and closes the dialog.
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

public class DocFileFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public FileMultiAdapter adapter;
    public ProgressDialog progressDialog;
    /**
     * Filled by onNext during the scan and split into groups only once the scan completes.
     */
    public List<FileInfo> files = new ArrayList<>();
    /**
     * Backing list for the adapter; receives the five group headers in onComplete.
     */
    public ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * Kept from onSubscribe so onDestroy can stop a running scan.
     */
    private Disposable disposable;


    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_doc;
    }

    /**
     * The recycler view is looked up in the activity before the lists are reset, so the activity's
     * layout must already hold it; clearing both lists keeps a reload from doubling the rows.
     */
    @Override
    public void onLoadData() {
        Logger.logEvent("DocFragment","===================DocFragment");
        recyclerView = (RecyclerView) getActivity().findViewById(IdRes.rlv_doc);
        files.clear();
        items.clear();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(StringRes.common_string_60));
        // Cancelling only hides the dialog, while the scan goes on and still fills the list.
        progressDialog.setCancelable(true);
        progressDialog.show();
        // Results arrive through the main thread scheduler, so the callbacks are queued behind
        // this method and the adapter set below exists when onComplete uses it.
        loadFiles();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileMultiAdapter(items,false);
        recyclerView.setAdapter(adapter);
    }

    public final void loadFiles() {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // A directory that does not exist is not a directory to collectFiles, so it
                // reaches the file filter, fails exists() and adds nothing.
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

                        Log.e(getString(StringRes.common_string_61),"文件路径：：："+info.getFilePath());

                        //将文件添加到list中
                        getFiles(DocFileFragment.this).add(info);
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

                        // These header titles are fixed strings, while the other file fragments
                        // load theirs from string resources.
                        String wordTitle = "WORD";
                        String excelTitle = "EXCEL";
                        String pdfTitle = "PDF";
                        String pptTitle = "PPT";
                        String txtTitle = "TXT";

                        // With no collected files only a toast is shown and items stays empty.
                        if (getFiles(DocFileFragment.this).size() > 0) {

                            SubItem wordItem = new SubItem(wordTitle);

                            SubItem excelItem = new SubItem(excelTitle);

                            SubItem pdfItem = new SubItem(pdfTitle);

                            SubItem pptItem = new SubItem(pptTitle);

                            SubItem txtItem = new SubItem(txtTitle);

                            // The first matching branch wins, so each file lands in at most one
                            // group. The excel group matches "xls" and "xlsx", and a file matching no
                            // branch appears in no group.
                            for (int i = 0; i < getFiles(DocFileFragment.this).size(); i++) {

                                if (FileUtils.hasSuffix(getFiles(DocFileFragment.this).get(i).getFilePath(), new String[]{"doc","docx","dot"})) {

                                    wordItem.addSubItem(getFiles(DocFileFragment.this).get(i));

                                } else if (FileUtils.hasSuffix(getFiles(DocFileFragment.this).get(i).getFilePath(), new String[]{"xls","xlsx"})) {

                                    excelItem.addSubItem(getFiles(DocFileFragment.this).get(i));

                                } else if (FileUtils.hasSuffix(getFiles(DocFileFragment.this).get(i).getFilePath(), new String[]{"pdf"})) {

                                    pdfItem.addSubItem(getFiles(DocFileFragment.this).get(i));

                                }else if (FileUtils.hasSuffix(getFiles(DocFileFragment.this).get(i).getFilePath(), new String[]{"ppt","pptx"})) {

                                    pptItem.addSubItem(getFiles(DocFileFragment.this).get(i));

                                }else if (FileUtils.hasSuffix(getFiles(DocFileFragment.this).get(i).getFilePath(), new String[]{"txt"})) {

                                    txtItem.addSubItem(getFiles(DocFileFragment.this).get(i));

                                }

                            }

                            // All five headers are added in this order even when a group is empty;
                            // for example, a single report.pdf gives five headers, with only PDF
                            // holding a child.
                            getItems(DocFileFragment.this).add(wordItem);
                            getItems(DocFileFragment.this).add(excelItem);
                            getItems(DocFileFragment.this).add(pdfItem);
                            getItems(DocFileFragment.this).add(pptItem);
                            getItems(DocFileFragment.this).add(txtItem);

                            //初始化分类数据

                            adapter.setData(getItems(DocFileFragment.this));
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "sorry,没有读取到文件!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    //扫码所有文件，会进行文件子目录的递归
    public static Observable<File> collectFiles(final File root) {
        // Recursive: a directory turns into the merged results of collectFiles on each of its
        // entries at any depth, and a non-directory turns into zero or one file.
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

                    // The nine suffixes are exactly those the grouping loop checks, so with the
                    // same hasSuffix test each file that passes here fits one group; it must also
                    // exist and be readable.
                    return root.exists() && root.canRead() && FileUtils.hasSuffix(root.getAbsolutePath(), new String[]{"doc","docx","dot","xls","xlsx", "pdf","ppt","pptx","txt"});

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops any scan still running, so no callback reaches this fragment after it is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        // The dialog can still be showing if the scan never ended, so it is closed here along with
        // the fragment.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Returns the fragment's own files list, so additions through it change the fragment's state.
     */
    public static List<FileInfo> getFiles(DocFileFragment fragment){
        return fragment.files;
    }

    /**
     * Returns the list the adapter was built on; its changes show once the adapter is notified.
     */
    public static ArrayList<MultiItemEntity> getItems(DocFileFragment fragment){
        return fragment.items;
    }


}
