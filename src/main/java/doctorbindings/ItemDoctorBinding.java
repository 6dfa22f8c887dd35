package doctorbindings;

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
 * Binds item_doctor: the views its callers use.
 */
public final class ItemDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idFllDoctorContainer;

  @NonNull
  public final ImageView idIvAvatar;

  @NonNull
  public final TextView idTvDoctorCategory;

  @NonNull
  public final TextView idTvDoctorClinic;

  @NonNull
  public final TextView idTvDoctorGeo;

  @NonNull
  public final TextView idTvDoctorName;

  @NonNull
  public final TextView idTvDoctorSpecialization;

  @NonNull
  public final TextView idTvOnlineStatus;

  @NonNull
  public final View idViewConnectedStatus;

  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView specializations;

  private ItemDoctorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idFllDoctorContainer,
      @NonNull ImageView idIvAvatar,
      @NonNull TextView idTvDoctorCategory,
      @NonNull TextView idTvDoctorClinic,
      @NonNull TextView idTvDoctorGeo,
      @NonNull TextView idTvDoctorName,
      @NonNull TextView idTvDoctorSpecialization,
      @NonNull TextView idTvOnlineStatus,
      @NonNull View idViewConnectedStatus,
      @NonNull AppCompatImageView favorite,
      @NonNull AppCompatImageView image,
      @NonNull MaterialTextView name,
      @NonNull MaterialTextView specializations) {
    this.rootView = rootView;
    this.idFllDoctorContainer = idFllDoctorContainer;
    this.idIvAvatar = idIvAvatar;
    this.idTvDoctorCategory = idTvDoctorCategory;
    this.idTvDoctorClinic = idTvDoctorClinic;
    this.idTvDoctorGeo = idTvDoctorGeo;
    this.idTvDoctorName = idTvDoctorName;
    this.idTvDoctorSpecialization = idTvDoctorSpecialization;
    this.idTvOnlineStatus = idTvOnlineStatus;
    this.idViewConnectedStatus = idViewConnectedStatus;
    this.favorite = favorite;
    this.image = image;
    this.name = name;
    this.specializations = specializations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoctorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_fll_doctor_container;
      LinearLayout idFllDoctorContainer = ViewBindings.findChildViewById(rootView, id);
      if (idFllDoctorContainer == null) {
        break missingId;
      }

      id = R.id.id_iv_avatar;
      ImageView idIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (idIvAvatar == null) {
        break missingId;
      }

      id = R.id.id_tv_doctor_category;
      TextView idTvDoctorCategory = ViewBindings.findChildViewById(rootView, id);
      if (idTvDoctorCategory == null) {
        break missingId;
      }

      id = R.id.id_tv_doctor_clinic;
      TextView idTvDoctorClinic = ViewBindings.findChildViewById(rootView, id);
      if (idTvDoctorClinic == null) {
        break missingId;
      }

      id = R.id.id_tv_doctor_geo;
      TextView idTvDoctorGeo = ViewBindings.findChildViewById(rootView, id);
      if (idTvDoctorGeo == null) {
        break missingId;
      }

      id = R.id.id_tv_doctor_name;
      TextView idTvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (idTvDoctorName == null) {
        break missingId;
      }

      id = R.id.id_tv_doctor_specialization;
      TextView idTvDoctorSpecialization = ViewBindings.findChildViewById(rootView, id);
      if (idTvDoctorSpecialization == null) {
        break missingId;
      }

      id = R.id.id_tv_online_status;
      TextView idTvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (idTvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.id_view_connected_status;
      View idViewConnectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (idViewConnectedStatus == null) {
        break missingId;
      }

      id = R.id.favorite;
      AppCompatImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.specializations;
      MaterialTextView specializations = ViewBindings.findChildViewById(rootView, id);
      if (specializations == null) {
        break missingId;
      }

      return new ItemDoctorBinding((LinearLayout) rootView, idFllDoctorContainer, idIvAvatar, idTvDoctorCategory, idTvDoctorClinic, idTvDoctorGeo, idTvDoctorName, idTvDoctorSpecialization, idTvOnlineStatus, idViewConnectedStatus, favorite, image, name, specializations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
