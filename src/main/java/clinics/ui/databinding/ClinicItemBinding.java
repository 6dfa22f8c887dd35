/*
 * Gives typed access to the clinic_item layout: a divider, a logo, the clinic name and the
 * affiliates text. inflate builds the view tree and hands it to bind. bind checks the four ids in
 * a fixed order and reports only the first one missing. ClinicHeaderBinding also binds this layout
 * when it is nested in its header.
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
 * Binds clinic_item: the views its callers use.
 */
public final class ClinicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View clinicGroupDivider;

  @NonNull
  public final ImageView ivClinicsLogo2;

  @NonNull
  public final TextView tvClinicName;

  @NonNull
  public final TextView tvAffiliates;

  private ClinicItemBinding(@NonNull LinearLayout rootView,
      @NonNull View clinicGroupDivider,
      @NonNull ImageView ivClinicsLogo2,
      @NonNull TextView tvClinicName,
      @NonNull TextView tvAffiliates) {
    this.rootView = rootView;
    this.clinicGroupDivider = clinicGroupDivider;
    this.ivClinicsLogo2 = ivClinicsLogo2;
    this.tvClinicName = tvClinicName;
    this.tvAffiliates = tvAffiliates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout params; with attachToParent true the root is added by hand,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.clinic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Typed as a plain View, so any view type under this id satisfies the check. Checks run in
      // order, and a later id is never looked up once an earlier one fails.
      id = R.id.clinicGroupDivider;
      View clinicGroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (clinicGroupDivider == null) {
        break missingId;
      }

      id = R.id.ivClinicsLogo2;
      ImageView ivClinicsLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivClinicsLogo2 == null) {
        break missingId;
      }

      id = R.id.tv_clinic_name;
      TextView tvClinicName = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicName == null) {
        break missingId;
      }

      id = R.id.tv_affiliates;
      TextView tvAffiliates = ViewBindings.findChildViewById(rootView, id);
      if (tvAffiliates == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new ClinicItemBinding((LinearLayout) rootView, clinicGroupDivider, ivClinicsLogo2, tvClinicName, tvAffiliates);
    }
    // Because id is reassigned before each lookup, it names the failed view: e.g. tv_clinic_name
    // when the divider and logo were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
