/*
 * Wraps the confirm3ds layout, which exposes no child views, so the binding holds only its root
 * LinearLayout and bind does no id lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;

/**
 * Binds confirm3ds: the views its callers use.
 */
public final class Confirm3dsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Confirm3dsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Confirm3dsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and is added to parent only when the caller asks for it.
    View root = inflater.inflate(R.layout.confirm3ds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Confirm3dsBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message rootView, and a root that is not a
    // LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new Confirm3dsBinding((LinearLayout) rootView);
  }
}
