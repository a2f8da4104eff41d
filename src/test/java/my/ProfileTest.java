/*
 * Covers the profile, the QR code and the address screens against the server store. Profile edits
 * go through a dialog, a direct field edit and an album pick that is cropped and uploaded before
 * update saves everything. Address tests seed rows with seedAddress(), open the list and the
 * editor, feed results back with receiveResult, and poll with waitUntil until server rows or the
 * open list change. seedAddress() returns the live stored row, so later assertions can read its
 * fields after the server updates it.
 */
package my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import app.bus.AppContext;

import com.app.my.Address;
import com.app.my.MyQR;
import com.app.my.NewAddress;
import com.app.my.personal_info.PersonalInfoActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jinxiufeiyi.app.R;

import common.app.mall.db.City;
import common.app.my.AreaSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import testing.MediaStoreProvider;

/** Editing the profile, the user's QR code, the address list, adding and editing an address. */
public class ProfileTest extends MyBase {

    /** The profile is loaded from the server; a new nickname and a cropped avatar are saved there and on the account. */
    @Test
    public void editedNicknameIsSaved() throws Exception {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The nickname starts as the seeded name; seeing it confirms the profile load has finished
        // before anything is edited.
        waitUntil(() -> "测试用户".equals(info.nick.getText().toString()));
        assertEquals("13800000000", info.mobile.getText().toString());

        tap(info.niCheng);
        // niCheng opens a dialog; its msg field takes the new name and yes confirms it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.msg)).setText("新昵称");
        tap(dialog.findViewById(R.id.yes));
        // The address is typed straight into its field and is saved with the later update tap.
        info.address.setText("文三路1号");

        // a picked picture, cropped into the media store, is uploaded and saved as the avatar
        MediaStoreProvider.install();
        // Both permissions are granted up front so the permission check before the picker passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(info.findViewById(R.id.gerenziliao));
        // btn1 in the popup starts the picker; its started intent is answered below with one
        // content URI.
        tap(info.popupView.findViewById(R.id.btn1));
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(Uri.parse("content://media/external/images/media/99"), ""));
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        MediaStoreProvider.crop(info);
        // getIco() becomes non-null only after the crop result has been handled, so update is not
        // tapped before the avatar is ready.
        waitUntil(() -> info.editAccount.getIco() != null);
        tap(info.update);
        waitUntil(() -> "新昵称".equals(user().get("nickname")));

        assertEquals("文三路1号", user().get("address"));
        Map<String, Object> upload = server.store.find("upload", "dir", "avatar");
        // The upload row in the avatar dir records 4 bytes, and its path must be exactly what the
        // user's avatar field holds.
        assertEquals(4, ((Number) upload.get("size")).intValue());
        assertEquals(upload.get("path"), user().get("avatar"));
        // The account copy changes after the server answer, so it is polled rather than read once.
        waitUntil(() -> "新昵称".equals(AppContext.getInstance().getAccount().getNickName()));
    }

    /** The QR screen shows the account's own code and name. */
    @Test
    public void qrShowsTheAccountsCode() {
        MyQR qr = Robolectric.buildActivity(MyQR.class).setup().get();
        // The QR bitmap is built during setup, so no wait is needed.
        assertNotNull(qr.qrBitmap);
        assertNotNull(qr.qrImage.getDrawable());
        assertEquals(AppContext.getInstance().getAccount().getNickName(), qr.nameText.getText().toString());
    }

    /**
     * Inserts one default address for user 1 and returns the stored row itself, so a caller sees
     * later server updates in the returned map.
     */
    static Map<String, Object> seedAddress() {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("user_id", "1");
        a.put("name", "张三");
        a.put("mobile", "13800000000");
        String[][] levels = {{"province", "浙江省", "330000"}, {"city", "杭州市", "330100"}, {"county", "西湖区", "330106"}, {"town", "西溪街道", "330106001"}};
        // Each level is stored as a name and a code, e.g. {"county", "西湖区", "330106"} gives county
        // = 西湖区 and county_code = 330106.
        for (String[] l : levels) {
            a.put(l[0], l[1]);
            a.put(l[0] + "_code", l[2]);
        }
        a.put("detail", "文三路1号");
        a.put("zipcode", "");
        a.put("is_default", "1");
        return server.store.insert("address", a);
    }

    /** The address list shows the user's addresses; "add" opens the new-address screen. */
    @Test
    public void addressListShowsTheAddresses() {
        seedAddress();
        Address list = Robolectric.buildActivity(Address.class).setup().get();
        waitUntil(() -> list.addressList.size() == 1);
        assertEquals("张三", list.addressList.get(0).getName());
        // The county comes back as an object whose name is built from the stored county fields.
        assertEquals("西湖区", list.addressList.get(0).getCounty().getName());

        tap(list.findViewById(R.id.xinzeng));
        assertEquals(NewAddress.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** A new address with a four-level area is saved on the server; the open address list reloads (IdHolder 2). */
    @Test
    public void newAddressIsSaved() {
        // The list is opened before the editor so it is alive when the save happens and can
        // reload, which the last line waits for.
        Address list = Robolectric.buildActivity(Address.class).setup().get();
        NewAddress add = Robolectric.buildActivity(NewAddress.class).setup().get();
        add.nameEdit.setText("李四");
        add.mobileEdit.setText("13912345678");
        add.detailEdit.setText("天目山路2号");
        AreaSelectActivity.SelectedArea area = new AreaSelectActivity.SelectedArea();
        area.province = new City("330000", "浙江省");
        area.city = new City("330100", "杭州市");
        area.district = new City("330106", "西湖区");
        area.street = new City("330106001", "西溪街道");
        // A SelectedArea under "addressInfo" is the shape the area picker returns; receiveResult
        // delivers it to the request started by the addressText tap.
        Intent picked = new Intent().putExtra("addressInfo", area);
        tap(add.addressText);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, picked);
        // The four names are joined with "-" in order from province to street.
        assertEquals("浙江省-杭州市-西湖区-西溪街道", add.addressText.getText().toString());

        tap(add.findViewById(R.id.xinzeng));
        waitUntil(add::isFinishing);
        List<Map<String, Object>> saved = server.store.where("address", "name", "李四");
        assertEquals(1, saved.size());
        assertEquals("西溪街道", saved.get(0).get("town"));
        // The district's code is saved as county_code, and the street as town.
        assertEquals("330106", saved.get(0).get("county_code"));
        waitUntil(() -> list.addressList.size() == 1);
    }

    /** Editing an address passed by the list changes it; a bad mobile number is refused first. */
    @Test
    public void editedAddressIsUpdatedAndBadMobileRefused() throws InterruptedException {
        Map<String, Object> row = seedAddress();
        Address list = Robolectric.buildActivity(Address.class).setup().get();
        waitUntil(() -> list.addressList.size() == 1);
        Bundle extras = new Bundle();
        extras.putParcelable("addr", list.addressList.get(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAddress.class).putExtras(extras);
        NewAddress edit = Robolectric.buildActivity(NewAddress.class, intent).setup().get();
        assertEquals("张三", edit.nameEdit.getText().toString());

        // 12345 fails the phone pattern, so the save is refused with that string's toast and the
        // screen stays open.
        edit.mobileEdit.setText("12345");
        tap(edit.findViewById(R.id.xinzeng));
        assertEquals(edit.getString(R.string.phone_pattern_err), ShadowToast.getTextOfLatestToast());

        edit.mobileEdit.setText("13700000000");
        edit.detailEdit.setText("文三路99号");
        Thread.sleep(600); // the button ignores a second tap within 500 ms (ClickThrottle)
        tap(edit.findViewById(R.id.xinzeng));
        waitUntil(edit::isFinishing);
        // row is the live stored map, so a changed mobile and detail show the edit updated it in
        // place.
        assertEquals("13700000000", row.get("mobile"));
        assertEquals("文三路99号", row.get("detail"));
        // One row for the user means the edit replaced the address rather than adding a second
        // one.
        assertTrue(server.store.where("address", "user_id", "1").size() == 1);
    }
}
