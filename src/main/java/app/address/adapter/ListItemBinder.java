/*
 * Fills a CustomListView by adding child views itself rather than through an adapter, then gives
 * each child click and long-click listeners. Subclasses supply getItemCount and createItemView,
 * and rebuildChildren clears the list and adds one view per index in order. bindTo, called
 * directly or through attach, must run before notifyDataChanged or the listener setters, because
 * they read listView. The listeners are kept in fields so each rebuild attaches them again to the
 * new children.
 */
package app.address.adapter;

import app.mall.supply.view.ItemClickListener;
import app.mall.supply.view.ItemLongClickListener;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.shop.app.taobaoke.commt.adapter.CustomListView;

public class ListItemBinder {

	public CustomListView listView;
	public View containerView;
	public ViewGroup itemParent;
	public ItemClickListener clickListener;
	public ItemLongClickListener longClickListener;
	public String tag = ListItemBinder.class.getSimpleName();

	public final void rebuildChildren() {
		listView.removeAllViews();
		for(int i = 0; i < getItemCount(); ++i) {
			View view = createItemView(i,containerView,itemParent);
			// Adding at index i keeps child order equal to item position, which the listener index
			// relies on.
			listView.addView(view,i);
		}
	}

	// Meant to be overridden by subclasses
	public int getItemCount() {
		return 0;
	}

	// Meant to be overridden by subclasses
	public View createItemView(int position, View containerView,
			ViewGroup itemParent) {

		return null;
	}

	public void attach() {
		CustomListView.setAddChildType(true);
		bindTo(listView);
	}

	public void bindTo(final CustomListView listView) {
		this.listView = listView;
		listView.removeAllViews();
		rebuildChildren();

		// The new children have no listeners, so the stored ones are applied again.
		this.setOnItemClickListener(clickListener);
		this.setOnItemLongClickListener(longClickListener);
	}

	/**
	 * Rebuilds the rows from the current data and gives them the click listeners again.
	 */
	public void notifyDataChanged() {
		bindTo(listView);
	}

	public void setOnItemClickListener(final ItemClickListener listener) {

        clickListener = listener;

		// Only children present now get the listener, which is why bindTo calls this after each
		// rebuild.
		for(int i = 0; i < listView.getChildCount(); ++i) {
			// A final copy per iteration gives each closure its own position.
			final int index = i;
			View view = listView.getChildAt(i);
			
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Log.i(ListItemBinder.getTag(ListItemBinder.this), "当前Item的值 : " + index);
					if (listener != null) {
						// The parent argument is null, and the last argument is the item count at
						// click time.
						listener.onItemClick(null,view,index,getItemCount());
					}
				}
			});
		}
	}

	public void setOnItemLongClickListener(final ItemLongClickListener listener) {

		longClickListener = listener;

		for(int i = 0; i < listView.getChildCount(); ++i) {
			final int index = i;
			View view = listView.getChildAt(i);

			view.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View view) {
					listener.onItemLongClick(null, view, index, getItemCount());
					// Returning true marks the long press as consumed.
					return true;
				}
			});
		}
	}

	public static String getTag(ListItemBinder listItemBinder){
		return listItemBinder.tag;
	}

}
