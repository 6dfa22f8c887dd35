/*
 * Wraps an inflated clinic_item layout and gives callers typed references to five of its child
 * views. inflate builds the view tree and passes it to bind. bind looks up each child by id in a
 * fixed order and builds the binding only when all five are found; otherwise it throws, naming the
 * first absent id. Callers can also call bind directly on a view they inflated themselves.
 */
package app.binding;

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
 * Binds clinic_item: the views its callers use.
 */
public final class ClinicItemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to LinearLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final MaterialTextView tvClinicAddress;

  /**
   * Typed as plain View rather than MaterialTextView, so callers that need text methods on it must
   * cast it themselves.
   */
  @NonNull
  public final View tvClinicShowOnMap;

  @NonNull
  public final MaterialTextView tvClinicSubway;

  @NonNull
  public final MaterialTextView tvClinicWorkDays;

  private ClinicItemBinding(@NonNull LinearLayout rootView,
      @NonNull View topDivider,
      @NonNull MaterialTextView tvClinicAddress,
      @NonNull View tvClinicShowOnMap,
      @NonNull MaterialTextView tvClinicSubway,
      @NonNull MaterialTextView tvClinicWorkDays) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.tvClinicAddress = tvClinicAddress;
    this.tvClinicShowOnMap = tvClinicShowOnMap;
    this.tvClinicSubway = tvClinicSubway;
    this.tvClinicWorkDays = tvClinicWorkDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take the root's layout params
    // from the parent without adding the root; the add happens below, and only when asked.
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
    // Each lookup sets id before searching, so after a break id holds exactly the id that failed;
    // for example, if tv_clinic_subway is absent, id is R.id.tv_clinic_subway and the work-days
    // lookup never runs.
    missingId: {
      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_clinic_address;
      MaterialTextView tvClinicAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicAddress == null) {
        break missingId;
      }

      id = R.id.tv_clinic_show_on_map;
      View tvClinicShowOnMap = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicShowOnMap == null) {
        break missingId;
      }

      id = R.id.tv_clinic_subway;
      MaterialTextView tvClinicSubway = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicSubway == null) {
        break missingId;
      }

      id = R.id.tv_clinic_work_days;
      MaterialTextView tvClinicWorkDays = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicWorkDays == null) {
        break missingId;
      }

      return new ClinicItemBinding((LinearLayout) rootView, topDivider, tvClinicAddress, tvClinicShowOnMap, tvClinicSubway, tvClinicWorkDays);
    }
    // Turns the numeric id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
