/*
 * Adds the picker's document and photo fragments to bare compat activities and waits until their
 * item lists fill. The documents test writes three one-byte files into a tencent folder under the
 * app's external files dir, expects five items, and looks up the group headers among them by
 * title. The photos test registers ImageStore as the media store provider and inserts one image
 * row. It then recreates the activity and checks that the restored fragment still lists the Camera
 * folder.
 */
package misc;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import app.photo.DocFileFragment;
import app.photo.PhotoFragment;
import com.chadnew.library.adapter.base.entity.MultiItemEntity;
import common.app.qq_file.bean.SubItem;
import testing.AppTest;

/**
 * The documents tab of the file picker finds the files in the app's download folders and groups them by kind; the
 * photos tab groups the device's images by folder.
 */
public class FilePickerTest extends AppTest {
    /**
     * Writes a single byte, so the file exists and is not empty.
     */
    static void touch(File dir, String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(1);
        }
    }

    /**
     * Returns the first group header with the given title, or null when none matches; a caller's
     * getSubItems would then throw NullPointerException.
     */
    static SubItem group(DocFileFragment page, String title) {
        for (MultiItemEntity e : page.items) {
            if (e instanceof SubItem && title.equals(((SubItem) e).getTitle())) {
                return (SubItem) e;
            }
        }
        return null;
    }

    @Test
    public void documentsAreGroupedByKind() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File dir = new File(host.getExternalFilesDir(null), "tencent");
        dir.mkdirs();
        touch(dir, "合同.doc");
        touch(dir, "报价.xlsx");
        touch(dir, "说明.pdf");
        DocFileFragment page = new DocFileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Five entries for the three files; group() then finds the WORD, EXCEL and PDF headers
        // among them.
        waitUntil(() -> page.items.size() == 5);
        assertEquals(1, group(page, "WORD").getSubItems().size());
        assertEquals("报价.xlsx", group(page, "EXCEL").getSubItems().get(0).getFileName());
        assertEquals(1, group(page, "PDF").getSubItems().size());
    }

    /** The device's image store (Robolectric has none): a SQLite table, whose cursors can't be read once closed. */
    public static class ImageStore extends ContentProvider {
        /**
         * Static, so every query reaches the database that the last onCreate made.
         */
        static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, which starts empty each time the provider
            // is created.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_id integer primary key, _data text, _display_name text, date_added integer, mime_type text)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The resolver's projection, selection and sort order go straight to SQLite, with no
            // grouping or having clause.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given URI, e.g. id 1 for the first row inserted.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void photosStayGroupedAfterTheScreenIsRecreated() throws Exception {
        // Registered under MediaStore's authority so the fragment's image queries reach this
        // table.
        Robolectric.setupContentProvider(ImageStore.class, MediaStore.AUTHORITY);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        File dir = new File(host.getExternalFilesDir(null), "Camera");
        dir.mkdirs();
        touch(dir, "IMG_1.jpg");
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DATA, new File(dir, "IMG_1.jpg").getPath());
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_1.jpg");
        image.put(MediaStore.Images.Media.DATE_ADDED, 1);
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        host.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        PhotoFragment page = new PhotoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitUntil(() -> page.items.size() == 1);
        // the recreated screen's page gets the loader's cursor handed on again
        controller.recreate();
        // After recreate, the fragment manager holds a restored PhotoFragment, so it is found by
        // its container id rather than by reusing page.
        PhotoFragment again = (PhotoFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitUntil(() -> again.items.size() == 1);
        // The single group takes its title from the image's folder, Camera.
        assertEquals("Camera", ((SubItem) again.items.get(0)).getTitle());
    }
}
