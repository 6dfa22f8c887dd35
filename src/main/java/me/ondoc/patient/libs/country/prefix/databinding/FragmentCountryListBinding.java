/*
 * Gives the country list screen typed access to its search toolbar, list, error layout and
 * empty-search group. inflate builds the tree and calls bind, which checks the four children in
 * order. bind wraps each of the two included layouts in its own binding class, then calls the
 * private constructor. The first missing child stops the lookup with a NullPointerException naming
 * its id.
 */
package me.ondoc.patient.libs.country.prefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import searchbinding.SearchToolbarBinding;

import me.ondoc.patient.R;

/**
 * Binds fragment_country_list: the views its callers use.
 */
public final class FragmentCountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final LayoutErrorBinding layoutError;

  /**
   * A ConstraintLayout Group passes its visibility on to the views it references, so showing or
   * hiding it toggles those views together.
   */
  @NonNull
  public final Group grEmptySearch;

  private FragmentCountryListBinding(@NonNull LinearLayout rootView,
      @NonNull SearchToolbarBinding layoutToolbar,
      @NonNull RecyclerView rvCountries,
      @NonNull LayoutErrorBinding layoutError,
      @NonNull Group grEmptySearch) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.rvCountries = rvCountries;
    this.layoutError = layoutError;
    this.grEmptySearch = grEmptySearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_toolbar;
      // Only the include's root is checked here. SearchToolbarBinding.bind then binds from that
      // root.
      View layoutToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarView == null) {
        break missingId;
      }
      SearchToolbarBinding layoutToolbar = SearchToolbarBinding.bind(layoutToolbarView);

      id = R.id.rv_countries;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
        break missingId;
      }

      id = R.id.layout_error;
      View layoutErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorView == null) {
        break missingId;
      }
      // LayoutErrorBinding.bind requires btn_retry under this root. If btn_retry is missing, that
      // call throws first, before gr_empty_search is checked.
      LayoutErrorBinding layoutError = LayoutErrorBinding.bind(layoutErrorView);

      id = R.id.gr_empty_search;
      Group grEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (grEmptySearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentCountryListBinding((LinearLayout) rootView, layoutToolbar, rvCountries, layoutError, grEmptySearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
