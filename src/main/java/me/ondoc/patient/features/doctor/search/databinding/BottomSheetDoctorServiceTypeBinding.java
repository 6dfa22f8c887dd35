/*
 * Binds the service-type sheet, whose primary and secondary rows are each an included city item.
 * Each row is therefore wrapped in its own CityItemBinding rather than kept as a bare view.
 * inflate builds the layout and delegates to bind, which resolves the two rows in order and throws
 * for the first one not found.
 */
package me.ondoc.patient.features.doctor.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uikit.databinding.CityItemBinding;

import me.ondoc.patient.R;

/**
 * Binds bottom_sheet_doctor_service_type: the views its callers use.
 */
public final class BottomSheetDoctorServiceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CityItemBinding primary;

  @NonNull
  public final CityItemBinding secondary;

  private BottomSheetDoctorServiceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CityItemBinding primary,
      @NonNull CityItemBinding secondary) {
    this.rootView = rootView;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDoctorServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDoctorServiceTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind gets the sheet's root, then added to the parent if asked; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_doctor_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDoctorServiceTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.primary;
      View primaryView = ViewBindings.findChildViewById(rootView, id);
      if (primaryView == null) {
        break missingId;
      }
      // The found row is bound with CityItemBinding.bind before secondary is looked up, so binding
      // work happens even if the second row turns out to be missing.
      CityItemBinding primary = CityItemBinding.bind(primaryView);

      id = R.id.secondary;
      View secondaryView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryView == null) {
        break missingId;
      }
      CityItemBinding secondary = CityItemBinding.bind(secondaryView);

      // The root is cast to LinearLayout; another root type throws a ClassCastException.
      return new BottomSheetDoctorServiceTypeBinding((LinearLayout) rootView, primary, secondary);
    }
    // Reached only through the break, with id naming the row that was not found; for example, when
    // primary exists but secondary does not, id is R.id.secondary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
