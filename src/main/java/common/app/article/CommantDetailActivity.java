/*
 * Shows one main comment with a paged list of its replies, and lets the user like, reply to or
 * delete the main comment and each reply. onCreate reads the comment id and sets the layout.
 * initViews binds the views and wires three sources of events to the request methods: per-reply
 * actions from the adapter, pull-to-refresh paging, and the reply dialog's callbacks. Every
 * request follows the same steps: it builds a TreeMap of parameters, shows progressDialog, and
 * handles the result on the main thread through an ErrorObserver given requestManager. On status 1
 * it updates the local state (command, commandList, page) and the views; otherwise it toasts the
 * server's info text. onResume reloads everything, and onDestroy disposes requestManager.
 */
package common.app.article;

import app.bus.ColorRes;
import app.bus.DrawableRes;
import app.bus.DrawableResIds;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.article.api.ArticleRepository;
import app.net.error.ErrorObserver;
import app.util2.CommonUtils;
import app.util2.ImageLoader;
import app.util.ToastUtil;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mall.BaseActivity;
import common.app.my.view.CircularImage;
import common.app.pojo.BaseCommandBean;
import common.app.pojo.CommandEntity;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The fields are public and most are injected by ButterKnife, so each view field stays null until
 * initViews has run ButterKnife.bind.
 */
public class CommantDetailActivity extends BaseActivity {


    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.wTime)
    public TextView wTime;
    @BindView(R2.id.nodata)
    public TextView nodata;
    @BindView(R2.id.findCommandList)
    public NoScrollListView findCommandList;
    /**
     * Every server call goes through this repository; the activity subscribes to each returned
     * observable on the Android main thread so that handlers can touch views.
     */
    public ArticleRepository commandApi = new ArticleRepository();
    /**
     * The response data arrives untyped, so it is turned back into JSON and parsed again into the
     * bean the handler needs (BaseCommandBean or CommandEntity).
     */
    public Gson jsonParser = new Gson();
    @BindView(R2.id.avatar)
    public CircularImage avatar;
    @BindView(R2.id.nickname)
    public TextView nickname;
    @BindView(R2.id.command_reply)
    public TextView commandReply;
    @BindView(R2.id.dianzan)
    public ImageView dianzan;
    /**
     * Id of the main comment, read from the "id" intent extra; it is sent unchanged as the "id"
     * parameter when loading, replying to, liking or deleting the main comment.
     */
    public String commandId;
    @BindView(R2.id.content)
    public TextView content;
    @BindView(R2.id.zan_num)
    public TextView zanNum;
    @BindView(R2.id.command_del)
    public TextView commandDel;

    /**
     * Stays null until callLoadCommand gets its first status-1 response; the reply handlers and
     * the reply-count click dereference it.
     */
    public CommandEntity command;
    /**
     * The same list instance is handed to the adapter, so code changes it in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    public List<CommandEntity> commandList = new ArrayList<>();
    /**
     * Next page number to request, starting at 1; a refresh or a successful reply resets it to 1,
     * and a load that returns items raises it by one.
     */
    public int page = 1;
    @BindView(R2.id.refreshView)
    public PullToRefreshLayout refreshView;
    public FindCommandAdapter findCommandAdapter;
    /**
     * Created in initViews; its two callbacks are where submitted text turns into network
     * requests.
     */
    public FindCommandDialog replyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra gives null when the extra is absent, and that null would then be sent as
        // the id.
        commandId = getIntent().getStringExtra("id");
        initLayout(LayoutRes.activity_findcommantdetail);
    }

    @Override
    public void initViews() {
        // Must run before any use of a bound field below; tvTitle, refreshView and findCommandList
        // are null until it runs.
        ButterKnife.bind(this);
        tvTitle.setText(getString(StringRes.evaluation_details));
        // The adapter shares commandList, so removing or adding items here is reflected once the
        // adapter is notified.
        findCommandAdapter = new FindCommandAdapter(this, commandList);
        findCommandAdapter.setOnActionListener(new FindCommandAdapter.OnActionListener() {
            @Override
            public void onAction(int index, int type) {
                // type 1: toggle like, 2: reply, 3: delete
                if (type == 1) {
                    // index is the row's position in commandList, and the reply's own id is read
                    // from that entry.
                    toggleLikeAt(index, commandList.get(index).getId());
                } else if (type == 2) {
                    // Mode 1 carries the nickname and id of the reply being answered; the dialog
                    // reports the result back through onReply.
                    replyDialog.show(1, commandList.get(index).getNickname(),commandList.get(index).getId());
                }else if (type == 3) {
                    deleteComment(index, commandList.get(index).getId());
                }
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Restarting at page 1 makes callLoadComments clear the list before adding the
                // first page again.
                page = 1;
                callLoadComments();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Loading more asks for whatever page the previous successful load left in page,
                // so repeated pulls walk forward one page at a time.
                callLoadComments();
            }
        });


        findCommandList.setAdapter(findCommandAdapter);
        replyDialog = new FindCommandDialog(this);
        replyDialog.setOnReplyListener(new FindCommandDialog.OnReplyListener() {
            @Override
            public void onSubmit(String content) {
                // The dialog is hidden before the request is made, so it closes whether or not the
                // post succeeds.
                replyDialog.hide();
                replyToMainCommand(content);
            }

            @Override
            public void onReply(String commentId, String content) {
                replyDialog.hide();
                sendReply(commentId, content);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Toggles the like state of the reply at the given position.
     */
    public final void toggleLikeAt(int position, String id) {
        // A TreeMap keeps keys in sorted order, so the request parameters are always laid out in
        // the same key order.
        Map<String, Object> map = new TreeMap<>();
        // The type "reply" marks a like on a reply; callToggleCommandLike sends the same call with
        // "remark" for the main comment.
        map.put("type", "reply");
        map.put("id", id);
        progressDialog.show();
        commandApi.listArticleReplies(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this,requestManager) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        progressDialog.dismiss();
                        if (baseEntity.getStatus() == 1) {
                            // The local state flips only after the server confirms. For example,
                            // is_ilike 0 with like_num 4 becomes 1 and 5, and a second tap brings
                            // it back to 0 and 4.
                            if (commandList.get(position).getIs_ilike() == 0) {
                                commandList.get(position).setIs_ilike(1);
                                commandList.get(position).setLike_num(commandList.get(position).getLike_num() + 1);
                            } else {
                                commandList.get(position).setIs_ilike(0);
                                commandList.get(position).setLike_num(commandList.get(position).getLike_num() - 1);
                            }
                           findCommandAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                        }
                    }
                });
    }

    public final void replyToMainCommand(String content) {
        Map<String, Object> map = new TreeMap<>();
        map.put("content", content);
        map.put("id", commandId);
        progressDialog.show();
        commandApi.editGroupArticle(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this,requestManager) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        progressDialog.dismiss();
                        if (baseEntity.getStatus() == 1) {
                            // After the reply is posted, the counter is raised locally and shown
                            // as the count followed by the reply string (2 becomes "3" plus that
                            // text), and the list is reloaded from page 1.
                            page = 1;
                            command.setReply_num(command.getReply_num()+1);
                            commandReply.setText(command.getReply_num() + getString(StringRes.reply));
                            callLoadComments();
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                        }
                    }
                });
    }


    public final void sendReply(String id, String content) {
        Map<String, Object> map = new TreeMap<>();
        map.put("content", content);
        map.put("id", id);
        progressDialog.show();
        commandApi.editArticle(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this,requestManager) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        progressDialog.dismiss();
                        if (baseEntity.getStatus() == 1) {
                            // Same follow-up as a reply to the main comment: the header count goes
                            // up by one and the reply list reloads from the first page.
                            page = 1;
                            command.setReply_num(command.getReply_num()+1);
                            commandReply.setText(command.getReply_num() + getString(StringRes.reply));
                            callLoadComments();
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                        }
                    }
                });
    }

    public final void deleteComment(int pos, String id) {
        Map<String, Object> map = new TreeMap<>();
        map.put("id", id);
        progressDialog.show();
        commandApi.addArticleRemark(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this,requestManager) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        progressDialog.dismiss();
                        if (baseEntity.getStatus() == 1) {
                            // The row is removed by the position captured when the delete was
                            // tapped, without reloading the list from the server.
                            commandList.remove(pos);
                            findCommandAdapter.notifyDataSetChanged();
                            initData();
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                        }
                    }
                });
    }

    public final void deleteMainCommand() {
        Map<String, Object> map = new TreeMap<>();
        map.put("id", commandId);
        progressDialog.show();
        commandApi.listArticleRemarks(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this,requestManager) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        progressDialog.dismiss();
                        if (baseEntity.getStatus() == 1) {
                            // Once the main comment is deleted, the screen has nothing left to
                            // show, so it closes.
                            finish();
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                        }
                    }
                });
    }

    public final void callLoadComments() {
        Map<String, Object> map = new TreeMap<>();
        map.put("id", commandId);
        map.put("page", page);
        progressDialog.show();
        commandApi.replyArticleReply(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this,requestManager) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        progressDialog.dismiss();
                        // page is checked before this handler can raise it, so a page-1 load ends
                        // the refresh animation and any later page ends the load-more animation.
                        if (page == 1) {
                            refreshView.finishRefresh(PullToRefreshLayout.SUCCEED);
                        } else {
                            refreshView.finishLoadMore(PullToRefreshLayout.SUCCEED);
                        }
                        if (baseEntity.getStatus() == 1) {
                            // Re-maps the generic data into BaseCommandBean, whose own data field
                            // holds the reply entries for this page.
                            BaseCommandBean baseCommandBean = jsonParser.fromJson(jsonParser.toJson(baseEntity.getData()), BaseCommandBean.class);
                            List<CommandEntity> list = baseCommandBean.getData();
                            if (page == 1) {
                                commandList.clear();
                            }
                            if (list != null && list.size() > 0) {
                                // page moves on only when items arrived. For example, if page 1
                                // returns 10 items, page becomes 2; if page 2 then returns none,
                                // page stays 2 and the next pull asks for page 2 again.
                                page++;
                            }
                            if (list != null) {
                                commandList.addAll(list);
                            }
                            // The empty-state text replaces the list whenever commandList ends up
                            // empty, including after a refresh whose first page is empty.
                            if (null != commandList && commandList.size() >= 1) {
                                nodata.setVisibility(View.GONE);
                                findCommandList.setVisibility(View.VISIBLE);
                                findCommandAdapter.notifyDataSetChanged();
                            } else {
                                nodata.setVisibility(View.VISIBLE);
                                findCommandList.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure the same page test picks which pull-to-refresh animation to
                        // end, now marked FAIL.
                        if (page == 1) {
                            refreshView.finishRefresh(PullToRefreshLayout.FAIL);
                        } else {
                            refreshView.finishLoadMore(PullToRefreshLayout.FAIL);
                        }
                    }
                });
    }

    public final void callLoadCommand() {
        Map<String, Object> map = new TreeMap<>();
        map.put("id", commandId);
        progressDialog.show();
        commandApi.addGroupArticle(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this,requestManager) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        progressDialog.dismiss();
                        if (baseEntity.getStatus() == 1) {
                            // Replaces command with a fresh object on every status-1 load; later
                            // like and reply updates change this object.
                            command = jsonParser.fromJson(jsonParser.toJson(baseEntity.getData()), CommandEntity.class);
                            ImageLoader.loadImageWithDefaults(CommantDetailActivity.this, command.getLogo(), avatar);
                            nickname.setText(command.getNickname());
                            // The unliked icon and grey count colour are set first and then
                            // overridden when is_ilike is 1, so a reload never keeps a stale liked
                            // look. The colours are opaque ARGB values.
                            dianzan.setImageResource(DrawableResIds.wallet_find_nogood);
                            zanNum.setTextColor(0xff666666);
                            if (command.getIs_ilike() == 1) {
                                dianzan.setImageResource(DrawableResIds.wallet_find_good);
                                zanNum.setTextColor(0xff4A76D6);
                            }
                            zanNum.setText(command.getLike_num()+"");
                            // With replies, the label shows the count and a tinted background;
                            // with none, it shows just the reply text on white.
                            if(command.getReply_num()>0){
                                commandReply.setBackgroundResource(DrawableRes.lin_f6f7fa_bg);
                                commandReply.setText(command.getReply_num() + getString(StringRes.reply));
                            }else {
                                commandReply.setBackgroundResource(ColorRes.white);
                                commandReply.setText(getString(StringRes.reply));
                            }
                            // The delete action is hidden by default and shown only when is_i is
                            // 1.
                            commandDel.setVisibility(View.GONE);
                            if (command.getIs_i() == 1) {
                                commandDel.setVisibility(View.VISIBLE);
                            }
                            // w_time is turned into a string before formatting, whatever its
                            // numeric type is.
                            wTime.setText(CommonUtils.formatTimeAgo(command.getW_time()+""));
                            content.setText(command.getContent());
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                        }
                    }
                });
        // The reply list is requested right away, without waiting for the main comment's response,
        // so the two requests run side by side and may finish in either order.
        callLoadComments();
    }

    public final void callToggleCommandLike() {
        Map<String, Object> map = new TreeMap<>();
        map.put("type", "remark");
        map.put("id", commandId);
        progressDialog.show();
        // Sends type "remark" with the main comment's id; on success it flips is_ilike and
        // like_num and repaints the icon and count to match.
        commandApi.listArticleReplies(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this,requestManager) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        progressDialog.dismiss();
                        if (baseEntity.getStatus() == 1) {
                            if (command.getIs_ilike() == 0) {
                                command.setIs_ilike(1);
                                command.setLike_num(command.getLike_num() + 1);
                                dianzan.setImageResource(DrawableResIds.wallet_find_good);
                                zanNum.setTextColor(0xff4A76D6);
                            } else {
                                command.setIs_ilike(0);
                                command.setLike_num(command.getLike_num() - 1);
                                dianzan.setImageResource(DrawableResIds.wallet_find_nogood);
                                zanNum.setTextColor(0xff666666);
                            }
                            zanNum.setText(command.getLike_num()+"");
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                        }
                    }
                });
    }

    @OnClick( {R2.id.img_back, R2.id.dianzan, R2.id.zan_num, R2.id.command_reply, R2.id.command_del, R2.id.fabiaohuifu})
    public void onViewClicked(View view) {
        // The ids are compared in an if-else chain against IdRes constants, while the click
        // bindings use the R2 ids.
        int viewId = view.getId();
        if (viewId == IdRes.img_back) {
            finish();
        } else if (viewId == IdRes.dianzan) {
            // The like icon itself has no action; the count text handles liking.
        } else if (viewId == IdRes.zan_num) {
            // Does nothing until the main comment has loaded, and does nothing if it is already
            // liked. From this tap, the like can only be added, never removed.
            if (command == null || command.getIs_ilike()==1){
                return;
            }
            callToggleCommandLike();
        } else if (viewId == IdRes.command_reply) {
            if (command.getReply_num()>0){
                return;
            }

        } else if (viewId == IdRes.fabiaohuifu) {
            // Mode 0 with an empty nickname and id targets the main comment, and the dialog
            // reports the result back through onSubmit.
            replyDialog.show(0,"","");
        }else if (viewId == IdRes.command_del) {
            // Deleting the main comment asks for confirmation first. Cancel, or dismissing the
            // dialog (it is cancelable), sends no request.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(StringRes.delete_this_comment));
            builder.setCancelable(true);
            builder.setPositiveButton(getString(StringRes.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteMainCommand();
                }
            });
            builder.setNegativeButton(getString(StringRes.cancel), null);
            builder.create().show();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the CompositeDisposable stops the subscriptions it holds, so handlers don't
        // run against a destroyed activity.
        if (requestManager != null) {
            requestManager.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // callLoadCommand runs on every resume, not just the first, so the header and replies are
        // fetched again whenever the user returns to this screen.
        callLoadCommand();
    }


    /**
     * Field initialisers run when the activity is constructed, before onCreate. So this field is
     * ready for every request even though it is declared last.
     */
    public CompositeDisposable requestManager = new CompositeDisposable();
}
