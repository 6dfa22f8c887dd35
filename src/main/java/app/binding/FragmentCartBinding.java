/*
 * Wraps the eight required views of a layout in typed final fields: an app bar, error area,
 * empty-state group and image, call-to-action area, list and two text views. The static bind
 * method finds them under a given root in field order. It turns three of them into nested bindings
 * (AppBarBinding, ErrorLayoutBinding, ApplyCategoriesBinding) and throws a NullPointerException
 * naming the first id it cannot find. getRoot returns the root bind received.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import analyzes.di.ViewIds;
import common.AppBarBinding;
import common.ApplyCategoriesBinding;
import common.ErrorLayoutBinding;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final Group emptyPlaceholderGroup;

  @NonNull
  public final ImageView emptyCartImage;

  /**
   * The same ApplyCategoriesBinding type as FilterBinding.applyFilterLayout, but built from id
   * layoutCtaButton. Code written against that type can serve both classes.
   */
  @NonNull
  public final ApplyCategoriesBinding ctaLayout;

  @NonNull
  public final RecyclerView cartItemsRecycler;

  @NonNull
  public final MaterialTextView clearCartText;

  /**
   * Filled from id tvNoPopularAnalyzes.
   */
  @NonNull
  public final MaterialTextView noPopularText;

  /**
   * Stores the arguments without checking them. The order must match the call at the end of bind.
   */
  public FragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull Group emptyPlaceholderGroup, @NonNull ImageView emptyCartImage,
      @NonNull ApplyCategoriesBinding ctaLayout, @NonNull RecyclerView cartItemsRecycler,
      @NonNull MaterialTextView clearCartText, @NonNull MaterialTextView noPopularText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorLayout = errorLayout;
    this.emptyPlaceholderGroup = emptyPlaceholderGroup;
    this.emptyCartImage = emptyCartImage;
    this.ctaLayout = ctaLayout;
    this.cartItemsRecycler = cartItemsRecycler;
    this.clearCartText = clearCartText;
    this.noPopularText = noPopularText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a ConstraintLayout root holding every listed id beneath it. A found view of an
   * unexpected class throws ClassCastException at its typed local.
   */
  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Returning inside the block is the success path. Falling out of it means a break, with id
    // left on the failed lookup. For example, if the view with id layoutCtaButton is absent, the
    // error names ViewIds.layoutCtaButton, and the lists and texts after it are never searched.
    missingId: {
      id = ViewIds.appbarLayout;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // The nested bind sees only a found view. appBarLayout here is a nested binding, while
      // errorLayout names the raw view and errorLayoutBinding its wrapper.
      AppBarBinding appBarLayout = AppBarBinding.bind(appbarLayout);

      id = ViewIds.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding errorLayoutBinding = ErrorLayoutBinding.bind(errorLayout);

      id = ViewIds.grEmptyPlaceholder;
      Group emptyPlaceholderGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholderGroup == null) {
        break missingId;
      }

      id = ViewIds.ivEmptyCart;
      ImageView emptyCartImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartImage == null) {
        break missingId;
      }

      id = ViewIds.layoutCtaButton;
      View layoutCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtaButton == null) {
        break missingId;
      }
      ApplyCategoriesBinding ctaLayout = ApplyCategoriesBinding.bind(layoutCtaButton);

      id = ViewIds.rvCartItems;
      RecyclerView cartItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsRecycler == null) {
        break missingId;
      }

      id = ViewIds.tvClearCart;
      MaterialTextView clearCartText = ViewBindings.findChildViewById(rootView, id);
      if (clearCartText == null) {
        break missingId;
      }

      id = ViewIds.tvNoPopularAnalyzes;
      MaterialTextView noPopularText = ViewBindings.findChildViewById(rootView, id);
      if (noPopularText == null) {
        break missingId;
      }

      return new FragmentCartBinding((ConstraintLayout) rootView, appBarLayout, errorLayoutBinding,
          emptyPlaceholderGroup, emptyCartImage, ctaLayout, cartItemsRecycler, clearCartText,
          noPopularText);
    }
    // Resolves id to its resource name for the message. It throws Resources.NotFoundException if
    // no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
