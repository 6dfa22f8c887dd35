/*
 * Binds a cart total-price row. inflate inflates the item layout into an optional parent, and bind
 * fetches a divider and five text views by id: two price and label pairs plus a total. All six are
 * required. bind checks them in a fixed order and aborts at the first missing one with an
 * exception naming its resource. The object only holds references, and no text is set here, so
 * callers fill in the prices.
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

public final class CartTotalPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Each price text view has a matching label field; the additional-services pair and the
   * total-tests pair are separate views.
   */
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

  public CartTotalPriceBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull MaterialTextView tvAdditionalServicesPrice,
      @NonNull MaterialTextView tvAdditionalServicesPriceLabel,
      @NonNull MaterialTextView tvTotalPrice, @NonNull MaterialTextView tvTotalTestsPrice,
      @NonNull MaterialTextView tvTotalTestsPriceLabel) {
    this.rootView = rootView;
    this.divider = divider;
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

  /**
   * Only the three-argument inflate exists, so callers always state the parent and whether to
   * attach.
   */
  @NonNull
  public static CartTotalPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this row's root, not the parent; any
    // attaching happens on the next lines.
    View root = inflater.inflate(LayoutIds.item_cart_total_price, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartTotalPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block gives one shared exit for all six null checks, so the failure message is
    // built in one place.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      // All lookups succeeded; the cast requires the row's root element to be a ConstraintLayout.
      return new CartTotalPriceBinding((ConstraintLayout) rootView, divider,
          tvAdditionalServicesPrice, tvAdditionalServicesPriceLabel, tvTotalPrice,
          tvTotalTestsPrice, tvTotalTestsPriceLabel);
    }
    // Reached only by a break; the message carries the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
