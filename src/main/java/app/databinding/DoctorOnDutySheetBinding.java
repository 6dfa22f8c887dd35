/*
 * Wraps the inflated doctor_on_duty_sheet layout, keeping its root and its one required child so
 * that callers reach the sheet view without a lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;
import me.ondoc.patient.ui.screens.home.health.selrotix.DoctorOnDutySheetView;

/**
 * Binds doctor_on_duty_sheet: the views its callers use.
 */
public final class DoctorOnDutySheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DoctorOnDutySheetView fhDoctorOnDutySheet;

  private DoctorOnDutySheetBinding(@NonNull LinearLayout rootView,
      @NonNull DoctorOnDutySheetView fhDoctorOnDutySheet) {
    this.rootView = rootView;
    this.fhDoctorOnDutySheet = fhDoctorOnDutySheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorOnDutySheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's own root rather than the
    // parent, while parent still supplies the layout params. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.doctor_on_duty_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoctorOnDutySheetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // findViewById searches the root and all its descendants. The cast below fails unless the
    // layout's root is a LinearLayout.
    DoctorOnDutySheetView fhDoctorOnDutySheet = rootView.findViewById(R.id.fh_doctor_on_duty_sheet);
    if (fhDoctorOnDutySheet == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.fh_doctor_on_duty_sheet));
    }
    return new DoctorOnDutySheetBinding((LinearLayout) rootView, fhDoctorOnDutySheet);
  }
}
