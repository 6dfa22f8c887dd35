/*
 * View binding for the appointment type sheet, a LinearLayout root holding three CityItemBinding
 * rows: clinic, video and chat. inflate always inflates without attaching, then adds the view to
 * the parent itself when asked. bind looks up the rows by id in that order and wraps each one.
 * When a row is missing it throws a NullPointerException naming the id of the first missing view.
 */
package bindings;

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
 * Binds appointment_type_sheet: the views its callers use.
 */
public final class AppointmentTypeSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CityItemBinding clinic;

  @NonNull
  public final CityItemBinding video;

  @NonNull
  public final CityItemBinding chat;

  private AppointmentTypeSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CityItemBinding clinic,
      @NonNull CityItemBinding video,
      @NonNull CityItemBinding chat) {
    this.rootView = rootView;
    this.clinic = clinic;
    this.video = video;
    this.chat = chat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentTypeSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_type_sheet, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentTypeSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the missing view's
    // id. Only when all three rows are found does the method return.
    missingId: {
      id = R.id.clinic;
      View clinicView = ViewBindings.findChildViewById(rootView, id);
      if (clinicView == null) {
        break missingId;
      }
      CityItemBinding clinic = CityItemBinding.bind(clinicView);

      id = R.id.video;
      View videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      CityItemBinding video = CityItemBinding.bind(videoView);

      id = R.id.chat;
      View chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }
      CityItemBinding chat = CityItemBinding.bind(chatView);

      // The root is cast to LinearLayout, so a layout with any other root type throws
      // ClassCastException.
      return new AppointmentTypeSheetBinding((LinearLayout) rootView, clinic, video, chat);
    }
    // getResourceName gives the id's full package:type/entry name, such as package:id/video, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
