/*
 * Holds the clinic-disconnection sheet's root LinearLayout and its two buttons, disable_only and
 * disable_and_delete, for callers to attach listeners to. inflate builds the layout and passes its
 * root to bind, which resolves both buttons by id. bind fails with the name of the first one that
 * is absent, so a partly bound instance never exists.
 */
package me.ondoc.patient.features.clinics.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds bottom_sheet_clinic_disconnection: the views its callers use.
 */
public final class BottomSheetClinicDisconnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button disableOnly;

  @NonNull
  public final Button disableAndDelete;

  private BottomSheetClinicDisconnectionBinding(@NonNull LinearLayout rootView, @NonNull Button disableOnly,
      @NonNull Button disableAndDelete) {
    this.rootView = rootView;
    this.disableOnly = disableOnly;
    this.disableAndDelete = disableAndDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetClinicDisconnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetClinicDisconnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps bind working on the sheet's own root;
    // attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_clinic_disconnection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetClinicDisconnectionBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and id is updated before each one so the thrown message reports
    // whichever button was not found.
    int id = R.id.disable_only;
    Button disableOnly = ViewBindings.findChildViewById(rootView, id);
    if (disableOnly != null) {
      id = R.id.disable_and_delete;
      Button disableAndDelete = ViewBindings.findChildViewById(rootView, id);
      if (disableAndDelete != null) {
        // Assumes the root is a LinearLayout; any other root type makes this cast throw.
        return new BottomSheetClinicDisconnectionBinding((LinearLayout) rootView, disableOnly, disableAndDelete);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
