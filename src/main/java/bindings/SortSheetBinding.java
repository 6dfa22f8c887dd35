/*
 * View binding for the sort sheet, a LinearLayout root with three CityItemBinding rows: byTime,
 * byPrice and nearby. inflate inflates the layout unattached and adds it to the parent only when
 * attachToParent is set, then hands the root to bind. bind finds and wraps the rows in that order.
 * If a row is absent it throws a NullPointerException with the name of the first id not found.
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
 * Binds sort_sheet: the views its callers use.
 */
public final class SortSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CityItemBinding byTime;

  @NonNull
  public final CityItemBinding byPrice;

  @NonNull
  public final CityItemBinding nearby;

  private SortSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CityItemBinding byTime,
      @NonNull CityItemBinding byPrice,
      @NonNull CityItemBinding nearby) {
    this.rootView = rootView;
    this.byTime = byTime;
    this.byPrice = byPrice;
    this.nearby = nearby;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sort_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup that fails breaks out of the labeled block with id left on that view's id. The
    // constructor is reached only when all three rows exist.
    missingId: {
      id = R.id.byTime;
      View byTimeView = ViewBindings.findChildViewById(rootView, id);
      if (byTimeView == null) {
        break missingId;
      }
      CityItemBinding byTime = CityItemBinding.bind(byTimeView);

      id = R.id.byPrice;
      View byPriceView = ViewBindings.findChildViewById(rootView, id);
      if (byPriceView == null) {
        break missingId;
      }
      CityItemBinding byPrice = CityItemBinding.bind(byPriceView);

      id = R.id.nearby;
      View nearbyView = ViewBindings.findChildViewById(rootView, id);
      if (nearbyView == null) {
        break missingId;
      }
      CityItemBinding nearby = CityItemBinding.bind(nearbyView);

      // The root must be a LinearLayout, since any other root type makes this cast throw
      // ClassCastException.
      return new SortSheetBinding((LinearLayout) rootView, byTime, byPrice, nearby);
    }
    // The id is turned into its full package:type/entry resource name, such as package:id/nearby,
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
