/*
 * Long-press counterpart of ItemClickListener, with the same arguments and a boolean result.
 */
package app.mall.supply.view;

import android.view.View;
import android.widget.AdapterView;

public interface ItemLongClickListener {
    boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
