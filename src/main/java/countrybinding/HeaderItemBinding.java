/*
 * Binds the header_item layout, which exposes only its root LinearLayout. inflate builds it
 * unattached and hands the root to bind, which checks only that the root is non-null.
 */
package countrybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;

/**
 * Binds header_item: the views its callers use.
 */
public final class HeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent gives layout params only; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookups are made; a root that is not a LinearLayout fails the cast.
    return new HeaderItemBinding((LinearLayout) rootView);
  }
}
