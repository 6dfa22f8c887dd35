/*
 * Binds the shim variant of the cart total-price row, with the same divider and five text views as
 * the regular row plus a root field. inflate inflates the shim layout, and bind fetches each child
 * by id in a fixed order. It stops with an exception that names the first missing one. The root
 * field is not looked up: it is the inflated root cast to ConstraintLayout, so root and rootView
 * refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import analyzes.di.LayoutIds;
import analyzes.di.ViewIds;

public final class CartTotalPriceShimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Same object as rootView, exposed under a second name; it is never searched for by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialTextView tvAdditionalServicesPrice;

  @NonNull
  public final MaterialTextView tvAdditionalServicesPriceLabel;

  @NonNull
  public final MaterialTextView tvTotalPrice;

  @NonNull
  public final MaterialTextView tvTotalTestsPrice;

  @NonNull
  public final MaterialTextView tvTotalTestsPriceLabel;

  /**
   * root is passed separately even though bind supplies the same view for both rootView and root.
   */
  public CartTotalPriceShimBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout root, @NonNull MaterialTextView tvAdditionalServicesPrice,
      @NonNull MaterialTextView tvAdditionalServicesPriceLabel,
      @NonNull MaterialTextView tvTotalPrice, @NonNull MaterialTextView tvTotalTestsPrice,
      @NonNull MaterialTextView tvTotalTestsPriceLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.root = root;
    this.tvAdditionalServicesPrice = tvAdditionalServicesPrice;
    this.tvAdditionalServicesPriceLabel = tvAdditionalServicesPriceLabel;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalTestsPrice = tvTotalTestsPrice;
    this.tvTotalTestsPriceLabel = tvTotalTestsPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartTotalPriceShimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the shim layout, so every id bind searches must exist in that layout as well as in
    // the regular row.
    View root = inflater.inflate(LayoutIds.item_cart_total_price_shim, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartTotalPriceShimBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // There is no lookup and no null check because the root itself fills this field. The cast
      // runs before the remaining lookups, so a non-ConstraintLayout root fails here with
      // ClassCastException after only the divider was checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds.tvAdditionalServicesPrice;
      MaterialTextView tvAdditionalServicesPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalServicesPrice == null) {
        break missingId;
      }

      id = ViewIds.tvAdditionalServicesPriceLabel;
      MaterialTextView tvAdditionalServicesPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalServicesPriceLabel == null) {
        break missingId;
      }

      id = ViewIds.tvTotalPrice;
      MaterialTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = ViewIds.tvTotalTestsPrice;
      MaterialTextView tvTotalTestsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTestsPrice == null) {
        break missingId;
      }

      id = ViewIds.tvTotalTestsPriceLabel;
      MaterialTextView tvTotalTestsPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTestsPriceLabel == null) {
        break missingId;
      }

      // The same cast is repeated for rootView, so both arguments end up as one object.
      return new CartTotalPriceShimBinding((ConstraintLayout) rootView, divider, root,
          tvAdditionalServicesPrice, tvAdditionalServicesPriceLabel, tvTotalPrice,
          tvTotalTestsPrice, tvTotalTestsPriceLabel);
    }
    // Reached only through a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
