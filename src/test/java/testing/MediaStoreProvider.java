/*
 * Keeps an in-memory media store for tests, registered by install under MediaStore's authority.
 * insert copies the values and answers a Uri whose id is the row's 1-based position. query,
 * openFile and delete find the row again by that id, and openFile opens the file path kept in the
 * DATA column. crop answers the last started crop intent by writing into its EXTRA_OUTPUT Uri and
 * sending RESULT_OK back to the activity.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The device's media store (Robolectric has none): inserted rows, answered by id, whose file is the one in DATA. */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Slot i holds id i+1; deleted rows stay as null slots, so later ids keep pointing at their
     * own rows.
     */
    final List<ContentValues> rows = new ArrayList<>();

    /**
     * Call this before app code in the test resolves a MediaStore Uri, or no provider answers it.
     */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Plays the crop screen the activity started last: the picture goes to the Uri of its EXTRA_OUTPUT, the result is OK. */
    public static void crop(Activity activity) throws IOException {
        Intent crop = shadowOf(activity).getNextStartedActivity();
        if (!"com.android.camera.action.CROP".equals(crop.getAction())) {
            throw new AssertionError("no crop started: " + crop);
        }
        try (OutputStream out = activity.getContentResolver().openOutputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Robolectric matches the intent to the call that started it, so onActivityResult gets
        // that request code together with RESULT_OK.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    ContentValues row(Uri uri) {
        long id = ContentUris.parseId(uri);
        // With two rows, id 2 gives rows.get(1), while ids 0 and 3 give null; a deleted id also
        // gives null.
        return id >= 1 && id <= rows.size() ? rows.get((int) id - 1) : null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stored as a copy, so later changes to the caller's values don't reach the row.
        rows.add(new ContentValues(values));
        // The first insert into a base Uri answers that Uri with "/1" appended, the second with
        // "/2".
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        ContentValues row = row(uri);
        if (row != null) {
            // Holds only the asked columns, and a column the row lacks comes back null; an unknown
            // id leaves the cursor empty.
            Object[] values = new Object[projection.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = row(uri);
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        // Makes the parent folders, so a DATA path in a folder that does not exist yet can still
        // be opened for writing.
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        ContentValues row = row(uri);
        if (row == null) {
            return 0;
        }
        new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
        // Empties the slot instead of removing it, so the ids of later rows don't shift.
        rows.set((int) ContentUris.parseId(uri) - 1, null);
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Nothing is changed; it always reports no rows updated.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
