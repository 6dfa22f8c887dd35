/*
 * Gives typed access to the item_access_level layout: a clinic name, an access level text and an
 * info icon. inflate builds the tree and hands it to bind. bind looks up the three views in order
 * and throws with the first missing id. A binding exists only when all three are found.
 */
package clinics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds item_access_level: the views its callers use.
 */
public final class ItemAccessLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClinicName;

  @NonNull
  public final TextView tvAccessLevel;

  @NonNull
  public final ImageView ivAccessInfo;

  private ItemAccessLevelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClinicName,
      @NonNull TextView tvAccessLevel,
      @NonNull ImageView ivAccessInfo) {
    this.rootView = rootView;
    this.tvClinicName = tvClinicName;
    this.tvAccessLevel = tvAccessLevel;
    this.ivAccessInfo = ivAccessInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated root itself; adding it to the parent is done afterwards, and only when
    // asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_access_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessLevelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // tv_clinic_name is also used by clinic_item; each lookup is made under the rootView it is
      // given, so the two layouts bind separately.
      id = R.id.tv_clinic_name;
      TextView tvClinicName = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicName == null) {
        break missingId;
      }

      id = R.id.tv_access_level;
      TextView tvAccessLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessLevel == null) {
        break missingId;
      }

      id = R.id.iv_access_info;
      ImageView ivAccessInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAccessInfo == null) {
        break missingId;
      }

      // All three views were found by this point; a root that is not a LinearLayout fails the
      // cast.
      return new ItemAccessLevelBinding((LinearLayout) rootView, tvClinicName, tvAccessLevel, ivAccessInfo);
    }
    // Resolves the failed id to its resource name for the message, e.g. the name of iv_access_info
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
