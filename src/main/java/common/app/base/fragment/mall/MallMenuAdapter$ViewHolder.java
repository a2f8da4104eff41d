/*
 * Holds the three views of a mall menu row, a logo image, a name label and a clickable body, which
 * a binding class fills.
 */
package common.app.base.fragment.mall;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

public class MallMenuAdapter$ViewHolder {

    @BindView(3755)
    public ImageView menuLogo;
    @BindView(3756)
    public TextView menuName;
    @BindView(3753)
    public LinearLayout menuBody;
}
