package app.zenmelix.evaluate;

import app.util2.ACache;

import com.google.gson.Gson;
import app.mall.data2.MallRepository;

import android.app.Activity;

public class EvaluatePresenter implements EvaluateContract {
    public EvaluateView view;
    private MallRepository repository=new MallRepository();
    private Gson jsonParser=new Gson();
    public Activity activity;

    /**
     * The shangjia_id argument is not kept.
     */
    public EvaluatePresenter(Activity activity, EvaluateView view, String shangjia_id) {
        this.activity = activity;
        this.view = view;
        ACache.getInstance(activity);
    }

    @Override
    public void start() {
        view.showLoading();
    }

    @Override
    public void release() {
        // start and loadData must not be called after release, since both dereference view.
        view=null;
    }

    @Override
    public void loadData() {

        view.showLoading();

    }

    @Override
    public void reload(String shangjia_id) {


        // The id is ignored; this only repeats loadData.
        loadData();
    }



}
