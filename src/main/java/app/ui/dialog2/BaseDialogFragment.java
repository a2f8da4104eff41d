/*
 * Base for dialog fragments: subclasses supply a layout id and fill in initView and initData,
 * which run in that order once the view exists and ButterKnife is bound. onStart makes the window
 * transparent and sizes it to the screen width minus 50sp. onDestroy releases the binding.
 */
package app.ui.dialog2;

import app.util2.CommonUtils;

import androidx.fragment.app.DialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends DialogFragment {

  public int layoutId;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    layoutId = initLayout();
    // A layout id of zero or less falls back to DialogFragment's own view.
    if (layoutId > 0) {
      return inflater.inflate(layoutId, container, false);
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  public Unbinder unbinder;
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    // The width is the display width in pixels less 50sp converted to pixels; the height keeps the
    // window's current value.
    getDialog().getWindow().setLayout(dm.widthPixels - CommonUtils.spToPx(getContext(), 50), getDialog().getWindow().getAttributes().height);
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    unbinder = ButterKnife.bind(this, view);
    initView(view);
    initData();
  }


  public abstract int initLayout();

  public abstract void initView(View view);

  public abstract void initData();
}
