/*
 * Binds one selectable clinic row from item_clinic_selectable: a divider, a selection icon, and
 * two text views for address and name. inflate builds the tree and delegates to bind. bind fetches
 * the four children in order and stops at the first absent one, throwing with that id's resource
 * name. A holder is only returned once all lookups succeed, so no field is ever null.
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

public final class ClinicSelectableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final MaterialTextView clinicAddress;

  @NonNull
  public final MaterialTextView clinicName;

  public ClinicSelectableItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView selectIcon, @NonNull MaterialTextView clinicAddress,
      @NonNull MaterialTextView clinicName) {
    this.rootView = rootView;
    this.divider = divider;
    this.selectIcon = selectIcon;
    this.clinicAddress = clinicAddress;
    this.clinicName = clinicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params only; attaching happens just below, and
    // only when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_clinic_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicSelectableItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // The labelled block works as an early exit. Each null check jumps past the constructor call
    // to the throw that follows the block.
    missingId: {
      id = R.id.clinicGroupDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // The address is checked before the name. If both views are missing, the error names
      // tvClinicsAddress, because the break happens as soon as the first null is found.
      id = R.id.tvClinicsAddress;
      MaterialTextView clinicAddress = ViewBindings.findChildViewById(rootView, id);
      if (clinicAddress == null) {
        break missingId;
      }

      id = R.id.tvClinicsName;
      MaterialTextView clinicName = ViewBindings.findChildViewById(rootView, id);
      if (clinicName == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, or this cast throws ClassCastException after
      // every child lookup has already succeeded.
      return new ClinicSelectableItemBinding((ConstraintLayout) rootView, divider, selectIcon,
          clinicAddress, clinicName);
    }
    // id can only be the last one assigned before the break, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
