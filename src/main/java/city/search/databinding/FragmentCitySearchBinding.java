/*
 * Holds the views of the fragment_city_search layout: the app bar, the search field and its input,
 * the city list, and the empty and placeholder panels. bind finds each view among the root's
 * children in a fixed order. For the app bar and the two panels it passes the found view to that
 * layout's own bind, so their inner views are checked too. The first missing view ends the lookup
 * with a NullPointerException naming its id, and the views after it are not looked up.
 */
package city.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import common.AppBarBinding;

import me.ondoc.patient.R;

/**
 * Binds fragment_city_search: the views its callers use.
 */
public final class FragmentCitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appbarLayout;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextInputEditText etSearchInput;

  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final CitySearchEmptyBinding layoutEmpty;

  @NonNull
  public final CitySearchPlaceholderBinding layoutPlaceholder;

  private FragmentCitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appbarLayout,
      @NonNull TextInputLayout searchLayout,
      @NonNull TextInputEditText etSearchInput,
      @NonNull RecyclerView rvCities,
      @NonNull CitySearchEmptyBinding layoutEmpty,
      @NonNull CitySearchPlaceholderBinding layoutPlaceholder) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.searchLayout = searchLayout;
    this.etSearchInput = etSearchInput;
    this.rvCities = rvCities;
    this.layoutEmpty = layoutEmpty;
    this.layoutPlaceholder = layoutPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_city_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      View appbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutView == null) {
        break missingId;
      }
      // Wraps the found app bar view in its own binding, which does that layout's lookups.
      AppBarBinding appbarLayout = AppBarBinding.bind(appbarLayoutView);

      id = R.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.etSearchInput;
      TextInputEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.rv_cities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // CitySearchEmptyBinding.bind throws its own NullPointerException when the panel lacks
      // close_button, so a failure here names that inner id, not layout_empty.
      CitySearchEmptyBinding layoutEmpty = CitySearchEmptyBinding.bind(layoutEmptyView);

      id = R.id.layout_placeholder;
      View layoutPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceholderView == null) {
        break missingId;
      }
      // Likewise with search_button: the placeholder panel must contain it, or binding stops here.
      CitySearchPlaceholderBinding layoutPlaceholder = CitySearchPlaceholderBinding.bind(layoutPlaceholderView);

      // Built only once all six lookups succeed; the root must be a LinearLayout, or the cast
      // throws.
      return new FragmentCitySearchBinding((LinearLayout) rootView, appbarLayout, searchLayout, etSearchInput, rvCities, layoutEmpty, layoutPlaceholder);
    }
    // id still holds the id of the lookup that broke out, for example R.id.rv_cities when the list
    // is absent, because each step assigns id before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
