/*
 * Binds the day-filter bottom sheet layout. inflate inflates it and passes the root to bind, which
 * fetches eleven required children: a divider, a pull handle, seven day radio buttons, the radio
 * group and the title. bind stores them in final fields. Lookups run in a fixed order and stop at
 * the first missing id with an exception that names it. The one-argument inflate returns a
 * detached sheet view and leaves attaching to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import analyzes.di.LayoutIds;
import analyzes.di.ViewIds;

public final class BottomSheetFilterByDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final ImageView pullView;

  @NonNull
  public final RadioButton rbFriday;

  @NonNull
  public final RadioButton rbMonday;

  @NonNull
  public final RadioButton rbSaturday;

  @NonNull
  public final RadioButton rbSunday;

  @NonNull
  public final RadioButton rbThursday;

  @NonNull
  public final RadioButton rbTuesday;

  @NonNull
  public final RadioButton rbWednesday;

  @NonNull
  public final RadioGroup rgDays;

  @NonNull
  public final MaterialTextView tvScheduleDayTitle;

  /**
   * Seven RadioButton parameters share one type, so swapping two in a call compiles silently; bind
   * passes them in alphabetical order of day name, matching this list.
   */
  public BottomSheetFilterByDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerTitle, @NonNull ImageView pullView, @NonNull RadioButton rbFriday,
      @NonNull RadioButton rbMonday, @NonNull RadioButton rbSaturday,
      @NonNull RadioButton rbSunday, @NonNull RadioButton rbThursday,
      @NonNull RadioButton rbTuesday, @NonNull RadioButton rbWednesday,
      @NonNull RadioGroup rgDays, @NonNull MaterialTextView tvScheduleDayTitle) {
    this.rootView = rootView;
    this.dividerTitle = dividerTitle;
    this.pullView = pullView;
    this.rbFriday = rbFriday;
    this.rbMonday = rbMonday;
    this.rbSaturday = rbSaturday;
    this.rbSunday = rbSunday;
    this.rbThursday = rbThursday;
    this.rbTuesday = rbTuesday;
    this.rbWednesday = rbWednesday;
    this.rgDays = rgDays;
    this.tvScheduleDayTitle = tvScheduleDayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFilterByDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach false yields a detached root inflated without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFilterByDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // is done explicitly below, so the returned root is the sheet view itself rather than the
    // parent.
    View root = inflater.inflate(LayoutIds.bottom_sheet_filter_by_day, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterByDayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only the first missing view is reported; later lookups do not run once one fails.
    missingId: {
      id = ViewIds.dividerTitle;
      View dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = ViewIds.pullView;
      ImageView pullView = ViewBindings.findChildViewById(rootView, id);
      if (pullView == null) {
        break missingId;
      }

      // The day buttons are looked up alphabetically, so a layout missing several reports the
      // first by name, for example Friday before Monday.
      id = ViewIds.rbFriday;
      RadioButton rbFriday = ViewBindings.findChildViewById(rootView, id);
      if (rbFriday == null) {
        break missingId;
      }

      id = ViewIds.rbMonday;
      RadioButton rbMonday = ViewBindings.findChildViewById(rootView, id);
      if (rbMonday == null) {
        break missingId;
      }

      id = ViewIds.rbSaturday;
      RadioButton rbSaturday = ViewBindings.findChildViewById(rootView, id);
      if (rbSaturday == null) {
        break missingId;
      }

      id = ViewIds.rbSunday;
      RadioButton rbSunday = ViewBindings.findChildViewById(rootView, id);
      if (rbSunday == null) {
        break missingId;
      }

      id = ViewIds.rbThursday;
      RadioButton rbThursday = ViewBindings.findChildViewById(rootView, id);
      if (rbThursday == null) {
        break missingId;
      }

      id = ViewIds.rbTuesday;
      RadioButton rbTuesday = ViewBindings.findChildViewById(rootView, id);
      if (rbTuesday == null) {
        break missingId;
      }

      id = ViewIds.rbWednesday;
      RadioButton rbWednesday = ViewBindings.findChildViewById(rootView, id);
      if (rbWednesday == null) {
        break missingId;
      }

      id = ViewIds.rgDays;
      RadioGroup rgDays = ViewBindings.findChildViewById(rootView, id);
      if (rgDays == null) {
        break missingId;
      }

      id = ViewIds.tvScheduleDayTitle;
      MaterialTextView tvScheduleDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDayTitle == null) {
        break missingId;
      }

      // The cast requires the sheet's root element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new BottomSheetFilterByDayBinding((ConstraintLayout) rootView, dividerTitle, pullView,
          rbFriday, rbMonday, rbSaturday, rbSunday, rbThursday, rbTuesday, rbWednesday, rgDays,
          tvScheduleDayTitle);
    }
    // Failure path only: the id is rendered as its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
