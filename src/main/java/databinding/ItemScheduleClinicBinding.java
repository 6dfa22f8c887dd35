/*
 * Binds item_schedule_clinic, a LinearLayout row with ten children. They are four TextViews
 * (appointment_request, date, location, subway), a RecyclerView, a MaterialTextView title and four
 * plain Views. inflate builds the row and calls bind. bind searches the ten ids in a fixed order
 * and throws at the first missing one, naming it. A binding exists only when all ten are found, so
 * every field is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.ondoc.patient.R;

/**
 * Binds item_schedule_clinic: the views its callers use.
 */
public final class ItemScheduleClinicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appointmentRequest;

  @NonNull
  public final View calendarBtn;

  @NonNull
  public final View calendarProgressBar;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView subway;

  /**
   * bind only finds this RecyclerView. It attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView ticketRecycler;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final View titleShimmer;

  @NonNull
  public final View waitingListRequest;

  private ItemScheduleClinicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appointmentRequest,
      @NonNull View calendarBtn,
      @NonNull View calendarProgressBar,
      @NonNull TextView date,
      @NonNull TextView location,
      @NonNull TextView subway,
      @NonNull RecyclerView ticketRecycler,
      @NonNull MaterialTextView title,
      @NonNull View titleShimmer,
      @NonNull View waitingListRequest) {
    this.rootView = rootView;
    this.appointmentRequest = appointmentRequest;
    this.calendarBtn = calendarBtn;
    this.calendarProgressBar = calendarProgressBar;
    this.date = date;
    this.location = location;
    this.subway = subway;
    this.ticketRecycler = ticketRecycler;
    this.title = title;
    this.titleShimmer = titleShimmer;
    this.waitingListRequest = waitingListRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleClinicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching it. attachToParent
    // true adds it manually and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_schedule_clinic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleClinicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block runs ten lookups. For example, if everything through subway exists but
    // ticket_recycler is absent, the break happens at the seventh search with id set to
    // R.id.ticket_recycler. title, title_shimmer and waiting_list_request are then not searched.
    missingId: {
      id = R.id.appointment_request;
      TextView appointmentRequest = ViewBindings.findChildViewById(rootView, id);
      if (appointmentRequest == null) {
        break missingId;
      }

      id = R.id.calendar_btn;
      View calendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (calendarBtn == null) {
        break missingId;
      }

      id = R.id.calendar_progress_bar;
      View calendarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (calendarProgressBar == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.subway;
      TextView subway = ViewBindings.findChildViewById(rootView, id);
      if (subway == null) {
        break missingId;
      }

      id = R.id.ticket_recycler;
      // Assigning the generic result to RecyclerView casts it here. A child of another class with
      // this id throws ClassCastException rather than the missing-view message.
      RecyclerView ticketRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ticketRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_shimmer;
      View titleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (titleShimmer == null) {
        break missingId;
      }

      id = R.id.waiting_list_request;
      View waitingListRequest = ViewBindings.findChildViewById(rootView, id);
      if (waitingListRequest == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // the View or TextView types, so swapping two of them would still compile.
      return new ItemScheduleClinicBinding((LinearLayout) rootView, appointmentRequest, calendarBtn, calendarProgressBar, date, location, subway, ticketRecycler, title, titleShimmer, waitingListRequest);
    }
    // Reached only through a break. id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
