/*
 * Holds the views of the city_header layout: its LinearLayout root and the top divider. inflate
 * builds the view tree and passes it to bind, which looks the divider up and fails at once when it
 * is absent.
 */
package city.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds city_header: the views its callers use.
 */
public final class CityHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vTopDivider;

  private CityHeaderBinding(@NonNull LinearLayout rootView, @NonNull View vTopDivider) {
    this.rootView = rootView;
    this.vTopDivider = vTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching the view, though parent still supplies the layout
    // params; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.city_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.v_top_divider;
    View vTopDivider = ViewBindings.findChildViewById(rootView, id);
    if (vTopDivider == null) {
      // getResourceName turns the numeric id into its package:type/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CityHeaderBinding((LinearLayout) rootView, vTopDivider);
  }
}
