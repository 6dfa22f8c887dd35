/*
 * Wraps an inflated time_sheet layout whose root is a LinearLayout and holds one CityItemBinding
 * for each of its five child rows. inflate builds the view tree, attaches it when asked, then
 * hands it to bind. bind looks up each child by id in a fixed order and throws on the first one it
 * can't find. The fields are set once, in the private constructor.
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
 * Binds time_sheet: the views its callers use.
 */
public final class TimeSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CityItemBinding any;

  @NonNull
  public final CityItemBinding morning;

  @NonNull
  public final CityItemBinding day;

  @NonNull
  public final CityItemBinding evening;

  @NonNull
  public final CityItemBinding night;

  private TimeSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CityItemBinding any,
      @NonNull CityItemBinding morning,
      @NonNull CityItemBinding day,
      @NonNull CityItemBinding evening,
      @NonNull CityItemBinding night) {
    this.rootView = rootView;
    this.any = any;
    this.morning = morning;
    this.day = day;
    this.evening = evening;
    this.night = night;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so that the layout root itself comes back rather than the
    // parent. Attaching is done by hand below, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.time_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the id just tried,
    // so the error names the first missing view. Only a complete set of five rows reaches the
    // return.
    missingId: {
      id = R.id.any;
      View anyView = ViewBindings.findChildViewById(rootView, id);
      if (anyView == null) {
        break missingId;
      }
      CityItemBinding any = CityItemBinding.bind(anyView);

      id = R.id.morning;
      View morningView = ViewBindings.findChildViewById(rootView, id);
      if (morningView == null) {
        break missingId;
      }
      CityItemBinding morning = CityItemBinding.bind(morningView);

      id = R.id.day;
      View dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }
      CityItemBinding day = CityItemBinding.bind(dayView);

      id = R.id.evening;
      View eveningView = ViewBindings.findChildViewById(rootView, id);
      if (eveningView == null) {
        break missingId;
      }
      CityItemBinding evening = CityItemBinding.bind(eveningView);

      id = R.id.night;
      View nightView = ViewBindings.findChildViewById(rootView, id);
      if (nightView == null) {
        break missingId;
      }
      CityItemBinding night = CityItemBinding.bind(nightView);

      // The cast relies on the root of time_sheet being a LinearLayout; any other root type throws
      // ClassCastException.
      return new TimeSheetBinding((LinearLayout) rootView, any, morning, day, evening, night);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
