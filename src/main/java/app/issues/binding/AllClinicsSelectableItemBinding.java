/*
 * Holds typed references to the divider, selection icon and name text of one selectable row from
 * the item_all_clinics_selectable layout. inflate builds that view tree and hands it to bind. bind
 * looks up the three children in a fixed order and either returns a holder or throws on the first
 * child it cannot find. Every field is final and points into the same tree that getRoot returns.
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

public final class AllClinicsSelectableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final MaterialTextView clinicName;

  public AllClinicsSelectableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView selectIcon, @NonNull MaterialTextView clinicName) {
    this.rootView = rootView;
    this.divider = divider;
    this.selectIcon = selectIcon;
    this.clinicName = clinicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllClinicsSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // left to the next step; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_all_clinics_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllClinicsSelectableItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // Any failed lookup breaks out of this block and skips the return. For example, if the divider
    // exists but ivSelect does not, id still holds R.id.ivSelect and the message names that view.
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

      id = R.id.tvClinicsName;
      MaterialTextView clinicName = ViewBindings.findChildViewById(rootView, id);
      if (clinicName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new AllClinicsSelectableItemBinding((ConstraintLayout) rootView, divider, selectIcon,
          clinicName);
    }
    // getResourceName gives the id in package:type/entry form, so the message shows a readable
    // name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
