/*
 * Shows a paged, pull-to-refresh list of skill-center entries with an optional keyword filter, and
 * links to a search screen and to ExChangeSkillActivity. onActivityCreated binds the views, wires
 * the listeners, starts an automatic refresh and then subscribes to RxBus. Every reload goes
 * through loadSkills, which asks SkillDataRepository for one page and merges the reply into
 * skillList, the list the adapter shares. The page and keyword fields hold the paging and filter
 * state, and the refresh listener, the search result handler and the bus handler all read them.
 */
package app.skill.center;

import app.bus.RxBus;
import app.region.IdHolder;
import app.module.skill.center.adapter.SkillCenterAdapter;
import app.util2.Logger;
import app.util2.RxSchedulers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.my.skill.ExChangeSkillActivity;
import com.app.my.skill.bean.SkillCenterBean;
import com.app.my.skill.bean.SkillCenterDataBean;
import com.app.my.skill.model.SkillDataRepository;
import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SkillCenterFragment extends Fragment {
   /**
    * Page number sent with the next request. It is reset to 1 on refresh, incremented on
    * load-more, and overwritten with the server's current_page when a page comes back with items.
    */
   public int page = 1;
   public PullToRefreshLayout refreshLayout;
   public PullableListView listView;
   public View contentView;
   public NoDataView emptyView;
   public View rootView;
   /**
    * Backing list shared by reference with skillAdapter, so changes show only after
    * notifyDataSetChanged.
    */
   public List<SkillCenterBean> skillList = new ArrayList<>();
   /**
    * Current search filter; null or empty means no keywords parameter is sent.
    */
   public String keyword;
   public EditText searchText;
   public LinearLayout searchLayout;
   public TextView exchangeButton;
   public ImageView backButton;

   public CompositeDisposable subscriptions;
   public InputMethodManager inputMethodManager;
   /**
    * One third of the display height in pixels, set in setupListeners; for example, a 1920-pixel
    * display gives 640.
    */
   public int keyboardThreshold = 0;
   public SkillCenterAdapter skillAdapter;
   public SkillDataRepository repository = SkillDataRepository.getInstance();
   public Toast toast;

   /**
    * Must run before setupListeners, which uses every view looked up here.
    */
   public final void initViews() {
      this.refreshLayout = this.rootView.findViewById(R.id.refresh_view);
      this.listView = this.rootView.findViewById(R.id.list_view);
      this.backButton = this.rootView.findViewById(R.id.back);
      this.searchLayout = this.rootView.findViewById(R.id.search);
      this.searchText = this.rootView.findViewById(R.id.seach_text);
      this.exchangeButton = this.rootView.findViewById(R.id.exchange);
      this.emptyView = this.rootView.findViewById(R.id.empty_view);
      this.contentView = this.rootView.findViewById(R.id.content_view);
   }

   /**
    * Sends page and, when not empty, keywords to the repository and handles the reply in a
    * callback that first stops both spinners. A refresh clears skillList only when the reply
    * arrives, so old rows stay visible while loading. Example: on load-more from page 2, page
    * becomes 3 and page=3 is sent; a reply with items and current_page 3 appends them.
    */
   public final void loadSkills(final boolean refresh, String keyword) {
      Map<String, String> params = new HashMap<>();
      params.put("page", String.valueOf(this.page));
      if (!TextUtils.isEmpty(keyword)) {
         params.put("keywords",keyword);
      }
      repository.getSkillCenterData(params, result -> {
         this.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
         this.refreshLayout.finishLoadMore(PullToRefreshLayout.SUCCEED);
         if (refresh) {
            this.skillList.clear();
         }

         if (result != null && result.isSuccess()) {
            SkillCenterDataBean resultData = result.getData();
            if (resultData != null && resultData.data.size() > 0) {
               this.page = resultData.current_page;
               this.skillList.addAll(resultData.data);
            } else if (!refresh) {
               showMessageRes(R.string.skill_exchange_has_no);
            }
         } else if (result != null && !TextUtils.isEmpty(result.getInfo())) {
            showResult(result.getInfo());
         } else {
            showMessageRes(R.string.skill_center_get_error);
         }

         // Whatever the outcome, the adapter is refreshed, and exactly one of emptyView or
         // contentView is shown, depending on whether any items remain.
         this.skillAdapter.notifyDataSetChanged();
         if (this.skillList.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
            this.contentView.setVisibility(View.VISIBLE);
         } else {
            this.emptyView.setVisibility(View.VISIBLE);
            this.contentView.setVisibility(View.GONE);
         }
      });
   }

   public final void setupListeners() {
      this.keyboardThreshold = this.getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3;
      // The root view growing by more than a third of the screen means the soft keyboard was closed
      this.rootView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
         // A drop in bottom larger than the threshold, as when the keyboard opens, fails the outer
         // test; zero bottoms mean the view has not been laid out yet and are skipped.
         if (bottom == 0 || oldBottom == 0 || oldBottom - bottom <= SkillCenterFragment.this.keyboardThreshold) {
            if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > SkillCenterFragment.this.keyboardThreshold) {
               SkillCenterFragment.this.skillAdapter.onKeyboardHidden();
               // inputMethodManager is assigned only after this listener is registered, so a
               // layout pass before that finds it null.
               if (SkillCenterFragment.this.inputMethodManager != null && SkillCenterFragment.this.getActivity().getCurrentFocus() != null) {
                  SkillCenterFragment.this.inputMethodManager.hideSoftInputFromWindow(SkillCenterFragment.this.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               }
            }
         }
      });
      this.inputMethodManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      this.emptyView.setOnNodataViewClickListener(new NoDataView.NoDataViewClickListener() {
         public void leftClick() {
            Intent intent = new Intent(SkillCenterFragment.this.getActivity(), ExChangeSkillActivity.class);
            SkillCenterFragment.this.startActivity(intent);
         }

         public void rightClick() {
         }
      });
      this.backButton.setOnClickListener(view -> SkillCenterFragment.this.getActivity().finish());
      this.exchangeButton.setOnClickListener(view -> SkillCenterFragment.this.startActivity(new Intent(SkillCenterFragment.this.getActivity(), ExChangeSkillActivity.class)));
      this.searchText.setOnClickListener(view -> SkillCenterFragment.this.openSearch());
      this.searchLayout.setOnClickListener(view -> SkillCenterFragment.this.openSearch());
      // Both callbacks read the keyword field at call time, so a filter set by onActivityResult
      // applies to later refreshes and pages.
      this.refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
         public void onLoadMore(PullToRefreshLayout refreshLayout) {
            page++;
            SkillCenterFragment.this.loadSkills(false, keyword);
         }

         public void onRefresh(PullToRefreshLayout refreshLayout) {
            SkillCenterFragment.this.page = 1;
            SkillCenterFragment.this.loadSkills(true, keyword);

         }
      });
      // The adapter must exist before autoRefresh, because the load callback calls
      // notifyDataSetChanged on it.
      this.skillAdapter = new SkillCenterAdapter(this.getContext(), this.skillList);
      this.listView.setAdapter(this.skillAdapter);
      this.refreshLayout.autoRefresh();
   }

   /**
    * Opens the search screen by class name through ActivityRouter and passes the box's trimmed
    * text as key when there is any; the result returns to onActivityResult under request code 100.
    */
   public final void openSearch() {
      Intent intent = ActivityRouter.getIntent(this.getActivity(), "com.shop.app.mall.Search");
      intent.putExtra("showPop", false);
      intent.putExtra("type", "skill");
      String keyword = this.searchText.getText().toString().trim();
      if (!TextUtils.isEmpty(keyword)) {
         intent.putExtra("key", keyword);
      }

      this.startActivityForResult(intent, 100);
   }

   /**
    * Order matters: views first, then listeners and the first refresh, then the bus subscription.
    */
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.initViews();
      this.setupListeners();
      this.addSubscription(this.subscribeEvents());
   }

   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      // A missing keyword becomes empty, which clears the search box and
      // lists without a filter.
      if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
         String keyword = data.getStringExtra("keyword");
         if (keyword == null) {
            keyword = "";
         }

         SkillCenterFragment.this.searchText.setText(keyword);
         SkillCenterFragment.this.keyword = keyword;
         SkillCenterFragment.this.page = 1;


         // autoRefresh goes through onRefresh, which resets page and reloads with the new keyword
         // field; the direct call is the fallback when no views are bound.
         if (SkillCenterFragment.this.refreshLayout != null) {
            SkillCenterFragment.this.refreshLayout.autoRefresh();
         } else {
            SkillCenterFragment.this.loadSkills(true, keyword);
         }
      }


   }

   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.fragment_skill_center, container, false);
      return this.rootView;
   }

   public void onDestroyView() {
      super.onDestroyView();
      // clear disposes the bus subscription but keeps the container usable, so addSubscription can
      // reuse it when the view is recreated.
      if (this.subscriptions != null) {
         this.subscriptions.clear();
      }

   }

   /**
    * Creates the container on first use and ignores null subscriptions.
    */
   public final void addSubscription(Disposable subscription) {
      if (subscription != null) {
         if (this.subscriptions == null) {
            this.subscriptions = new CompositeDisposable();
         }
         this.subscriptions.add(subscription);
      }
   }

   public void failure(Throwable throwable) {
      Logger.logNotice("SkillCenterFragment", Log.getStackTraceString(throwable));
   }

   public final void showMessageRes(int resId) {
      this.showResult(this.getString(resId));
   }

   /**
    * Reuses one Toast, so a new message replaces the current text instead of queueing another
    * toast; null or empty text shows nothing.
    */
   public final void showResult(String result) {
      if (!TextUtils.isEmpty(result)) {
         if (this.toast == null) {
            this.toast = Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT);
         } else {
            this.toast.setText(result);
         }
         this.toast.show();
      }
   }

   /**
    * Receives every RxBus event; succeed filters them, and failure only logs the error.
    */
   public final Disposable subscribeEvents() {
      return RxBus.getInstance().getObservable()
              .compose(RxSchedulers.applySchedulers())
              .subscribe(this::succeed, this::failure);
   }

   // Reload the list when an event with id 8 is posted
   public void succeed(Object o) {
      if (o instanceof IdHolder && ((IdHolder) o).value == 8) {
         if (SkillCenterFragment.this.refreshLayout != null) {
            SkillCenterFragment.this.refreshLayout.autoRefresh();
         } else {
            SkillCenterFragment.this.loadSkills(true, keyword);
         }
      }
   }


}
