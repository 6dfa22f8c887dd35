/*
 * Gives typed access to item_connection_code, whose one required view is the enter-code button.
 * inflate builds the tree and hands it to bind, which fails with the button's id name when the
 * button is absent.
 */
package clinics.ui.databinding;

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
 * Binds item_connection_code: the views its callers use.
 */
public final class ItemConnectionCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnEnterCode;

  private ItemConnectionCodeBinding(@NonNull LinearLayout rootView,
      @NonNull View btnEnterCode) {
    this.rootView = rootView;
    this.btnEnterCode = btnEnterCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectionCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflated root is returned rather than parent; adding to parent happens by hand, only
    // when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_connection_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectionCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_enter_code;
      // Typed as a plain View, so any view type under this id passes.
      View btnEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemConnectionCodeBinding((LinearLayout) rootView, btnEnterCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
