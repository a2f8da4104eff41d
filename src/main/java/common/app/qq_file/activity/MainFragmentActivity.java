/*
 * Hosts the file picker: a pager with one LocalMainFragment page, and a radio group whose second
 * button opens SDCardActivity at the external storage root instead of changing pages. The folder
 * browser is started for a result. When it comes back with RESULT_OK, this screen also sets
 * RESULT_OK and finishes, with no intent data, so both exits behave the same for the caller.
 */
package common.app.qq_file.activity;

import app.bus.LayoutRes;

import android.content.Intent;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import common.app.qq_file.base.BaseActivity;
import common.app.qq_file.fragment.LocalMainFragment;

/**
 * File picker host: tab A shows the files of this phone by kind (LocalMainFragment); tab B opens
 * the folder browser (SDCardActivity) at the storage root. The chosen files stay in FileDao; the
 * screen ends with RESULT_OK when the user sends them.
 */
public class MainFragmentActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult; results of any other request are ignored.
     */
    public static final int REQUEST_SDCARD = 1001;

    public ViewPager main_viewpager;
    public RadioGroup main_top_rg;
    public RadioButton top_rg_a;
    public RadioButton top_rg_b;

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_file_main;
    }

    @Override
    protected void initViews() {
        // The view fields are used here without being set in this class, so they must already be
        // non-null when initViews runs.
        main_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new LocalMainFragment();
            }

            @Override
            public int getCount() {
                // Only one page exists, so the pager never swipes; tab B is a launcher, not a
                // page.
                return 1;
            }
        });
        main_top_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == top_rg_b.getId()) {
                    Intent intent = new Intent(MainFragmentActivity.this, SDCardActivity.class);
                    // The browser starts at the external storage root and takes its title from the
                    // tab's own text.
                    intent.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath());
                    intent.putExtra("name", top_rg_b.getText().toString());
                    startActivityForResult(intent, REQUEST_SDCARD);
                    // Checking tab A right after the launch keeps B unchecked, so a later tap on B
                    // changes the checked id again and fires this listener once more; A's id fails
                    // the test above, so this causes no loop.
                    top_rg_a.setChecked(true);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sent from the folder browser: the selection is in FileDao, so this screen ends too.
        if (requestCode == REQUEST_SDCARD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
