/*
 * Collects typed references to the children of a ConstraintLayout-rooted layout: a search field
 * with its TextInputLayout, a RecyclerView, a clear text view, and four included layouts that each
 * get their own binding. bind walks the given tree once and resolves every id below the root in a
 * fixed order. It then either returns a complete binding or throws, naming the first id it could
 * not find. There is no inflate method, so the caller must supply a view tree that already exists.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import analyzes.di.ViewIds;
import common.AppBarBinding;
import common.ApplyCategoriesBinding;
import common.ErrorLayoutBinding;

/**
 * Every field is final and non-null by contract, so code holding a returned binding never has to
 * check for missing views.
 */
public final class FilterItemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appbar;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final TextInputEditText etSearchInput;

  @NonNull
  public final ApplyCategoriesBinding layoutApplyItems;

  @NonNull
  public final NoResultsBinding noResults;

  @NonNull
  public final RecyclerView rvFilterItems;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final MaterialTextView tvClear;

  public FilterItemsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appbar,
      @NonNull ErrorLayoutBinding errorLayout, @NonNull TextInputEditText etSearchInput,
      @NonNull ApplyCategoriesBinding layoutApplyItems, @NonNull NoResultsBinding noResults,
      @NonNull RecyclerView rvFilterItems, @NonNull TextInputLayout searchLayout,
      @NonNull MaterialTextView tvClear) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.errorLayout = errorLayout;
    this.etSearchInput = etSearchInput;
    this.layoutApplyItems = layoutApplyItems;
    this.noResults = noResults;
    this.rvFilterItems = rvFilterItems;
    this.searchLayout = searchLayout;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the exception code after it can still read
    // the last id tried.
    int id;
    missingId: {
      // The app bar view is looked up under the id appbarLayout, while the field holding its
      // binding is named appbar.
      id = ViewIds.appbarLayout;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      AppBarBinding binding_appbar = AppBarBinding.bind(appbar);

      id = ViewIds.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = ViewIds.etSearchInput;
      // findChildViewById returns the view with this id through an unchecked generic cast. A view
      // of another class carrying this id therefore fails with ClassCastException at this
      // assignment, not with the missing-view message.
      TextInputEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = ViewIds.layoutApplyItems;
      View layoutApplyItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyItems == null) {
        break missingId;
      }
      // The included layout is bound at once, so a missing id inside it throws from this nested
      // bind before the remaining outer lookups run.
      ApplyCategoriesBinding binding_layoutApplyItems = ApplyCategoriesBinding.bind(layoutApplyItems);

      id = ViewIds.noResults;
      View noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }
      NoResultsBinding binding_noResults = NoResultsBinding.bind(noResults);

      id = ViewIds.rvFilterItems;
      RecyclerView rvFilterItems = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterItems == null) {
        break missingId;
      }

      id = ViewIds.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = ViewIds.tvClear;
      MaterialTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a ConstraintLayout fails only after all
      // eight children have been resolved.
      return new FilterItemsBinding((ConstraintLayout) rootView, binding_appbar,
          binding_errorLayout, etSearchInput, binding_layoutApplyItems, binding_noResults,
          rvFilterItems, searchLayout, tvClear);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry, and that
    // exception would then replace the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
