/*
 * Shows each shared dialog or popup over a bare activity built by screen() and drives it through
 * its views as a caller would, collecting callbacks into lists or arrays. No server is involved:
 * results are checked through the listeners, the intents the activity started, and its result code
 * and finishing state read through Robolectric shadows.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.dialog.InfoDialog2;
import app.dialog.ActiveDialog;
import app.share.PersonalDataPopup;
import com.app.my.beans.ActiveBean;
import app.dialog.SettingDialog;
import app.dialog2.BusinessJoinDialog;
import app.share.ConfirmDialog;
import app.share.InputDialog;
import app.share.ListPopup;
import app.share.PayPwdDialog;

/** The shared dialogs, shown over a screen as their callers show them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Each call builds a new activity taken through setup, so every dialog gets a live window to
     * attach to.
     */
    AppCompatActivity screen() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void confirmDialogAnswersYesAndNo() {
        List<String> answers = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog(screen(), "确定删除吗？");
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                answers.add("yes");
            }

            @Override
            public void onCancel() {
                answers.add("no");
            }
        });
        dialog.show();
        assertEquals("确定删除吗？", dialog.messageView.getText().toString());
        // Both buttons are tapped, and both answers are recorded in click order.
        dialog.yesButton.performClick();
        dialog.noButton.performClick();
        assertEquals(Arrays.asList("yes", "no"), answers);
    }

    @Test
    public void inputDialogsHandBackWhatWasTyped() {
        AppCompatActivity activity = screen();
        SettingDialog setting = new SettingDialog(activity, "昵称");
        setting.show();
        // The padded input is trimmed, so getInput gives back "小锦".
        setting.messageInput.setText("  小锦  ");
        String[] got = new String[1];
        // The listener is set after show() and still runs on the tap.
        setting.setPositiveListnner(v -> got[0] = setting.getInput());
        setting.yesButton.performClick();
        assertEquals("小锦", got[0]);

        InputDialog input = new InputDialog(activity, "分类名称");
        input.show();
        // setInputText and getInputText go through the same field, so the typed text comes back as
        // is.
        input.setInputText("刺绣");
        input.setOnPositiveClick(v -> got[0] = input.getInputText());
        input.positiveButton.performClick();
        assertEquals("刺绣", got[0]);
    }

    @Test
    public void payPasswordSheetLeadsToForgotPassword() {
        AppCompatActivity activity = screen();
        PayPwdDialog dialog = new PayPwdDialog(activity, "请输入支付密码");
        dialog.show();
        dialog.inputView.setText("123456");
        assertEquals("123456", dialog.getText());
        // The forgot-password control starts an activity whose extras name RetrievePayPwdFragment.
        dialog.dialog.findViewById(app.bus.IdRes.find_pwd).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The intent is used as the failure message, so a null start shows as "null".
        assertTrue(String.valueOf(next), next != null && String.valueOf(next.getExtras()).contains("RetrievePayPwdFragment"));
    }

    @Test
    public void businessJoinDialogClosesTheApplicationWithOk() {
        Activity activity = screen();
        // Submit does more than close the dialog: it sets RESULT_OK on the host activity and
        // finishes it.
        new BusinessJoinDialog(activity).submitView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoDialogAndListPopupReportTheChoice() {
        AppCompatActivity activity = screen();
        List<String> answers = new ArrayList<>();
        InfoDialog2 info = new InfoDialog2(activity, "提示", "邮箱已绑定");
        info.setListener(() -> answers.add("ok"));
        info.show();
        info.okButton.performClick();
        assertEquals(Arrays.asList("ok"), answers);

        ListPopup popup = new ListPopup(activity, Arrays.asList("顺丰", "圆通"), true);
        popup.setOnItemClickListener((parent, view, position, id) -> answers.add((String) parent.getItemAtPosition(position)));
        // Position 1 is "圆通", and it lands at answers index 1 because the info dialog's "ok" is
        // already at index 0.
        popup.listView.performItemClick(null, 1, 1);
        assertEquals("圆通", answers.get(1));
        assertFalse(popup.listView.getAdapter().isEmpty());
    }

    @Test
    public void promotionPopupOpensItsProductAndTwoActionSheetAnswers() {
        AppCompatActivity activity = screen();
        ActiveBean bean = new ActiveBean();
        bean.image = "http://127.0.0.1:9/img/active.jpg";
        bean.link_in = "product";
        // link_in "product" and the JSON id make the image tap open the product detail with
        // productId "1".
        bean.link_objid = "{\"id\":\"1\"}";
        bean.name = "新品上市";
        ActiveDialog active = new ActiveDialog(activity, bean);
        active.show();
        active.activeImage.performClick();
        // The tap dismisses the popup as well as starting the product screen.
        assertFalse(active.isShowing());
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(product), product.getComponent().getClassName().endsWith("CommodityDetails"));
        assertEquals("1", product.getStringExtra("productId"));

        List<String> picked = new ArrayList<>();
        PersonalDataPopup sheet = new PersonalDataPopup(activity, activity.getWindow());
        sheet.setListener(new PersonalDataPopup.PersonalDataListener() {
            @Override
            public void onFirstAction() {
                picked.add("camera");
            }

            @Override
            public void onSecondAction() {
                picked.add("album");
            }
        });
        // btn2 calls the second action, recorded as "album", and closes the popup window.
        sheet.contentView.findViewById(app.bus.IdRes.btn2).performClick();
        assertEquals(Arrays.asList("album"), picked);
        assertFalse(sheet.popupWindow.isShowing());
    }
}
