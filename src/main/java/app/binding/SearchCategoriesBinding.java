/*
 * Binds the search_categories layout and exposes its TextInputLayout and TextInputEditText next to
 * the LinearLayout root. inflate and bind both reach the same checked lookup in bind. The private
 * constructor makes that lookup the only way to get an instance.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.ondoc.patient.R;

/**
 * Binds search_categories: the views its callers use.
 */
public final class SearchCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout searchCategoriesLayout;

  @NonNull
  public final TextInputEditText etSearchCategories;

  private SearchCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout searchCategoriesLayout,
      @NonNull TextInputEditText etSearchCategories) {
    this.rootView = rootView;
    this.searchCategoriesLayout = searchCategoriesLayout;
    this.etSearchCategories = etSearchCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent here only supplies layout params. Attaching, if asked for, happens afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order and stop at the first null, so the exception names just one
    // id; search_categories_layout wins when both are missing. The LinearLayout cast runs only
    // after both views are found, so a missing view is reported before a wrong root type.
    missingId: {
      id = R.id.search_categories_layout;
      TextInputLayout searchCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoriesLayout == null) {
        break missingId;
      }

      id = R.id.et_search_categories;
      TextInputEditText etSearchCategories = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCategories == null) {
        break missingId;
      }

      return new SearchCategoriesBinding((LinearLayout) rootView, searchCategoriesLayout, etSearchCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
