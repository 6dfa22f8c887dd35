/*
 * Gives typed access to item_clinic_disconnect, whose only required view is the disconnect button.
 * inflate builds the tree and passes it to bind, which throws with the button's id name if it is
 * missing.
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
 * Binds item_clinic_disconnect: the views its callers use.
 */
public final class ItemClinicDisconnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnDisconnect;

  private ItemClinicDisconnectBinding(@NonNull LinearLayout rootView,
      @NonNull View btnDisconnect) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClinicDisconnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the inflated root is returned; it is added to parent by hand
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_clinic_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClinicDisconnectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_disconnect;
      // Typed as a plain View, so any view with this id counts as the button.
      View btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemClinicDisconnectBinding((LinearLayout) rootView, btnDisconnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
