/*
 * Binds service_item and hands callers its LinearLayout root and the three TextViews serviceCode,
 * title and price.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;

/**
 * Binds service_item: the views its callers use.
 */
public final class ServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceCode;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  private ServiceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView serviceCode, @NonNull TextView title,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.serviceCode = serviceCode;
    this.title = title;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceItemBinding bind(@NonNull View rootView) {
    // Only the root is checked here: a null root fails with the message rootView, before any cast
    // or lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast is the first argument, so a root that is not a LinearLayout fails with
    // ClassCastException before any lookup. The three children then come from findViewById calls
    // on the root and its descendants. They are passed on as found, with no null check in between.
    return new ServiceItemBinding((LinearLayout) rootView, rootView.findViewById(R.id.serviceCode),
        rootView.findViewById(R.id.title), rootView.findViewById(R.id.price));
  }
}
