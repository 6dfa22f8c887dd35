/*
 * Binds the clinic info bottom sheet: the title, subway list, working hours and select button
 * under a LinearLayout root. Both inflate and bind end in bind's lookups. Those check the four ids
 * in declaration order and throw on the first one that is absent.
 */
package app.binding;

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
 * Binds bottom_sheet_clinic_info: the views its callers use.
 */
public final class BottomSheetClinicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSubwaysList;

  @NonNull
  public final TextView tvWorkingHours;

  @NonNull
  public final MaterialButton selectButton;

  private BottomSheetClinicInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull TextView tvSubwaysList,
      @NonNull TextView tvWorkingHours,
      @NonNull MaterialButton selectButton) {
    this.rootView = rootView;
    this.title = title;
    this.tvSubwaysList = tvSubwaysList;
    this.tvWorkingHours = tvWorkingHours;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetClinicInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so parent gives only layout params; addView below needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_clinic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetClinicInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. With
    // title present and tv_working_hours missing, the message names tv_working_hours even if
    // select_button is missing as well.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_subways_list;
      TextView tvSubwaysList = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwaysList == null) {
        break missingId;
      }

      id = R.id.tv_working_hours;
      TextView tvWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingHours == null) {
        break missingId;
      }

      id = R.id.select_button;
      // The generic lookup types this as a MaterialButton; a plain Button under select_button
      // would fail the cast instead of breaking out.
      MaterialButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      return new BottomSheetClinicInfoBinding((LinearLayout) rootView, title, tvSubwaysList, tvWorkingHours, selectButton);
    }
    // Runs only after a break; the message gives the package-qualified name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
