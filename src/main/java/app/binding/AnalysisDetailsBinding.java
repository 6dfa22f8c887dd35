/*
 * Binds an analysis-details screen. bind takes an inflated root and looks up six required children
 * by id. It turns five of them (app bar, error layout, add-to-cart, details and details-shim
 * blocks) into nested bindings and keeps the NestedScrollView as a plain view. Lookups run in a
 * fixed order and the first absent id aborts with an exception naming it, so the constructor runs
 * only when all are present. Only bind is offered, so inflation happens before it is called.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import analyzes.di.ViewIds;
import common.AppBarBinding;
import common.ErrorLayoutBinding;

public final class AnalysisDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final AddToCartBinding addToCart;

  @NonNull
  public final ShowcaseBinding details;

  @NonNull
  public final DetailsShimBinding detailsShim;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The constructor takes error layout before add-to-cart, unlike the field order; keep bind's
   * call in step with this list.
   */
  public AnalysisDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull ErrorLayoutBinding errorLayout, @NonNull AddToCartBinding addToCart,
      @NonNull ShowcaseBinding details, @NonNull DetailsShimBinding detailsShim,
      @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.addToCart = addToCart;
    this.details = details;
    this.detailsShim = detailsShim;
    this.errorLayout = errorLayout;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalysisDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A labeled block replaces a chain of early returns: each failed check jumps to the single
    // failure path below.
    missingId: {
      id = ViewIds.appbarLayout;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      AppBarBinding binding_appbarLayout = AppBarBinding.bind(appbarLayout);

      id = ViewIds.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = ViewIds.layoutAddToCart;
      View layoutAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToCart == null) {
        break missingId;
      }
      AddToCartBinding binding_layoutAddToCart = AddToCartBinding.bind(layoutAddToCart);

      id = ViewIds.layoutDetails;
      View layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }
      // The details include is bound as ShowcaseBinding, so the included layout must match what
      // that binding's own bind expects.
      ShowcaseBinding binding_layoutDetails = ShowcaseBinding.bind(layoutDetails);

      id = ViewIds.layoutDetailsShim;
      View layoutDetailsShim = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsShim == null) {
        break missingId;
      }
      DetailsShimBinding binding_layoutDetailsShim = DetailsShimBinding.bind(layoutDetailsShim);

      id = ViewIds.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Reaching this return means every lookup succeeded; the cast requires the inflated root to
      // be a ConstraintLayout.
      return new AnalysisDetailsBinding((ConstraintLayout) rootView, binding_appbarLayout,
          binding_errorLayout, binding_layoutAddToCart, binding_layoutDetails,
          binding_layoutDetailsShim, nestedScrollView);
    }
    // Only a break gets here, so the resource-name lookup runs on the failure path alone and
    // successful binds never touch resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
