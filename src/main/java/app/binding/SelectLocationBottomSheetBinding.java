/*
 * Binds the location-selection bottom sheet. inflate inflates the sheet layout, and bind fetches
 * seven required children: an error layout and a no-results block, each wrapped in its own
 * binding, plus a search input, a TextInputLayout, a pull handle, a title and the station list.
 * Lookups go in a fixed order, and the first absent id aborts bind with an exception naming it.
 * The object only holds references, so callers fill the list and handle input.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import analyzes.di.LayoutIds;
import analyzes.di.ViewIds;
import common.ErrorLayoutBinding;

public final class SelectLocationBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  /**
   * The edit text and searchLayout are separate fields with separate lookups; bind finds the edit
   * text first.
   */
  @NonNull
  public final TextInputEditText etSearchInput;

  /**
   * Held as NoResultsBinding, so its children are reached through that binding instead of by id
   * here.
   */
  @NonNull
  public final NoResultsBinding noResults;

  @NonNull
  public final ImageView pullView;

  @NonNull
  public final RecyclerView rvStations;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final MaterialTextView title;

  public SelectLocationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorLayoutBinding errorLayout, @NonNull TextInputEditText etSearchInput,
      @NonNull NoResultsBinding noResults, @NonNull ImageView pullView,
      @NonNull RecyclerView rvStations, @NonNull TextInputLayout searchLayout,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.etSearchInput = etSearchInput;
    this.noResults = noResults;
    this.pullView = pullView;
    this.rvStations = rvStations;
    this.searchLayout = searchLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLocationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the sheet root is returned detached, without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLocationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the sheet itself, not the parent.
    View root = inflater.inflate(LayoutIds.bottom_sheet_select_location, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLocationBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Bound right away, so any failure in ErrorLayoutBinding.bind occurs before the search input
      // is checked.
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = ViewIds.etSearchInput;
      TextInputEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = ViewIds.noResults;
      View noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }
      // The no-results include is bound the same way, before the pull handle is looked up.
      NoResultsBinding binding_noResults = NoResultsBinding.bind(noResults);

      id = ViewIds.pullView;
      ImageView pullView = ViewBindings.findChildViewById(rootView, id);
      if (pullView == null) {
        break missingId;
      }

      id = ViewIds.rvStations;
      RecyclerView rvStations = ViewBindings.findChildViewById(rootView, id);
      if (rvStations == null) {
        break missingId;
      }

      id = ViewIds.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = ViewIds.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the sheet's root element to be a ConstraintLayout.
      return new SelectLocationBottomSheetBinding((ConstraintLayout) rootView, binding_errorLayout,
          etSearchInput, binding_noResults, pullView, rvStations, searchLayout, title);
    }
    // Reached only through a break, with id holding the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
