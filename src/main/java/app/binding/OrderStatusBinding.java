/*
 * Wraps an inflated order_status layout and returns its LinearLayout root from getRoot, with no
 * child view fields. inflate builds the tree, attaches it only when the flag is set and delegates
 * to bind.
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
 * Binds order_status: the block showing an order's status.
 */
public final class OrderStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OrderStatusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStatusBinding bind(@NonNull View rootView) {
    // Rejects null explicitly with the message rootView, because casting null to LinearLayout
    // would otherwise succeed and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new OrderStatusBinding((LinearLayout) rootView);
  }
}
