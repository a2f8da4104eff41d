/*
 * Lets the signed-in user view and edit their profile. It loads the user's info through the view
 * model into the bound views, and collects the user's edits in a separate editAccount. The avatar,
 * nickname, real name, gender, birthday, four-level area and address can be changed. The update
 * button sends editAccount to the view model as a key/value map. A new avatar goes through a
 * permission request, a bottom popup, an album pick, cropping and an upload, and the upload
 * observer records the returned image URL. When the update result is true, the fields the user
 * changed are copied into the cached account, which is put back into AppContext and written to the
 * local account table on an io thread.
 */
package com.app.my.personal_info;

import app.bus.AppContext;
import app.util.ToastUtil;
import app.album.loader.StringUtil;
import app.util.media.ImagePicker;
import app.ui.dialog.SimpleListDialog;
import app.ui.base.PermissionCallback;
import app.util2.CommonUtils;
import app.util2.ImageCropper;
import app.util2.ImageFiles;
import app.util2.ImageLoader;
import app.util2.Logger;
import app.ui.widget.LoadingDialog;
import app.core.widget.picker.date.DateWheelPicker;

import app.dialog.SettingDialog;
import app.profile.viewmodel.UserInfoViewModel;
import app.emoji.InputChecker;

import androidx.lifecycle.Observer;

import org.greenrobot.greendao.query.QueryBuilder;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.my.Address;
import com.app.my.MyQR;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jinxiufeiyi.app.R;

import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.mvvm.base.BaseActivity;
import common.app.my.AreaSelectActivity;
import common.app.my.GalleryActivity;
import common.app.my.localalbum.bean.LocalFile;
import common.app.my.view.CircularImage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Plays two roles in click handling: onClick serves the buttons inside the avatar popup, while
 * onClick1 is bound to the page rows.
 */
public class PersonalInfoActivity extends BaseActivity<UserInfoViewModel> implements View.OnClickListener {
    @BindView(R.id.head)
    public CircularImage head;
    @BindView(R.id.tv_gander)
    public TextView gander;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.nick)
    public TextView nick;
    @BindView(R.id.mobile)
    public TextView mobile;
    @BindView(R.id.userno)
    public TextView userNo;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.sex_layout)
    public LinearLayout sexLayout;
    @BindView(R.id.tv_brithday)
    public TextView tvBrithday;
    @BindView(R.id.nicheng)
    public LinearLayout niCheng;
    @BindView(R.id.erweima)
    public LinearLayout erWeiMa;
    @BindView(R.id.shouhuodizhi)
    public LinearLayout shouHuoDiZhi;
    @BindView(R.id.btn_update)
    public Button update;
    /**
     * Created on the first showPopup call and reused after that, so the inflated popupView and its
     * listeners are set up only once.
     */
    public PopupWindow popupWindow;
    public View popupView;
    /**
     * Shared by several click branches; each branch builds a new Intent before using it.
     */
    public Intent intent;
    /**
     * Last area returned by the area picker (request code 100); its names and ids are copied into
     * editAccount.
     */
    public AreaSelectActivity.SelectedArea selectedArea = null;
    /**
     * Fetched from the DBHelper singleton when the activity object is constructed; saveAccount
     * uses it for every query and write.
     */
    public AccountDao accountDao = DBHelper.getInstance().getAccountDao();
    /**
     * Cached copy of the logged-in account, taken from AppContext in initData; a successful update
     * merges changes into it.
     */
    public Account account;
    /**
     * Holds only pending edits: it starts as a fresh Account, so only fields the user touched are
     * non-null, and zipToMap leaves the null ones out of the request.
     */
    public Account editAccount;
    public String addressText;
    /**
     * Year and month of the last picked birthday; initDate seeds them with today's date, using a
     * month counted from 1.
     */
    public int currentYear, currentMonth;

    /**
     * 当前日期
     */
    public int currentDay;
    /**
     * 默认显示当前日期
     */
    public int selectedDay;

    @Override
    public void initView(View view) {
        super.initView(view);
        LoadingDialog loadingDialog = new LoadingDialog(this, getString(R.string.hold_on));

    }

    /**
     * Requested together before the avatar popup opens; if any of them is denied, nothing happens.
     */
    public String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Uri of the cropped avatar image set by cropPhoto; uploadAvatar reads it and the upload
     * observer deletes the file it points to.
     */
    public Uri avatarUri;
    public Toast toast;

    /**
     * Reuses a single Toast, so a quick second message replaces the visible text instead of
     * queueing behind the first.
     */
    public void showToast4(String content) {
        if (toast == null) {
            toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_personal_info;
    }

    @Override
    public void preInit() {
        super.preInit();
    }

    /**
     * 日期选择器
     */
    public DateWheelPicker datePicker;

    @Override
    public void initData() {
        super.initData();

        // Must run before initDatePicker, because the picker's initial selection comes from
        // currentYear, currentMonth and selectedDay.
        initDate();
        editAccount = new Account();
        account = AppContext.getInstance().getAccount();
        initDatePicker(tvBrithday);
        observeUserInfo();

        // On a true result, each non-empty field of editAccount overwrites the same field in
        // account, so fields the user left alone keep their values.
        getViewModel().observe(getViewModel().updateResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ToastUtil.showToast(getString(R.string.app_3_7_string_18));

                    if (!TextUtils.isEmpty(editAccount.getIco()))
                        account.setIco(editAccount.getIco());

                    if (!TextUtils.isEmpty(editAccount.getGender()))
                        account.setGender(editAccount.getGender());

                    if (!TextUtils.isEmpty(editAccount.getName()))
                        account.setName(editAccount.getName());

                    if (!TextUtils.isEmpty(editAccount.getNickName()))
                        account.setNickName(editAccount.getNickName());

                    if (!TextUtils.isEmpty(editAccount.getBirthday()))
                        account.setBirthday(editAccount.getBirthday());

                    // Area fields are copied as a group, keyed on the province: the city, county
                    // and town names and their codes follow the province even when empty.
                    if (!TextUtils.isEmpty(editAccount.getProvince())) {
                        account.setProvince(editAccount.getProvince());
                        account.setProvince_code(editAccount.getProvince_code());

                        account.setCity(editAccount.getCity());
                        account.setCity_code(editAccount.getCity_code());

                        account.setCounty(editAccount.getCounty());
                        account.setCounty_code(editAccount.getCounty_code());

                        account.setTown(editAccount.getTown());
                        account.setTown_code(editAccount.getTown_code());

                    }
                    if (!TextUtils.isEmpty(editAccount.getAddress()))
                        account.setAddress(editAccount.getAddress());
                    // The merged account is published to AppContext first; saveAccount then
                    // persists it off the main thread.
                    AppContext.getInstance().setAccount(account);
                    saveAccount(account);
                }
            }
        });

        // The value on this stream is used as the uploaded avatar's image URL: it is shown in the
        // head view and stored as editAccount's ico, so the next update sends it as "avatar".
        getViewModel().observe(getViewModel().toastMessage, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ImageLoader.loadImageWithDefaults(PersonalInfoActivity.this, s, head);
                editAccount.setIco(s);
                //删除裁剪后的图片文件
                ImageFiles.deleteFile(PersonalInfoActivity.this, avatarUri);
            }
        });

    }

    //把键数组和值数组按下标拼装成map，跳过为null的项
    public Map<String, String> zipToMap(String[] key, String[] value) {

        // A TreeMap, so the request parameters come out sorted by key.
        Map<String, String> params = new TreeMap<>();
        // When either array is null or the lengths differ, the map stays empty. For example, keys
        // {"a","b"} with values {"1",null} give {a=1}, because pairs with a null key or null value
        // are skipped.
        if (key != null && value != null && key.length == value.length) {

            if (key.length > 0) {
                for (int i = 0; i < key.length; i++) {
                    if (key[i] != null && value[i] != null) {
                        params.put(key[i], value[i]);
                    }

                }
            }
        }
        return params;
    }

    public final void cropPhoto(Uri imageUri, int width, int height, int compressQuality, boolean circleShaped) {
        // Logs the source uri and its path under the "zzz" tag before cropping.
        Logger.logMessage("zzz", imageUri.toString() + "     " + imageUri.getPath());
        // Keeps the cropper's output uri so that uploadAvatar and the upload observer can find the
        // cropped file later.
        avatarUri = ImageCropper.crop(
                this, imageUri, width, height, compressQuality, circleShaped
        );

    }

    /**
     * 处理用户信息
     */
    public final void observeUserInfo() {
        // Each emitted UserInfo refills the views. The observer is registered before loadUserInfo
        // is called, so the first result is not missed.
        getViewModel().observe(getViewModel().userInfo, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                fillUserInfo(userInfo);
            }
        });

        getViewModel().loadUserInfo();
    }

    /**
     * 把Account 类拼装成map
     */
    public final Map<String, String> accountToMap(Account account) {
        // Keys and values are matched by position, so an entry added to one array must be added at
        // the same index in the other. For example, index 13 pairs "truename" with getName().
        String[] key = {"avatar", "nickname", "gender", "birthday", "province", "city", "county", "town", "province_code", "city_code", "county_code", "town_code", "address", "truename"};
        String[] value = {account.getIco(), account.getNickName(), account.getGender()
                , account.getBirthday(), account.getProvince(), account.getCity(), account.getCounty(), account.getTown()
                , account.getProvince_code(), account.getCity_code(), account.getCounty_code(), account.getTown_code(),
                account.getAddress(), account.getName()};
        return zipToMap(key, value);
    }

    /**
     * Fills currentYear, currentMonth (counted from 1) and currentDay from the device clock, and
     * makes today the preselected day for the birthday picker.
     */
    public void initDate() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedDay = currentDay;
        currentDay = currentDay;
        currentMonth = currentMonth;
        currentYear = currentYear;
        String tempDay = currentDay + "";
        String tempMonth = currentMonth + "";
        if (currentDay < 10) {
            tempDay = "0" + currentDay;
        }
        if (currentMonth < 10) {
            tempMonth = "0" + tempMonth;
        }
    }

    public final void showPopup() {
        // First call: inflates the popup layout, wires its three buttons to onClick, and installs
        // a dismiss listener. Later calls only dim the window and show the existing popup again.
        if (popupWindow == null) {
            if (popupView == null) {
                popupView = LayoutInflater.from(this).inflate(R.layout.personaldata_pop, null);
                popupView.findViewById(R.id.btn1).setOnClickListener(this);
                popupView.findViewById(R.id.btn2).setOnClickListener(this);
                popupView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            }
            // The final true makes the popup focusable, so touches outside it or the back key
            // dismiss it and trigger the alpha reset.
            popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.dialogAnim);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            // Dims the activity window to half alpha while the popup is open; the dismiss listener
            // sets it back to 1.
            CommonUtils.setWindowAlpha(0.5f, this.getWindow());
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    CommonUtils.setWindowAlpha(1f, getWindow());
                }
            });
        } else {
            CommonUtils.setWindowAlpha(0.5f, this.getWindow());
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 初始化日期选择器
     */
    public void initDatePicker(TextView brithday) {
        //获取日期控件对象
        datePicker = new DateWheelPicker(this, 0);

        datePicker.setTopBackgroundColor(getResources().getColor(R.color.default_top_background_color));
        //设置是否包含取消按钮
        datePicker.setCancelVisible(true);
        //设置线颜色
        datePicker.setLineColor(getResources().getColor(R.color.default_dividing_line));
        //设置取消文字颜色
        datePicker.setCancelTextColor(getResources().getColor(R.color.default_text_color));
        //设置确定文字颜色
        datePicker.setSubmitTextColor(getResources().getColor(R.color.default_text_color));
        //设置滚轮选中文字颜色
        datePicker.setWheelTextColor(getResources().getColor(R.color.default_text_color), getResources().getColor(R.color.default_text_color));
        //设置选中区域线的颜色
        datePicker.setSelectedLineColor(getResources().getColor(R.color.default_dividing_line));

        //设置当前时间
        datePicker.setSelectedDate(currentYear, currentMonth, selectedDay);
        datePicker.setOnDatePickListener(new DateWheelPicker.OnDatePickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {

                // Stores the picked values, so currentYear, currentMonth and selectedDay always
                // hold the last selection.
                currentYear = Integer.parseInt(year);
                currentMonth = Integer.parseInt(month);
                selectedDay = Integer.parseInt(day);
                // The birthday is the picker's year, month and day strings joined with hyphens
                // exactly as the picker delivers them, and the same text is shown in the birthday
                // view.
                editAccount.setBirthday(year + "-" + month + "-" + day);
                brithday.setText(year + "-" + month + "-" + day);

            }
        });
    }

    public final void saveAccount(Account account) {
        // A null account is ignored; otherwise the work is done on an io scheduler thread, away
        // from the main thread.
        if (account == null) {
            return;
        }
        Observable.fromArray(new Account[]{account}).subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Account>() {

                    @Override
                    public void accept(Account accountInfo) throws Exception {
                        QueryBuilder<Account> builder = accountDao.queryBuilder();
                        // Finds existing rows for this user by matching either the inner account
                        // id or the account name, so a row that matches on just one of them still
                        // counts.
                        builder.whereOr(AccountDao.Properties.InnerAccount.eq(accountInfo.getInnerAccount()),
                                AccountDao.Properties.Account.eq(accountInfo.getAccount()));
                        List<Account> list = builder.build().forCurrentThread().list();

                        QueryBuilder<Account> cardBuilder = accountDao.queryBuilder();
                        // Clears the current flag on every row marked current, so that at most the
                        // row written below ends up marked current.
                        cardBuilder.where(AccountDao.Properties.Current.eq("1"));
                        List<Account> currentAccount = cardBuilder.build().forCurrentThread().list();

                        if (currentAccount != null && currentAccount.size() > 0) {
                            for (int i = 0; i < currentAccount.size(); i++) {
                                currentAccount.get(i).setCurrent(0);
                            }
                            accountDao.updateInTx(currentAccount);
                        }

                        // Creation time is stored in seconds since the epoch; it is set before the
                        // validity check, so that check's createTime test always passes here.
                        accountInfo.setCreateTime(System.currentTimeMillis() / 1000);

                        // If the account lacks a required field, nothing is written, and the rows
                        // whose current flag was cleared above stay cleared.
                        if (!isAccountValid(accountInfo)) {
                            return;
                        }
                        accountInfo.setCurrent(1);
                        AppContext.getInstance().setAccount(accountInfo);

                        Logger.logMessage("log", "save Account=" + accountInfo.toString());

                        // With no matching row, the account is inserted. With exactly one, it
                        // takes that row's id and overwrites it. With two or more (for example,
                        // one matching by inner account and another by account name), all of them
                        // are deleted and a single new row is inserted.
                        if ((list == null || list.size() == 0)) {
                            Logger.logMessage("log", "insert account");
                            accountDao.insert(accountInfo);
                        } else {
                            Logger.logMessage("log", "update account");
                            if (list.size() == 1) {
                                accountInfo.setId(list.get(0).getId());
                                accountDao.update(accountInfo);
                            } else {
                                accountDao.deleteInTx(list);
                                accountDao.insert(accountInfo);
                            }
                        }
                    }
                });
    }

    /**
     * 上传裁剪后的头像文件
     */
    public void uploadAvatar(Intent data) {
        // Uploads the cropped file at avatarUri, so cropPhoto must have run first. On Android 10
        // and above, the uri is turned into a file through ImageFiles instead of taking its raw
        // path.
        String path = avatarUri.getPath();
        //兼容sdk29 高低版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = ImageFiles.getFileFromUri(this, avatarUri).toString();
        }
        getViewModel().uploadAvatar("avatar", path);
    }

    public final void showNickNameDialog() {
        final SettingDialog dialog = new SettingDialog(this, "");
        // Pre-fills the dialog with the nickname currently shown, if there is one.
        String lastNickName = nick.getText().toString();
        if (!TextUtils.isEmpty(lastNickName)) {
            dialog.setInputText(lastNickName);
        }
        dialog.setPositiveListnner(clicked -> {
            String inputStr = dialog.getInput();
            // Empty input just closes the dialog without changes. Input with an emoji shows a
            // toast and returns before dismiss, so the dialog stays open for correction.
            if (!TextUtils.isEmpty(inputStr)) {

                if (InputChecker.containsEmoji(inputStr)) {
                    showToast4(getString(R.string.nicename_emoji));
                    return;
                } else {
                    nick.setText(inputStr);
                    editAccount.setNickName(inputStr);
                }
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    public final void showNameDialog() {
        final SettingDialog dialog = new SettingDialog(this, "");
        // Same flow as showNickNameDialog, but it edits the real-name view and editAccount's name.
        String lastNickName = tvName.getText().toString();
        if (!TextUtils.isEmpty(lastNickName)) {
            dialog.setInputText(lastNickName);
        }
        dialog.setPositiveListnner(clicked -> {
            String inputStr = dialog.getInput();
            if (!TextUtils.isEmpty(inputStr)) {

                if (InputChecker.containsEmoji(inputStr)) {
                    showToast4(getString(R.string.nicename_emoji));
                    return;
                } else {
                    tvName.setText(inputStr);
                    editAccount.setName(inputStr);
                }
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 填充数据
     */
    public final void fillUserInfo(UserInfo userInfo) {

        // Only non-empty values change the real-name and area views, so existing text there
        // survives a response without them. The other fields are always overwritten.
        ImageLoader.loadImageWithDefaults(this, userInfo.getLogo(), head);
        nick.setText(userInfo.getNickname());
        if (!StringUtil.isEmpty(userInfo.getTruename())) {
            tvName.setText(userInfo.getTruename());
        }
        // A sex value of 0 selects one label; any other value, including values other than 1,
        // selects the other.
        gander.setText(getString(userInfo.getSex() == 0 ? R.string.app_3_7_string_23 : R.string.app_3_7_string_24));
        mobile.setText(userInfo.getMobile());
        address.setText(userInfo.getAddress());
        if (!TextUtils.isEmpty(userInfo.getProvince())) {
            // The area is shown as province-city-county-town joined by hyphens, but only when the
            // province is non-empty.
            tvAddress.setText(userInfo.getProvince() + "-" + userInfo.getCity() + "-" + userInfo.getCounty() + "-" + userInfo.getTown());
        }
        tvBrithday.setText(CommonUtils.formatDay(userInfo.getBirthday()));
        userNo.setText(userInfo.getUsername());
    }


    public final void showGenderDialog() {
        List<String> itemList = new ArrayList<>();
        itemList.add(getString(R.string.app_3_7_string_19));
        itemList.add(getString(R.string.app_3_7_string_20));
        final SimpleListDialog dialog = new SimpleListDialog(this, "", itemList);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 stores gender "0" and position 1 stores "1"; the label text comes
                // from different string resources than those fillUserInfo uses.
                switch (position) {
                    case 0:
                        editAccount.setGender("0");
                        gander.setText(getString(R.string.app_3_7_string_21));
                        break;
                    case 1:
                        editAccount.setGender("1");
                        gander.setText(getString(R.string.app_3_7_string_22));
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Requires the account and its access token, inner account, account name, nickname and
     * creation time to be non-null; empty strings still pass.
     */
    public final boolean isAccountValid(Account account) {
        if (account == null) {
            return false;
        }
        if (account.getAccessToken() == null) {
            return false;
        }
        if (account.getInnerAccount() == null) {
            return false;
        }
        if (account.getAccount() == null) {
            return false;
        }
        if (account.getNickName() == null) {
            return false;
        }
        if (account.getCreateTime() == null) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Codes 1 and 2 come from the album launches in onClick,
        // and code 100 comes from the area picker launched in onClick1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                    //获取选择器返回的数据
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null && resultPhotos.size() > 0) {
                        // Only the first picked photo is cropped, to 400 by 400 with a quality
                        // argument of 3; only request code 1 asks for a circular crop.
                        cropPhoto(resultPhotos.get(0).uri, 400, 400, 3, requestCode == 1);
                    }
                    break;
                case 3:
                    // Request code 3 triggers an upload of the cropped image at avatarUri; the
                    // intent passed in is not read.
                    uploadAvatar(data);
                    break;
                case 100:
                    // A null result intent leaves the address unchanged. Otherwise, the text view
                    // and all eight province-to-street name and code fields of editAccount are
                    // updated together.
                    if (data != null) {
                        selectedArea = data.getParcelableExtra("addressInfo");
                        addressText = String.format("%s-%s-%s-%s",
                                selectedArea.province.getName(), selectedArea.city.getName(),
                                selectedArea.district.getName(), selectedArea.street.getName());
                        tvAddress.setText(addressText);
                        editAccount.setProvince(selectedArea.province.getName());
                        editAccount.setProvince_code(selectedArea.province.getId());
                        editAccount.setCity(selectedArea.city.getName());
                        editAccount.setCity_code(selectedArea.city.getId());
                        editAccount.setCounty(selectedArea.district.getName());
                        editAccount.setCounty_code(selectedArea.district.getId());
                        editAccount.setTown(selectedArea.street.getName());
                        editAccount.setTown_code(selectedArea.street.getId());
                    }
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                // Request code 1 opens the plain album; code 2 opens it with an extra option
                // argument of 1. Both close the popup right after launching.
                ImagePicker.from(this)
                        .openAlbum(1);
                popupWindow.dismiss();
                break;
            case R.id.btn2:
                ImagePicker.from(this).openAlbumWithOptions(2, 1);
                popupWindow.dismiss();
                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;
        }
    }


    @OnClick({R.id.gerenziliao, R.id.nicheng, R.id.head, R.id.sex_layout, R.id.brithday_layout, R.id.lName, R.id.address_layout, R.id.erweima, R.id.shouhuodizhi, R.id.btn_update})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.gerenziliao:
                // Camera and storage permissions must be granted before the avatar source popup
                // appears.
                requestRuntimePermisssions(permissions, new PermissionCallback() {

                    @Override
                    public void onGranted() {
                        showPopup();
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {

                    }
                });

                break;
            case R.id.nicheng:
                showNickNameDialog();
                break;

            case R.id.head:
                // Reads the account freshly from AppContext; this local variable shadows the
                // cached field.
                Account account = AppContext.getInstance().getAccount();
                String headImageUrl = account == null ? "" : account.ico;
                // With an avatar URL, the single image is shown in GalleryActivity as a remote
                // image with the delete button hidden; with no URL, the tap does nothing.
                if (!TextUtils.isEmpty(headImageUrl)) {
                    List<LocalFile> imageInfos = new ArrayList<>();
                    LocalFile localFile = new LocalFile();
                    localFile.setIshttp(true);
                    localFile.setOriginalUri(headImageUrl);
                    imageInfos.add(localFile);
                    Intent intentGallery = new Intent(this, GalleryActivity.class);
                    intentGallery.putExtra("position", "1");
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) imageInfos);
                    intentGallery.putExtras(bundle);
                    intentGallery.putExtra("showDelBtn", false);
                    startActivity(intentGallery);
                }

                break;
            case R.id.sex_layout:
                showGenderDialog();
                break;

            case R.id.brithday_layout:
                // Always true once initDate has run, because the day of the month is between 1 and
                // 31.
                if (currentDay > 0)
                    datePicker.show();
                break;
            case R.id.lName:
                showNameDialog();
                break;

            case R.id.address_layout:
                intent = new Intent(this, AreaSelectActivity.class);
                // Requests the four-level area picker; its result arrives as request code 100 in
                // onActivityResult.
                intent.putExtra("useFourLevel", true);
                startActivityForResult(intent, 100);
                break;

            case R.id.erweima:
                intent = new Intent(this, MyQR.class);
                startActivity(intent);
                break;

            case R.id.shouhuodizhi:
                intent = new Intent(this, Address.class);
                startActivity(intent);
                break;

            case R.id.btn_update:
                // The address is always read from the text view, so it is sent even when
                // unchanged. Other fields are sent only if edited, because accountToMap drops null
                // values.
                String add = address.getText().toString();
                editAccount.setAddress(add);
                getViewModel().updateUserInfo(accountToMap(editAccount));
                break;
        }
    }


}
