/*
 * Binds one selectable clinic-group row from item_clinic_group_selectable: a divider, a logo
 * image, a selection icon and a name text. inflate creates the tree without attaching it,
 * optionally adds it to the parent, then calls bind. bind resolves the four children in
 * declaration order. It returns a holder only when all four are present; otherwise it throws a
 * NullPointerException naming the first id it could not find. getRoot and the fields all refer to
 * the one tree passed to bind.
 */
package app.issues.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import helpdesk.di.R;

public final class ClinicGroupSelectableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final MaterialTextView clinicName;

  public ClinicGroupSelectableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView logoImage, @NonNull ImageView selectIcon,
      @NonNull MaterialTextView clinicName) {
    this.rootView = rootView;
    this.divider = divider;
    this.logoImage = logoImage;
    this.selectIcon = selectIcon;
    this.clinicName = clinicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicGroupSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps layout params from the
    // parent while leaving the attach choice to the caller; a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_clinic_group_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicGroupSelectableItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // The lookups run in a fixed order, so only the first missing child is reported. If both
    // ivClinicsLogo2 and tvClinicsName are absent, the message names ivClinicsLogo2.
    missingId: {
      id = R.id.clinicGroupDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivClinicsLogo2;
      // The lookup result is cast to the declared type, so a view with this id of some other class
      // fails with ClassCastException instead of returning null.
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tvClinicsName;
      MaterialTextView clinicName = ViewBindings.findChildViewById(rootView, id);
      if (clinicName == null) {
        break missingId;
      }

      return new ClinicGroupSelectableItemBinding((ConstraintLayout) rootView, divider, logoImage,
          selectIcon, clinicName);
    }
    // Reached only through a break, so id holds the identifier whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
