/*
 * Wraps booking_address_completed with nothing but its root. bind only checks that a view was
 * passed and then casts it to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;

/**
 * Binds booking_address_completed: the views its callers use.
 */
public final class BookingAddressCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BookingAddressCompletedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingAddressCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_address_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingAddressCompletedBinding bind(@NonNull View rootView) {
    // With no child views to look up there is no missingId block; a null root is reported under
    // the name rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new BookingAddressCompletedBinding((LinearLayout) rootView);
  }
}
