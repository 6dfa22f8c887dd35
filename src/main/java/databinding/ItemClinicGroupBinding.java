/*
 * Binds the item_clinic_group row from a LinearLayout root. It exposes an avatar image, two clinic
 * text views, an affiliates text, a second logo image and a name text. inflate produces the view
 * tree and calls bind. bind checks the six ids in sequence and stops at the first missing one with
 * a NullPointerException that names it. Callers get either a fully populated binding or that
 * exception, never a binding with null fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.ondoc.patient.R;

/**
 * Binds item_clinic_group: the views its callers use.
 */
public final class ItemClinicGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icgIvAvatar;

  @NonNull
  public final TextView icgTvClinicBranches;

  @NonNull
  public final TextView icgTvClinicName;

  @NonNull
  public final MaterialTextView affiliates;

  @NonNull
  public final AppCompatImageView ivClinicsLogo2;

  @NonNull
  public final MaterialTextView name;

  private ItemClinicGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icgIvAvatar,
      @NonNull TextView icgTvClinicBranches,
      @NonNull TextView icgTvClinicName,
      @NonNull MaterialTextView affiliates,
      @NonNull AppCompatImageView ivClinicsLogo2,
      @NonNull MaterialTextView name) {
    this.rootView = rootView;
    this.icgIvAvatar = icgIvAvatar;
    this.icgTvClinicBranches = icgTvClinicBranches;
    this.icgTvClinicName = icgTvClinicName;
    this.affiliates = affiliates;
    this.ivClinicsLogo2 = ivClinicsLogo2;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClinicGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but false builds layout params from parent without attaching.
    // attachToParent true then adds the root, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_clinic_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClinicGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block turns six nested null checks into a flat sequence. id is reassigned before
    // each search, so the code after the block knows which one failed. For example, with the first
    // four present and iv_clinics_logo2 absent, the break happens at the fifth lookup and name is
    // never searched.
    missingId: {
      id = R.id.icg_iv_avatar;
      // The generic lookup result is cast to ImageView at this assignment. A child of another
      // class with this id therefore throws ClassCastException here instead of reaching the
      // missing-view message.
      ImageView icgIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (icgIvAvatar == null) {
        break missingId;
      }

      id = R.id.icg_tv_clinic_branches;
      TextView icgTvClinicBranches = ViewBindings.findChildViewById(rootView, id);
      if (icgTvClinicBranches == null) {
        break missingId;
      }

      id = R.id.icg_tv_clinic_name;
      TextView icgTvClinicName = ViewBindings.findChildViewById(rootView, id);
      if (icgTvClinicName == null) {
        break missingId;
      }

      id = R.id.affiliates;
      MaterialTextView affiliates = ViewBindings.findChildViewById(rootView, id);
      if (affiliates == null) {
        break missingId;
      }

      id = R.id.iv_clinics_logo2;
      AppCompatImageView ivClinicsLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivClinicsLogo2 == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only with all six children found. The root itself must be a LinearLayout for this
      // cast to succeed.
      return new ItemClinicGroupBinding((LinearLayout) rootView, icgIvAvatar, icgTvClinicBranches, icgTvClinicName, affiliates, ivClinicsLogo2, name);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
