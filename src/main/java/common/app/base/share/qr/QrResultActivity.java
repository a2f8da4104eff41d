/*
 * Shows text decoded from a QR code and lets the user copy it to the clipboard. The text arrives
 * in the intent extra named by qrContentKey. onCreate reads it before initLayout, so content is
 * already set when initData fills the TextView; initViews binds the views that initData uses.
 */
package common.app.base.share.qr;

import app.bus.LayoutRes;
import app.bus.R2;
import app.bus.StringRes;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

public class QrResultActivity extends BaseActivity {

  /**
   * Callers put the QR text under this key; a missing extra leaves content null.
   */
  public static String qrContentKey = "qrContent";

  @BindView(R2.id.title_bar)
  public TitleBarView mTitleBar;
  @BindView(R2.id.qr_result)
  public TextView mQrResult;
  @BindView(R2.id.copy_text)
  public Button mCopyText;

  public String content = null;

  public Unbinder unbinder;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    content = getIntent().getStringExtra(qrContentKey);
    initLayout(LayoutRes.activity_qr_result);
  }

  /**
   * Puts the text on the clipboard and confirms with a short toast.
   */
  public void copyToClipboard(String content) {
    ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
    cmb.setText(content);
    Toast.makeText(this, this.getString(StringRes.clip_over), Toast.LENGTH_SHORT).show();
  }

  @Override public void initViews() {
    super.initViews();
    unbinder = ButterKnife.bind(this);
  }

  @Override public void initData() {
    super.initData();
    mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
      @Override public void leftClick() {
        finish();
      }

      @Override public void rightClick() {
      }
    });

    // Null and empty content are both treated as missing and only trigger a toast.
    if (!TextUtils.isEmpty(content)) {
      mQrResult.setText(content);
    } else {
      showToast(getString(StringRes.qr_result_null));
    }

    // Wired even when content is empty, so the button then copies that null or empty value.
    mCopyText.setOnClickListener(v -> copyToClipboard(content));
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // unbinder is null when initViews never ran.
    if (unbinder != null) unbinder.unbind();
  }
}
