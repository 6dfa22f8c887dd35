/*
 * Holds the add_to_cart root LinearLayout and its two buttons, which bind finds once. inflate
 * builds the layout and then calls bind, so both entry points run the same checks and fail on the
 * first button that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import me.ondoc.patient.R;

/**
 * Binds add_to_cart: the block with the add-to-cart action.
 */
public final class AddToCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddToCart;

  @NonNull
  public final MaterialButton btnRemoveFromCart;

  private AddToCartBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddToCart,
      @NonNull MaterialButton btnRemoveFromCart) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnRemoveFromCart = btnRemoveFromCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes parent supply only layout params; attaching happens by hand below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.add_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToCartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id keeps the last id looked up, so a break leaves it on the view that is missing. For
    // example, with btn_add_to_cart present and btn_remove_from_cart absent, the exception names
    // btn_remove_from_cart.
    missingId: {
      id = R.id.btn_add_to_cart;
      MaterialButton btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btn_remove_from_cart;
      MaterialButton btnRemoveFromCart = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveFromCart == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with
      // ClassCastException.
      return new AddToCartBinding((LinearLayout) rootView, btnAddToCart, btnRemoveFromCart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
