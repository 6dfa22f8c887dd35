/*
 * Gives typed access to the 21 required views of a layout: a search input with its wrapper, a
 * recycler, a swipe-refresh container, a toolbar, shimmer placeholders, visibility groups and
 * cart-area views. The static bind method searches under a given root for each id in field order
 * and wraps the error area in an ErrorLayoutBinding. It fails with a NullPointerException naming
 * the first id that is absent. After that, the object only exposes the final references, with
 * getRoot returning the bound root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import analyzes.di.ViewIds;
import common.ErrorLayoutBinding;
import me.ondoc.platform.ui.widgets.ShimmerFrameLayout;

/**
 * Immutable once built. To point at a newly inflated tree, call bind again instead of reusing an
 * old instance.
 */
public final class FragmentAnalyzesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView activeFilterIndicator;

  /**
   * Found under the same appbarLayout id that FilterBinding wraps in an AppBarBinding, but kept
   * here as a plain FrameLayout. The same id therefore yields different field types in the two
   * classes.
   */
  @NonNull
  public final FrameLayout appBarLayout;

  @NonNull
  public final MaterialButton analyzesFilterButton;

  /**
   * Typed as plain View, so any view class with this id passes bind. The same holds for divider,
   * inputBackground, searchBarBackground and searchDivider.
   */
  @NonNull
  public final View cartClickableArea;

  @NonNull
  public final ConstraintLayout cartLayout;

  @NonNull
  public final View divider;

  /**
   * A nested binding made by ErrorLayoutBinding.bind from the view with id errorLayout, reached
   * only once that view is found.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayout;

  /**
   * Filled from id etSearchAnalyzes. searchInputLayout comes from etSearchAnalyzesLayout.
   */
  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchInputLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility to the views it
   * references. Toggling searchGroup or searchShimmerGroup (ids grSearch and grSearchShim)
   * switches a whole set of views at once.
   */
  @NonNull
  public final Group searchGroup;

  @NonNull
  public final Group searchShimmerGroup;

  @NonNull
  public final View inputBackground;

  @NonNull
  public final ImageView cartIcon;

  /**
   * Filled from id rvMainAnalyzes.
   */
  @NonNull
  public final RecyclerView analyzesRecycler;

  /**
   * Both shimmer fields use the ShimmerFrameLayout class from the imported widgets package, not a
   * framework class. Their ids are sAnalyzesFilter and sSearchAnalyzesLayout.
   */
  @NonNull
  public final ShimmerFrameLayout analyzesFilterShimmer;

  @NonNull
  public final ShimmerFrameLayout searchShimmer;

  @NonNull
  public final View searchBarBackground;

  /**
   * Filled from id srContainer.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Filled from id tvCartCounter.
   */
  @NonNull
  public final MaterialTextView cartCounter;

  @NonNull
  public final View searchDivider;

  /**
   * The parameter order must match the call at the end of bind. Several neighbours share a type,
   * such as the two Group and the two ShimmerFrameLayout parameters. Swapping them still compiles
   * but stores the wrong views.
   */
  public FragmentAnalyzesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activeFilterIndicator, @NonNull FrameLayout appBarLayout,
      @NonNull MaterialButton analyzesFilterButton, @NonNull View cartClickableArea,
      @NonNull ConstraintLayout cartLayout, @NonNull View divider,
      @NonNull ErrorLayoutBinding errorLayout, @NonNull TextInputEditText searchInput,
      @NonNull TextInputLayout searchInputLayout, @NonNull Group searchGroup,
      @NonNull Group searchShimmerGroup, @NonNull View inputBackground,
      @NonNull ImageView cartIcon, @NonNull RecyclerView analyzesRecycler,
      @NonNull ShimmerFrameLayout analyzesFilterShimmer, @NonNull ShimmerFrameLayout searchShimmer,
      @NonNull View searchBarBackground, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView cartCounter,
      @NonNull View searchDivider) {
    this.rootView = rootView;
    this.activeFilterIndicator = activeFilterIndicator;
    this.appBarLayout = appBarLayout;
    this.analyzesFilterButton = analyzesFilterButton;
    this.cartClickableArea = cartClickableArea;
    this.cartLayout = cartLayout;
    this.divider = divider;
    this.errorLayout = errorLayout;
    this.searchInput = searchInput;
    this.searchInputLayout = searchInputLayout;
    this.searchGroup = searchGroup;
    this.searchShimmerGroup = searchShimmerGroup;
    this.inputBackground = inputBackground;
    this.cartIcon = cartIcon;
    this.analyzesRecycler = analyzesRecycler;
    this.analyzesFilterShimmer = analyzesFilterShimmer;
    this.searchShimmer = searchShimmer;
    this.searchBarBackground = searchBarBackground;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.cartCounter = cartCounter;
    this.searchDivider = searchDivider;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument, narrowing ViewBinding's View
   * return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a ConstraintLayout root with all 21 ids somewhere beneath it. The lookups run in
   * field order, which also decides which id is reported when several are missing. A typed local
   * holding a view of the wrong class throws ClassCastException rather than counting as missing.
   */
  @NonNull
  public static FragmentAnalyzesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so after a break it names the failed lookup. For
    // example, if the errorLayout view is absent, ErrorLayoutBinding.bind is never called and the
    // message names ViewIds.errorLayout. Later views are not checked.
    missingId: {
      id = ViewIds.activeFilterIndicator;
      ImageView activeFilterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activeFilterIndicator == null) {
        break missingId;
      }

      id = ViewIds.appbarLayout;
      FrameLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = ViewIds.btnAnalyzesFilter;
      MaterialButton analyzesFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (analyzesFilterButton == null) {
        break missingId;
      }

      id = ViewIds.cartClickableArea;
      View cartClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (cartClickableArea == null) {
        break missingId;
      }

      id = ViewIds.cartLayout;
      ConstraintLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Only reached with a non-null view. If any later lookup fails, the nested binding is simply
      // dropped when bind throws.
      ErrorLayoutBinding errorLayoutBinding = ErrorLayoutBinding.bind(errorLayout);

      id = ViewIds.etSearchAnalyzes;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.etSearchAnalyzesLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = ViewIds.grSearch;
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = ViewIds.grSearchShim;
      Group searchShimmerGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchShimmerGroup == null) {
        break missingId;
      }

      id = ViewIds.inputBackground;
      View inputBackground = ViewBindings.findChildViewById(rootView, id);
      if (inputBackground == null) {
        break missingId;
      }

      id = ViewIds.ivCart;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = ViewIds.rvMainAnalyzes;
      RecyclerView analyzesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (analyzesRecycler == null) {
        break missingId;
      }

      id = ViewIds.sAnalyzesFilter;
      ShimmerFrameLayout analyzesFilterShimmer = ViewBindings.findChildViewById(rootView, id);
      if (analyzesFilterShimmer == null) {
        break missingId;
      }

      id = ViewIds.sSearchAnalyzesLayout;
      ShimmerFrameLayout searchShimmer = ViewBindings.findChildViewById(rootView, id);
      if (searchShimmer == null) {
        break missingId;
      }

      id = ViewIds.searchBarBackground;
      View searchBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBackground == null) {
        break missingId;
      }

      id = ViewIds.srContainer;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tvCartCounter;
      MaterialTextView cartCounter = ViewBindings.findChildViewById(rootView, id);
      if (cartCounter == null) {
        break missingId;
      }

      id = ViewIds.vSearchDivider;
      View searchDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchDivider == null) {
        break missingId;
      }

      // The cast of rootView is done only here, after all lookups succeed. A root of another class
      // is reported only when no child is missing.
      return new FragmentAnalyzesBinding((ConstraintLayout) rootView, activeFilterIndicator,
          appbarLayout, analyzesFilterButton, cartClickableArea, cartLayout, divider,
          errorLayoutBinding, searchInput, searchInputLayout, searchGroup, searchShimmerGroup,
          inputBackground, cartIcon, analyzesRecycler, analyzesFilterShimmer, searchShimmer,
          searchBarBackground, refreshLayout, toolbar, cartCounter, searchDivider);
    }
    // getResourceName builds the package:type/entry name shown in the message. If no resource has
    // this id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
