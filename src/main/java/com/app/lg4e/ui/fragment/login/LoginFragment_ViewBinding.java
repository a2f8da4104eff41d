/*
 * Finds each view of the login layout in the source view by id, checks its class, and writes it
 * into the matching LoginFragment field. unbind clears the stored target and then those same
 * fields. Construction must follow inflation of the layout, and unbind succeeds only once per
 * binding. Several entries (both oauth views, tripartite_login, gotoRegist, btTiaoShi, ivLine) are
 * requested as plain View, so any widget passes their check. geetestBtn must be a GT3GeetestButton
 * from the Geetest SDK.
 */
package com.app.lg4e.ui.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.geetest.sdk.GT3GeetestButton;
import com.jinxiufeiyi.app.R;

/**
 * Binds LoginFragment's views to its fields and routes its click ids to the target; unbind undoes both.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks a binding that has already been cleared.
   */
  public LoginFragment target;


  /**
   * Each lookup throws an IllegalStateException carrying the quoted description if the id is
   * absent from source or the view found is not of the requested class. The first such failure
   * ends construction and leaves the later fields unset.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;


    target.mWeichatListAccount = Utils.findRequiredViewAsType(source, R.id.weichat_list_account, "field 'mWeichatListAccount'", ListView.class);
    target.mWeichatLoginName = Utils.findRequiredViewAsType(source, R.id.weichat_login_name, "field 'mWeichatLoginName'", EditText.class);
    target.mWeichatLoginNameDelete = Utils.findRequiredViewAsType(source, R.id.weichat_login_name_delete, "field 'mWeichatLoginNameDelete'", Button.class);
    target.mWeichatLoginNameMore = Utils.findRequiredViewAsType(source, R.id.weichat_login_name_more, "field 'mWeichatLoginNameMore'", Button.class);
    target.mWeichatLoginPwd = Utils.findRequiredViewAsType(source, R.id.weichat_login_pwd, "field 'mWeichatLoginPwd'", EditText.class);
    target.mWeichatLoginPwdEye = Utils.findRequiredViewAsType(source, R.id.weichat_login_pwd_eye, "field 'mWeichatLoginPwdEye'", ImageView.class);
    target.mWeichatLoginPhone = Utils.findRequiredViewAsType(source, R.id.weichat_login_phone, "field 'mWeichatLoginPhone'", TextView.class);
    target.mWeichatLoginFindPwd = Utils.findRequiredViewAsType(source, R.id.weichat_login_find_pwd, "field 'mWeichatLoginFindPwd'", TextView.class);
    target.mWeichatLogin = Utils.findRequiredViewAsType(source, R.id.weichat_login, "field 'mWeichatLogin'", Button.class);
    // Requested as View, the least specific type, so the layout may use any widget for this id.
    // The same holds for every View-typed entry below.
    target.mWeichatLoginOauth = Utils.findRequiredViewAsType(source, R.id.weichat_login_oauth, "field 'mWeichatLoginOauth'", View.class);
    target.mQqLoginOauth = Utils.findRequiredViewAsType(source, R.id.qq_login_oauth, "field 'mQqLoginOauth'", View.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.ivLine, "field 'ivLine'", View.class);
    target.yinsizhengce = Utils.findRequiredViewAsType(source, R.id.yinsizhengce, "field 'yinsizhengce'", TextView.class);
    target.tripartite_login = Utils.findRequiredViewAsType(source, R.id.tripartite_login, "field 'tripartite_login'", View.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", ImageView.class);
    target.gotoRegist = Utils.findRequiredViewAsType(source, R.id.goto_regist, "field 'gotoRegist'", View.class);
    target.changeLang = Utils.findRequiredViewAsType(source, R.id.change_lang, "field 'changeLang'", TextView.class);
    // The id btn_geetest is not named after the field. The view under that id must be a
    // GT3GeetestButton or a subclass of it.
    target.geetestBtn = Utils.findRequiredViewAsType(source, R.id.btn_geetest, "field 'geetestBtn'", GT3GeetestButton.class);
    target.appXieyi = Utils.findRequiredViewAsType(source, R.id.app_xieyi, "field 'appXieyi'", TextView.class);
    target.btTiaoShi = Utils.findRequiredViewAsType(source, R.id.btTiaoShi, "field 'btTiaoShi'", View.class);
    target.onephoneLoginOauth = Utils.findRequiredViewAsType(source, R.id.onephone_login_oauth, "field 'onephoneLoginOauth'", TextView.class);
    target.tiktokLoginOauth = Utils.findRequiredViewAsType(source, R.id.tiktok_login_oauth, "field 'tiktokLoginOauth'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are reset.
    LoginFragment target = this.target;
    // A repeated unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field set by the constructor. After this, the fragment's references to the old
    // views all read null until it is bound again.
    target.mWeichatListAccount = null;
    target.mWeichatLoginName = null;
    target.mWeichatLoginNameDelete = null;
    target.mWeichatLoginNameMore = null;
    target.mWeichatLoginPwd = null;
    target.mWeichatLoginPwdEye = null;
    target.mWeichatLoginPhone = null;
    target.mWeichatLoginFindPwd = null;
    target.mWeichatLogin = null;
    target.mWeichatLoginOauth = null;
    target.mQqLoginOauth = null;
    target.cbCheck = null;
    target.ivLine = null;
    target.yinsizhengce = null;
    target.tripartite_login = null;
    target.btn_left = null;
    target.gotoRegist = null;
    target.changeLang = null;
    target.geetestBtn = null;
    target.appXieyi = null;
    target.btTiaoShi = null;
    target.onephoneLoginOauth = null;
    target.tiktokLoginOauth = null;

  }
}
