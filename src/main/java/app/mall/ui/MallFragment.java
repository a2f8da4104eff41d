/*
 * AndroidX Fragment subclass that adds no members, so it behaves as a plain Fragment.
 */
package app.mall.ui;

import androidx.fragment.app.Fragment;

public class MallFragment extends Fragment {
}
