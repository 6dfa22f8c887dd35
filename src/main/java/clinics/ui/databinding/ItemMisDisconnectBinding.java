/*
 * Wraps the item_mis_disconnect row: two text views and a disconnect button under a LinearLayout
 * root. bind checks the three ids in a fixed order (tv_subsidiary, tv_id, btn_disconnect) and
 * builds the binding only when all are found. inflate creates the row and routes it through the
 * same bind.
 */
package clinics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import me.ondoc.patient.R;

/**
 * Binds item_mis_disconnect: the views its callers use.
 */
public final class ItemMisDisconnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubsidiary;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final MaterialButton btnDisconnect;

  private ItemMisDisconnectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubsidiary,
      @NonNull TextView tvId,
      @NonNull MaterialButton btnDisconnect) {
    this.rootView = rootView;
    this.tvSubsidiary = tvSubsidiary;
    this.tvId = tvId;
    this.btnDisconnect = btnDisconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMisDisconnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated detached, with parent only lending layout params; attaching happens
    // below, so bind always receives the row's own root.
    View root = inflater.inflate(R.layout.item_mis_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMisDisconnectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id first, so when a lookup returns null, the id left after the
      // break is the one named in the exception; if tv_id alone were missing, the message would
      // name tv_id.
      id = R.id.tv_subsidiary;
      TextView tvSubsidiary = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsidiary == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.btn_disconnect;
      MaterialButton btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout; any other root type makes this line
      // throw ClassCastException.
      return new ItemMisDisconnectBinding((LinearLayout) rootView, tvSubsidiary, tvId, btnDisconnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
