/*
 * Shows a feed of circle posts for either the signed-in user or another user, under a header with
 * avatar, nickname and background picture. initData wires everything: it registers the view-model
 * observers, reads uid and username from the launching intent, attaches the list adapter, then
 * loads the header and the first page. Each action on a post stores its target bean in a field and
 * calls the view model. The matching LiveData observer later edits that bean in place and redraws
 * the list. Background changes go through camera or gallery, then cropping, then upload via
 * request codes 1, 2 and 3, and video recording returns under code 4.
 */
package com.app.my.dynamic;

import app.bus.AppContext;
import app.ui.base.PermissionCallback;
import app.util.ToastUtil;
import app.util2.CommonUtils;
import app.util2.FileUris;
import app.util2.ImageCropper;
import app.util2.ImageFiles;
import app.util2.ImageLoader;
import app.bus.util2.loader.UploadCallback;
import app.share.DialogHolder;

import androidx.lifecycle.Observer;

import social.circle.ui.adapter.DynamicAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.my.dynamic.viewmodel.MyDynamicViewModel;
import com.app.my.publishdynamic.Publish;
import com.app.my.recording.RecordVideo;
import com.jinxiufeiyi.app.R;

import common.app.im.pojo.UserInfo;
import common.app.mvvm.base.BaseActivity;
import common.app.my.beans.FriendCircleBean;
import common.app.my.beans.FriendCircleChatBean;
import common.app.my.beans.FriendCircleZanBean;
import common.app.my.player.JCVideoPlayer;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 朋友圈
 */
public class MyDynamic extends BaseActivity<MyDynamicViewModel> implements View.OnLayoutChangeListener, View.OnClickListener {
    /**
     * Static, so shared by every instance: onDestroy sets it, and whichever instance resumes next
     * runs one auto refresh and clears it, for example the feed left behind after a nested
     * MyDynamic opened from the avatar closes.
     */
    public static boolean refreshOnResume;
    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public ImageView topBgView;
    public TextView userNameView;
    public ImageView userImg;
    public View headView;
    public View footView;
    /**
     * Backing list given to DynamicAdapter; observers clear it on page 1, append later pages, or
     * remove items, and then notify the adapter.
     */
    public List<FriendCircleBean> circles = new ArrayList<>();
    public DynamicAdapter adapter;
    public Intent currentIntent;
    public LayoutInflater inflater;
    /**
     * Last requested page; loadNextPage increments it before sending, so the first request after a
     * pull-down asks for page 1, and a failed answer steps it back by one.
     */
    public int page = 0;
    /**
     * Acts as a request-in-flight guard: loadNextPage clears it when it sends a request, and the
     * list observer sets it back to true on every answer, null or not.
     */
    public boolean hasMore = true;
    /**
     * Taken from the intent extra "uid" and sent with every page request; username comes from
     * "username", and a non-empty value selects another user's space in loadUserInfo.
     */
    public String uid;
    public String username;

    /**
     * One third of the screen height, set in initData; onLayoutChange compares the growth of the
     * bottom edge against it.
     */
    public int loadThreshold = 0;
    public int screenHeight = 0;

    /**
     * Requested both before video recording and before the background photo popup.
     */
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public PopupWindow popupWindow;
    /**
     * Camera output path, set when btn1 starts the camera and read back under request code 1 to
     * start cropping.
     */
    public String photoPath;
    /**
     * Output URI of the crop; uploadBackground reads it for the upload path and deletes the file
     * after a successful upload.
     */
    public Uri tempUri;
    public int clickedPosition = -1;
    public int clickedReplyPosition = -1;
    /**
     * Each action kind keeps its own target, taken from circles when the adapter reports the
     * click, so answers of different kinds never overwrite each other's target.
     */
    private FriendCircleBean replyTarget;
    private FriendCircleBean deleteTarget;
    private FriendCircleBean deleteReplyTarget;
    private FriendCircleChatBean deleteReplyItem;
    private FriendCircleBean zanTarget;
    private FriendCircleBean cancelZanTarget;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mydynamic;
    }

    @Override
    public void initView(View mainView) {
        super.initView(mainView);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        inflater = LayoutInflater.from(this);
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (ListView) findViewById(R.id.list_view);
        headView = inflater.inflate(R.layout.mydynamic_head, null);
        footView = inflater.inflate(R.layout.friendcircle_foot_layout, null);

        userImg = (ImageView) headView.findViewById(R.id.userimg);
        userNameView = (TextView) headView.findViewById(R.id.username);
        topBgView = (ImageView) headView.findViewById(R.id.topbg);
    }

    /**
     * Registers the observers that finish each asynchronous action; the action observers rely on
     * the matching target field having been set by the adapter callback before the request went
     * out.
     */
    public void observeLiveData() {
        // Header fill for another user's space; the own-user observer below does identical work,
        // and both keep the current background when the returned one is empty.
        getViewModel().observe(getViewModel().getOtherUserInfoLiveData, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                String logo = userInfo.getLogo();
                ImageLoader.loadImageWithDefaults(MyDynamic.this, logo, userImg);
                userNameView.setText(userInfo.getNickname());
                if (!TextUtils.isEmpty(userInfo.getLogo_fandom_bg())) {
                    ImageLoader.loadImageWithDefaults(MyDynamic.this, userInfo.getLogo_fandom_bg(), topBgView);
                }
            }
        });
        getViewModel().observe(getViewModel().getUserInfoLiveData, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                String logo = userInfo.getLogo();
                ImageLoader.loadImageWithDefaults(MyDynamic.this, logo, userImg);
                userNameView.setText(userInfo.getNickname());
                if (!TextUtils.isEmpty(userInfo.getLogo_fandom_bg())) {
                    ImageLoader.loadImageWithDefaults(MyDynamic.this, userInfo.getLogo_fandom_bg(), topBgView);
                }
            }
        });
        // A non-null answer after a background change calls loadUserInfo again, which fetches user
        // info anew and so refreshes the header picture.
        getViewModel().observe(getViewModel().getFensiBgLiveData, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                if (object != null) {
                    loadUserInfo();
                }
            }
        });
        // Null means the page request failed: page steps back, so a load-more of page 3 that fails
        // leaves page at 2 and the next pull asks for 3 again, and both spinners stop with code 1.
        // Otherwise page 1 replaces the list and later pages append.
        getViewModel().observe(getViewModel().dynamicListLiveData, new Observer<List<FriendCircleBean>>() {
            @Override
            public void onChanged(List<FriendCircleBean> friendCircleBeans) {
                // Re-armed before any other check, so even a failed answer lets the next
                // loadNextPage send a request.
                hasMore = true;
                if (friendCircleBeans == null) {
                    page--;
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadMoreFinish(1);
                    return;
                }
                if (page == 1) {
                    refreshLayout.refreshFinish(0);
                    circles.clear();
                } else {
                    refreshLayout.loadMoreFinish(0);
                }

                if (friendCircleBeans.size() > 0) {
                    circles.addAll(friendCircleBeans);
                    adapter.notifyDataSetChanged();
                }

                // Removed first so the footer is never added twice across answers; it returns only
                // when the list ends up empty.
                listView.removeFooterView(footView);

                if (circles.size() == 0) {
                    listView.addFooterView(footView);
                }
            }
        });
        // Appends the reply returned by the server to the post captured in onReply.
        getViewModel().observe(getViewModel().replyCircleLiveData, new Observer<FriendCircleChatBean>() {
            @Override
            public void onChanged(FriendCircleChatBean bean) {
                replyTarget.getReply().add(bean);
                adapter.notifyDataSetChanged();
            }
        });
        // Removes the post captured in onDelete rather than the item at the clicked index.
        getViewModel().observe(getViewModel().deleteMyCircleLiveData, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                circles.remove(deleteTarget);
                adapter.notifyDataSetChanged();
            }
        });
        getViewModel().observe(getViewModel().deleteCircleReplyLiveData, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // deleteReplyItem is a reply of deleteReplyTarget; both come from onDeleteReply.
                deleteReplyTarget.getReply().remove(deleteReplyItem);
                adapter.notifyDataSetChanged();
            }
        });
        // Removes only the first like whose name matches the current account, using the nickname
        // when it is non-empty and otherwise the username, the same rule circleZan uses when
        // adding; for example an empty nickname and username "u1" removes the first entry named
        // "u1". The flag is set to "0" even when no entry matched.
        getViewModel().observe(getViewModel().closeZanLiveData, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                List<FriendCircleZanBean> thumbs = cancelZanTarget.getThumbs_up_users();
                for (int j = 0, size = thumbs.size(); j < size; j++) {
                    if (!TextUtils.isEmpty(AppContext.getInstance().getAccount().getNickName())) {
                        if (AppContext.getInstance().getAccount().getNickName().equals(thumbs.get(j).getNikename())) {
                            // The break right after removal matters because size was cached before
                            // the loop and would run past the shortened list.
                            cancelZanTarget.getThumbs_up_users().remove(j);
                            break;
                        }
                    } else {
                        if (AppContext.getInstance().getAccount().getUserName().equals(thumbs.get(j).getNikename())) {
                            cancelZanTarget.getThumbs_up_users().remove(j);
                            break;
                        }
                    }
                }
                cancelZanTarget.setIs_thumbs_up("0");
                adapter.notifyDataSetChanged();
            }
        });
        // Adds a local like entry named by the nickname-or-username rule and sets the flag to "1"
        // without reloading the page.
        getViewModel().observe(getViewModel().circleZanLiveData, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                FriendCircleZanBean bean = new FriendCircleZanBean();
                String nickName = AppContext.getInstance().getAccount().getNickName();
                if (!TextUtils.isEmpty(nickName)) {
                    bean.setNikename(nickName);
                } else {
                    bean.setNikename(AppContext.getInstance().getAccount().getUserName());
                }
                zanTarget.getThumbs_up_users().add(bean);
                zanTarget.setIs_thumbs_up("1");
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        observeLiveData();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // For example a 1920 px high screen gives a threshold of 640.
        loadThreshold = screenHeight / 3;
        currentIntent = getIntent();
        uid = currentIntent.getStringExtra("uid");
        username = currentIntent.getStringExtra("username");
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                setupPublishNav();
            }
        });


        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down restarts from page 0 so loadNextPage asks for page 1, and the list
                // observer then clears the old items.
                page = 0;
                loadNextPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextPage();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Stops any playing video once the list comes to rest.
                if (scrollState == SCROLL_STATE_IDLE) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headView);
        listView.setHeaderDividersEnabled(false);
        adapter = new DynamicAdapter(this, circles);
        listView.setAdapter(adapter);
        // Positions reported here are indexes into circles, read before the request so the
        // observer has its target.
        adapter.setOnItemActionListener(new DynamicAdapter.OnItemActionListener() {
            @Override
            public void onZan(Map map, int position) {
                // The view-model calls return through the LiveData observers, which act on the
                // item recorded here for that kind of action.
                clickedPosition = position;
                zanTarget = circles.get(position);
                getViewModel().circleZan(map);
            }

            @Override
            public void onDelete(Map map, int position) {
                clickedPosition = position;
                deleteTarget = circles.get(position);
                getViewModel().deleteMyCircle(map);
            }

            @Override
            public void onDeleteReply(Map map, int position, int replyPosition) {
                clickedPosition = position;
                clickedReplyPosition = replyPosition;
                deleteReplyTarget = circles.get(position);
                // The reply item is fetched now so the observer can remove it by identity later.
                deleteReplyItem = deleteReplyTarget.getReply().get(replyPosition);
                getViewModel().deleteCircleReply(map);
            }

            @Override
            public void onReply(Map map, int position) {
                clickedPosition = position;
                replyTarget = circles.get(position);
                getViewModel().replyCircle(map);
            }

            @Override
            public void onCancelZan(Map map, int position) {
                clickedPosition = position;
                cancelZanTarget = circles.get(position);
                getViewModel().closeCircleZan(map);
            }
        });

        loadUserInfo();
        refreshLayout.autoRefresh();
    }

    @Override
    public void startActivity(Intent intent) {

        // Every startActivity from here runs without a transition animation; the text-post option
        // calls overridePendingTransition again afterwards to use slide animations.
        super.startActivity(intent);
        overridePendingTransition(0,0);
    }

    public void cropImage(Uri uri, boolean isCamera) {
        // The crop output URI is kept in tempUri for uploadBackground.
        tempUri = ImageCropper.crop(this, uri, 600, 400, 3, isCamera);
    }

    public final void loadUserInfo() {
        // A non-empty username means another user's space: fetch that user's info and hide the
        // title bar's right image, which opens the publish dialog. Otherwise it is the own space:
        // fetch own info, make the background tappable, and let the avatar open a new MyDynamic
        // with the own uid and username set, which that instance then shows in the other-user
        // mode.
        if (!TextUtils.isEmpty(username)) {
            getViewModel().getOtherUserInfo(username);
            updateHeaderForUser(false);
        } else {
            getViewModel().getUserInfo();
            updateHeaderForUser(true);

            userImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyDynamic.this, MyDynamic.class);
                    intent.putExtra("uid", AppContext.getInstance().getAccount().getInnerAccount());
                    intent.putExtra("username", AppContext.getInstance().getAccount().getUserName());
                    startActivity(intent);
                }
            });
        }
    }

    public final void loadNextPage() {
        // For example page 1 with no request pending: page becomes 2, "2" is sent, and further
        // calls do nothing until the list observer answers.
        if (hasMore) {
            page++;
            getViewModel().getDynamicList(page + "", uid);
            hasMore = false;
        }
    }

    /**
     * Shows the camera/gallery/cancel sheet at the bottom; the window is dimmed to half alpha
     * while it is open and restored by the dismiss listener, and the three buttons are handled in
     * onClick.
     */
    public final void showAvatarPopup() {
        View pop = inflater.inflate(R.layout.personaldata_pop, null);
        pop.findViewById(R.id.btn1).setOnClickListener(this);
        pop.findViewById(R.id.btn2).setOnClickListener(this);
        pop.findViewById(R.id.btn_cancel).setOnClickListener(this);

        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(R.style.dialogAnim);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(dw);
        CommonUtils.setWindowAlpha(0.5f, getWindow()); // 设置屏幕透明度
        popupWindow.showAtLocation(pop, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1.0f, getWindow()); // 设置屏幕透明度
            }
        });
    }

    public final void updateHeaderForUser(boolean isSelfSpace) {
        // Only the own space makes the background clickable, so the topbg branch of onClick can
        // only fire here.
        if (isSelfSpace) {
            topBgView.setOnClickListener(this);
            titleBar.setText(getString(R.string.app_string_406));
            adapter.setIsSelf(true);
        } else {
            titleBar.setText(getString(R.string.app_string_407));
            titleBar.setRightImgVisable(false);
            adapter.setIsSelf(false);
        }
    }

    /**
     * The dialog offers a text post, which opens Publish with an empty path, and a video, which
     * checks storage and permissions before starting RecordVideo under request code 4; that
     * result's path then opens Publish in onActivityResult.
     */
    public final void setupPublishNav() {
        View headNavView = inflater.inflate(R.layout.header_nav_layout, null);
        final DialogHolder dialogHolder = new DialogHolder(this, headNavView, "");

        headNavView.findViewById(R.id.fabiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentIntent = new Intent(MyDynamic.this, Publish.class);
                currentIntent.putExtra("path", "");
                startActivity(currentIntent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                dialogHolder.dismiss();
            }
        });

        headNavView.findViewById(R.id.shipin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit is 5 * 1024 * 1024 = 5,242,880 in whatever unit getAvailableStorage
                // returns; below it only a toast is shown, and a denied permission leaves the
                // dialog open.
                if (CommonUtils.getAvailableStorage() >= 5 * 1024 * 1024) {
                    requestRuntimePermisssions(permissions, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            dialogHolder.dismiss();
                            currentIntent = new Intent(
                                    MyDynamic.this,
                                    RecordVideo.class);
                            startActivityForResult(currentIntent, 4);
                        }

                        @Override
                        public void onDenied(List<String> deniedList) {
                        }
                    });
                } else {
                    ToastUtil.showToast("剩余空间不够充足！");
                }
            }
        });

        dialogHolder.show();
    }

    /**
     * Called for request code 3; data only gates the call, the file itself comes from tempUri.
     * From Android 10 (Q) the path is resolved through ImageFiles.getFileFromUri instead of the
     * raw URI path. On success the temp file is deleted and the URL goes to setFenSiBg.
     */
    public void uploadBackground(Intent data) {
        if (data == null) {
            return;
        }
        String uploadPath = tempUri.getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uploadPath = ImageFiles.getFileFromUri(this, tempUri).toString();
        }
        ImageFiles.uploadImage(this, "background", uploadPath, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                ImageFiles.deleteFile(MyDynamic.this, tempUri);
                getViewModel().setFenSiBg(url);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 1 is a camera shot at photoPath and 2 a gallery pick, both forwarded to
        // cropping; 3 is the cropped image to upload; 4 is the recorded video path for Publish.
        // Results other than RESULT_OK are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    File dir = new File(photoPath);
                    cropImage(FileUris.toUri(this, dir), true);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    cropImage(data.getData(), false);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    uploadBackground(data);
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    currentIntent = new Intent(this, Publish.class);
                    currentIntent.putExtra("path", data.getStringExtra("path"));
                    startActivity(currentIntent);
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {

        // Videos are released after the default back handling.
        super.onBackPressed();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbg:
                // Reached only in the own space; the photo popup opens once the permissions are
                // granted, and a denial does nothing.
                final PermissionCallback callback = new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showAvatarPopup();
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                    }
                };
                requestRuntimePermisssions(permissions, callback);
                break;

            case R.id.btn1:
                // 拍照获得头像
                photoPath = ImageFiles.saveDir + String.valueOf(System.currentTimeMillis()) + ".jpg";
                Uri out = FileUris.toUri(this, new File(photoPath));
                // The popup is closed before the camera starts so the dimmed window is restored by
                // its dismiss listener.
                popupWindow.dismiss();
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
                startActivityForResult(intent, 1);
                break;

            case R.id.btn2:
                // 选取本地相册获得头像
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, 2);
                popupWindow.dismiss();
                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Flags the next instance that resumes to reload its feed.
        refreshOnResume = true;
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //底部布局下移
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom <= loadThreshold) && (bottom - oldBottom > loadThreshold)) {
            adapter.hideReplyBox();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any playing video stops when the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the refresh once and clears the shared flag so later resumes do not reload again.
        if (refreshOnResume) {
            refreshLayout.autoRefresh();
            refreshOnResume = false;
        }
    }
}
