/*
 * Holds typed references to the views of the fragment_analyzes_details layout. inflate builds the
 * view tree and hands it to bind. bind looks up each required id under the root, wraps the
 * included layouts in their own binding classes, and passes everything to the private constructor.
 * If any id is absent, bind throws and names the first missing id in the order checked, so a
 * partly filled binding is never returned.
 */
package me.ondoc.patient.features.analyzes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.AddToCartBinding;
import app.binding.DetailsShimBinding;
import app.binding.ShowcaseBinding;
import common.AppBarBinding;
import common.ErrorLayoutBinding;

import me.ondoc.patient.R;

/**
 * Binds fragment_analyzes_details: the views its callers use.
 */
public final class FragmentAnalyzesDetailsBinding implements ViewBinding {
  /**
   * The inflated layout's root; it has to be a ConstraintLayout, because bind casts it to one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * appbarLayout, layoutDetails, layoutShimmer, layoutCart and layoutError are bindings built over
   * the view found for each id; the other fields hold the views as found.
   */
  @NonNull
  public final AppBarBinding appbarLayout;

  /**
   * errorLayout holds the view with id errorLayout, while layoutError binds the view with id
   * layout_error; the two are looked up separately.
   */
  @NonNull
  public final View errorLayout;

  @NonNull
  public final View layoutAddToCart;

  @NonNull
  public final ShowcaseBinding layoutDetails;

  @NonNull
  public final View layoutDetailsShim;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View rbInterpretationDescription;

  @NonNull
  public final View rbTabDescription;

  @NonNull
  public final View rbTabIndicationsDescription;

  @NonNull
  public final View rbTabPreparationDescription;

  @NonNull
  public final View rbTabWhereToTake;

  @NonNull
  public final DetailsShimBinding layoutShimmer;

  @NonNull
  public final AddToCartBinding layoutCart;

  @NonNull
  public final ErrorLayoutBinding layoutError;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private FragmentAnalyzesDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appbarLayout,
      @NonNull View errorLayout,
      @NonNull View layoutAddToCart,
      @NonNull ShowcaseBinding layoutDetails,
      @NonNull View layoutDetailsShim,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull View rbInterpretationDescription,
      @NonNull View rbTabDescription,
      @NonNull View rbTabIndicationsDescription,
      @NonNull View rbTabPreparationDescription,
      @NonNull View rbTabWhereToTake,
      @NonNull DetailsShimBinding layoutShimmer,
      @NonNull AddToCartBinding layoutCart,
      @NonNull ErrorLayoutBinding layoutError) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.errorLayout = errorLayout;
    this.layoutAddToCart = layoutAddToCart;
    this.layoutDetails = layoutDetails;
    this.layoutDetailsShim = layoutDetailsShim;
    this.nestedScrollView = nestedScrollView;
    this.rbInterpretationDescription = rbInterpretationDescription;
    this.rbTabDescription = rbTabDescription;
    this.rbTabIndicationsDescription = rbTabIndicationsDescription;
    this.rbTabPreparationDescription = rbTabPreparationDescription;
    this.rbTabWhereToTake = rbTabWhereToTake;
    this.layoutShimmer = layoutShimmer;
    this.layoutCart = layoutCart;
    this.layoutError = layoutError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent. The view is inflated unattached, then added to
   * the parent, and bind runs on it either way.
   */
  @NonNull
  public static FragmentAnalyzesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without attaching
    // the view.
    View root = inflater.inflate(R.layout.fragment_analyzes_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required id is missing, and ClassCastException when the
   * root is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentAnalyzesDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if rbTabDescription is absent, the checks before it pass and id equals
    // R.id.rbTabDescription at the throw.
    missingId: {
      id = R.id.appbarLayout;
      View appbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutView == null) {
        break missingId;
      }
      // The included layout is wrapped only after its root view was found.
      AppBarBinding appbarLayout = AppBarBinding.bind(appbarLayoutView);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.layoutAddToCart;
      View layoutAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToCart == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      View layoutDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsView == null) {
        break missingId;
      }
      ShowcaseBinding layoutDetails = ShowcaseBinding.bind(layoutDetailsView);

      id = R.id.layoutDetailsShim;
      View layoutDetailsShim = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsShim == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // findChildViewById is generic, so its result is assigned straight to the NestedScrollView
      // type.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rbInterpretationDescription;
      View rbInterpretationDescription = ViewBindings.findChildViewById(rootView, id);
      if (rbInterpretationDescription == null) {
        break missingId;
      }

      id = R.id.rbTabDescription;
      View rbTabDescription = ViewBindings.findChildViewById(rootView, id);
      if (rbTabDescription == null) {
        break missingId;
      }

      id = R.id.rbTabIndicationsDescription;
      View rbTabIndicationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (rbTabIndicationsDescription == null) {
        break missingId;
      }

      id = R.id.rbTabPreparationDescription;
      View rbTabPreparationDescription = ViewBindings.findChildViewById(rootView, id);
      if (rbTabPreparationDescription == null) {
        break missingId;
      }

      id = R.id.rbTabWhereToTake;
      View rbTabWhereToTake = ViewBindings.findChildViewById(rootView, id);
      if (rbTabWhereToTake == null) {
        break missingId;
      }

      id = R.id.layout_shimmer;
      View layoutShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerView == null) {
        break missingId;
      }
      DetailsShimBinding layoutShimmer = DetailsShimBinding.bind(layoutShimmerView);

      id = R.id.layout_cart;
      View layoutCartView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartView == null) {
        break missingId;
      }
      AddToCartBinding layoutCart = AddToCartBinding.bind(layoutCartView);

      id = R.id.layout_error;
      View layoutErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorView == null) {
        break missingId;
      }
      ErrorLayoutBinding layoutError = ErrorLayoutBinding.bind(layoutErrorView);

      // Reached only when all fourteen lookups succeeded.
      return new FragmentAnalyzesDetailsBinding((ConstraintLayout) rootView, appbarLayout, errorLayout, layoutAddToCart, layoutDetails, layoutDetailsShim, nestedScrollView, rbInterpretationDescription, rbTabDescription, rbTabIndicationsDescription, rbTabPreparationDescription, rbTabWhereToTake, layoutShimmer, layoutCart, layoutError);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
