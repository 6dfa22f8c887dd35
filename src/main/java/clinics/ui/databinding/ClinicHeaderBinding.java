/*
 * Gives typed access to the clinic_header layout. inflate builds the view tree and passes it to
 * bind, which looks up the nested clinic_item and the header text by id. The nested clinic_item is
 * bound through ClinicItemBinding.bind, so its own required views must be present too. A missing
 * view ends in a NullPointerException naming the id that failed.
 */
package clinics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.ondoc.patient.R;

/**
 * Binds clinic_header: the views its callers use.
 */
public final class ClinicHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClinicItemBinding clinicItem;

  @NonNull
  public final MaterialTextView tvHeader;

  private ClinicHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ClinicItemBinding clinicItem,
      @NonNull MaterialTextView tvHeader) {
    this.rootView = rootView;
    this.clinicItem = clinicItem;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root rather than the parent, while
    // parent still supplies layout params; the view is added by hand afterwards. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.clinic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clinic_item;
      View clinicItemView = ViewBindings.findChildViewById(rootView, id);
      if (clinicItemView == null) {
        break missingId;
      }
      // Binding the nested item right away means a view missing inside clinic_item throws from
      // ClinicItemBinding.bind, naming that inner id, before tv_header is checked.
      ClinicItemBinding clinicItem = ClinicItemBinding.bind(clinicItemView);

      id = R.id.tv_header;
      MaterialTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast, so the layout's root must be a LinearLayout or this throws
      // ClassCastException.
      return new ClinicHeaderBinding((LinearLayout) rootView, clinicItem, tvHeader);
    }
    // id still holds the last id tried: if clinic_item was found but tv_header was not, the
    // message names tv_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
