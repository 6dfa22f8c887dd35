/*
 * Holds the city_search_placeholder layout's LinearLayout root and its search button. inflate
 * creates the tree, adds it to parent only when asked, then calls bind, which finds the button
 * among the root's children and throws NullPointerException naming the id when it is absent.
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

import com.google.android.material.button.MaterialButton;

import me.ondoc.patient.R;

/**
 * Binds city_search_placeholder: the views its callers use.
 */
public final class CitySearchPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton searchButton;

  private CitySearchPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton searchButton) {
    this.rootView = rootView;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies the
    // layout params; the manual add below needs a non-null parent.
    View root = inflater.inflate(R.layout.city_search_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySearchPlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      return new CitySearchPlaceholderBinding((LinearLayout) rootView, searchButton);
    }
    // Reached only through the break, with id still holding the search_button id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
