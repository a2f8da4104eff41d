/*
 * Exercises the merchant's category and spec screens against server.store, snapshotting the
 * touched table and trimming it back in finally so added rows do not leak into other tests. The
 * category test adds a top-level category through a dialog, opens a subcategory level through a
 * row's arrow, then switches to multi-select to delete the added row. The pick-mode test opens the
 * list with pd set and checks that tapping a title returns the category's id and name. The spec
 * test adds a spec with two values through the form screen, feeds the result back to the library,
 * then adds a third value through the row's dialog.
 */
package merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jinxiufeiyi.app.R;
import com.shop.app.merchants.merchants.ui.AddCommoditySpecification;
import com.shop.app.merchants.merchants.ui.Classification;
import com.shop.app.merchants.merchants.ui.CommoditySpecification;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The shop's own categories, the spec library, adding a spec with its values. */
public class CategoryAndSpecTest extends MerchantBase {

    @Test
    public void categoriesAddDrillDownAndDelete() {
        merchant();
        // A copy of the rows, taken before any change; retainAll(before) later drops rows absent
        // from it, which undoes additions but would not bring back a deleted seed row. This test
        // deletes only the row it adds.
        List<Map<String, Object>> before = new ArrayList<>(server.store.table("supply_category"));
        try {
            Classification top = start(Classification.class, intent(Classification.class));
            // Three seeded top-level categories are expected before anything is added.
            waitUntil(() -> top.classifications.size() == 3);
            assertEquals("上衣", top.classifications.get(0).getCategory_name());

            top.findViewById(R.id.add).performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.input_text)).setText("配饰");
            // Confirming creates the category at the top level (parent_id "0") for shop user
            // "101", and the list reloads to four.
            input.findViewById(R.id.yes).performClick();
            waitUntil(() -> top.classifications.size() == 4);
            Map<String, Object> added = server.store.find("supply_category", "category_name", "配饰");
            assertEquals("0", added.get("parent_id"));
            assertEquals("101", added.get("user_id"));

            // the arrow of 上衣 opens its subcategories
            View row = top.categoryAdapter.getView(0, null, top.listView);
            row.findViewById(R.id.goImageView).performClick();
            Intent down = shadowOf(top).getNextStartedActivity();
            assertEquals("1001", down.getStringExtra("parent_id"));
            Classification second = start(Classification.class, down);
            waitUntil(() -> second.classifications.size() == 2);
            // The second screen is one level below the top (level 1) and lists 上衣's two children.
            assertEquals(1, second.level);

            // multi-select: tick 配饰 and delete it
            top.findViewById(R.id.fenlei).performClick();
            top.categoryAdapter.getView(3, null, top.listView).findViewById(R.id.deleteImageView).performClick();
            top.confirmButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            waitUntil(() -> top.classifications.size() == 3);
            // find returns null once no row has that name, so this proves the server row is gone
            // and not just the list entry.
            assertNull(server.store.find("supply_category", "category_name", "配饰"));
        } finally {
            // Runs even if an assertion fails, so a half-finished test still removes what it
            // added.
            server.store.table("supply_category").retainAll(before);
        }
    }

    @Test
    public void pickModeHandsTheCategoryBack() {
        merchant();
        // Releases opens the list with pd = true to pick the product's shop category
        Intent pick = intent(Classification.class);
        // With pd true, tapping a title returns the category instead of drilling down.
        pick.putExtra("pd", true);
        Classification list = start(Classification.class, pick);
        waitUntil(() -> list.classifications.size() == 3);
        // Position 1 is 裙装, whose id 1004 comes back as "parent_id" together with its name.
        list.categoryAdapter.getView(1, null, list.listView).findViewById(R.id.titleTextView).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("1004", shadowOf(list).getResultIntent().getStringExtra("parent_id"));
        assertEquals("裙装", shadowOf(list).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void specLibraryAddsASpecThenEditsItsValues() {
        merchant();
        // Same snapshot-and-trim cleanup as the category test, here for supply_spec.
        List<Map<String, Object>> before = new ArrayList<>(server.store.table("supply_spec"));
        try {
            CommoditySpecification library = start(CommoditySpecification.class, intent(CommoditySpecification.class));
            waitUntil(() -> library.hessages.size() == 2);
            assertEquals("颜色", library.hessages.get(0).getName());

            // The right text starts the add form for result; its intent is reused below, both to
            // build the form and to deliver the result back.
            library.titleBar.rightTextView.performClick();
            Intent add = shadowOf(library).getNextStartedActivityForResult().intent;
            AddCommoditySpecification form = start(AddCommoditySpecification.class, add);
            form.findViewById(R.id.zengjiaButton).performClick();
            // The first typed entry becomes the spec name and the other two become its values,
            // which is why the stored spec has exactly two children.
            String[] typed = {"材质", "纯棉", "涤纶"};
            for (int i = 0; i < typed.length; i++) {
                View row = form.specAdapter.getView(i, null, form.listView);
                ((EditText) row.findViewById(R.id.valueEditText)).setText(typed[i]);
            }
            form.titleBar.rightTextView.performClick();
            // Saving is asynchronous, and the form finishes only after the spec is stored, so
            // isFinishing is polled before the row is read.
            waitUntil(form::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
            Map<String, Object> spec = server.store.find("supply_spec", "name", "材质");
            assertEquals(2, ((List<?>) spec.get("child")).size());

            // Only the result code matters to the library, so no data intent is passed; it reloads
            // and the new spec appears as the third entry.
            shadowOf(library).receiveResult(add, Activity.RESULT_OK, null);
            waitUntil(() -> library.hessages.size() == 3);

            // add a value to 材质 through its row
            View row = library.adapter.getView(2, null, library.listView);
            // Each library row has its own add-value button, which opens a dialog for the value.
            row.findViewById(R.id.addguigezhiButton).performClick();
            Dialog value = ShadowDialog.getLatestDialog();
            ((EditText) value.findViewById(R.id.msg)).setText("真丝");
            value.findViewById(R.id.yes).performClick();
            // Polls both the size and the child count, since the list is rebuilt after the add and
            // the third spec must now have three values, with 真丝 appended last.
            waitUntil(() -> library.hessages.size() == 3 && library.hessages.get(2).getChild().size() == 3);
            assertEquals("真丝", library.hessages.get(2).getChild().get(2).getName());
        } finally {
            server.store.table("supply_spec").retainAll(before);
        }
    }
}
