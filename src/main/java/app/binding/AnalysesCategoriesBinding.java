/*
 * Wraps an inflated analyses-categories screen root and keeps typed references to its required
 * children, so callers avoid repeated id lookups. Callers pass an already inflated root to bind,
 * which looks up six children by id in a fixed order. It wraps the three included layouts (app
 * bar, error layout, apply-categories block) in their own bindings and hands everything to the
 * constructor. A missing child stops the lookup and raises an exception naming its resource id, so
 * a returned instance has every field set. Only bind is offered, so the layout must be inflated
 * before it is called.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import analyzes.di.ViewIds;
import common.AppBarBinding;
import common.ApplyCategoriesBinding;
import common.ErrorLayoutBinding;

public final class AnalysesCategoriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView analysesCategories;

  /**
   * Included layouts are held as their own bindings, so their children are reached as appBar.x
   * rather than found again by id.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ApplyCategoriesBinding applyCategories;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  @NonNull
  public final MaterialTextView tvClearCategories;

  /**
   * The parameters come in a different order from the field declarations, and bind passes them by
   * position, so the two must change together.
   */
  public AnalysesCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull ApplyCategoriesBinding applyCategories, @NonNull RecyclerView analysesCategories,
      @NonNull SwipeRefreshLayout refreshContainer,
      @NonNull MaterialTextView tvClearCategories) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorLayout = errorLayout;
    this.applyCategories = applyCategories;
    this.analysesCategories = analysesCategories;
    this.refreshContainer = refreshContainer;
    this.tvClearCategories = tvClearCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalysesCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only the first missing view is reported; views after it are not checked until it is present.
    missingId: {
      id = ViewIds.appbarLayout;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // The include is bound right away, so a failure inside AppBarBinding.bind surfaces before
      // the remaining children are checked.
      AppBarBinding binding_appbarLayout = AppBarBinding.bind(appbarLayout);

      id = ViewIds.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = ViewIds.layoutApplyCategories;
      View layoutApplyCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyCategories == null) {
        break missingId;
      }
      ApplyCategoriesBinding binding_layoutApplyCategories = ApplyCategoriesBinding.bind(layoutApplyCategories);

      id = ViewIds.rvAnalyzesCategories;
      RecyclerView rvAnalyzesCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvAnalyzesCategories == null) {
        break missingId;
      }

      id = ViewIds.srContainer;
      SwipeRefreshLayout srContainer = ViewBindings.findChildViewById(rootView, id);
      if (srContainer == null) {
        break missingId;
      }

      id = ViewIds.tvClearCategories;
      MaterialTextView tvClearCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCategories == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with ClassCastException rather than with the missing-view message.
      return new AnalysesCategoriesBinding((ConstraintLayout) rootView, binding_appbarLayout,
          binding_errorLayout, binding_layoutApplyCategories, rvAnalyzesCategories, srContainer,
          tvClearCategories);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
