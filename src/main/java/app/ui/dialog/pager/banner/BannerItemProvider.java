/*
 * Supplies a banner with the page view and the indicator image for each position.
 */
package app.ui.dialog.pager.banner;

import android.view.View;
import android.widget.ImageView;

public interface BannerItemProvider {
    View createItemView(int position);
    ImageView getImageView(int position);
}
