/*
 * Wraps an inflated item_product layout and exposes seven children: title, description and price
 * text, two inner LinearLayout blocks, and add and remove cart buttons. inflate creates the tree
 * without attaching it, attaches it when asked, and hands it to bind. bind checks the root for
 * null and casts it to LinearLayout. It then looks up each child by id in the same order as the
 * constructor's parameters and passes each result straight in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds item_product: the views its callers use.
 */
public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView productDescription;

  /**
   * A view of another type under the priceBlock id fails bind with ClassCastException, since the
   * lookup result is cast to this field's type.
   */
  @NonNull
  public final LinearLayout priceBlock;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final LinearLayout buttonsBlock;

  @NonNull
  public final Button addToCartButton;

  @NonNull
  public final Button removeFromCartButton;


  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull TextView productTitle, @NonNull TextView productDescription, @NonNull LinearLayout priceBlock, @NonNull TextView productPrice, @NonNull LinearLayout buttonsBlock, @NonNull Button addToCartButton, @NonNull Button removeFromCartButton) {
    this.rootView = rootView;
    this.productTitle = productTitle;
    this.productDescription = productDescription;
    this.priceBlock = priceBlock;
    this.productPrice = productPrice;
    this.buttonsBlock = buttonsBlock;
    this.addToCartButton = addToCartButton;
    this.removeFromCartButton = removeFromCartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Checks only the root; a null argument fails here with the message rootView before any child
    // lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Arguments are evaluated left to right, so the LinearLayout cast of the root happens before
    // any child is searched.
    return new ItemProductBinding((LinearLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.productTitle), ViewBindings.findChildViewById(rootView, R.id.productDescription), ViewBindings.findChildViewById(rootView, R.id.priceBlock), ViewBindings.findChildViewById(rootView, R.id.productPrice), ViewBindings.findChildViewById(rootView, R.id.buttonsBlock), ViewBindings.findChildViewById(rootView, R.id.addToCartButton), ViewBindings.findChildViewById(rootView, R.id.removeFromCartButton));
  }
}
