/*
 * Wraps the inflated item_card layout with its root and the required telnotia_card_item child. If
 * that child is absent, it fails at bind time rather than later.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds item_card: the views its callers use.
 */
public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View telnotiaCardItem;

  private ItemCardBinding(@NonNull LinearLayout rootView,
      @NonNull View telnotiaCardItem) {
    this.rootView = rootView;
    this.telnotiaCardItem = telnotiaCardItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so that the result is the card's own root, while parent still gives the
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.telnotia_card_item;
      // findChildViewById looks among the root's descendants and returns null when none has the
      // id, which sends control to the throw below.
      View telnotiaCardItem = ViewBindings.findChildViewById(rootView, id);
      if (telnotiaCardItem == null) {
        break missingId;
      }

      return new ItemCardBinding((LinearLayout) rootView, telnotiaCardItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
