/*
 * Builds a typed handle on a LinearLayout screen layout with twenty-eight named views, three of
 * them wrapped in their own bindings. inflate creates the tree and hands it to bind. bind searches
 * for each id in a fixed order, keeping the current id in one local, so the first miss breaks out
 * of a labeled block and is reported by resource name. Only when every lookup succeeds is the
 * constructor called, so no public field of a built binding is null. AppBarBinding,
 * DoctorSearchEmptyStateBinding and DoctorSearchLoadingBinding are bound from views found here,
 * and anything they throw passes straight out of this bind.
 */
package me.ondoc.patient.features.doctor.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import common.AppBarBinding;

import me.ondoc.patient.R;

/**
 * Binds fragment_doctor_search: the views its callers use.
 */
public final class FragmentDoctorSearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the appbar_layout view; the views inside the app bar are reached
   * through it.
   */
  @NonNull
  public final AppBarBinding appbarLayout;

  /**
   * Typed as plain View, not as a button, so callers needing button methods must cast it.
   */
  @NonNull
  public final View btnAddNewDoctor;

  @NonNull
  public final TextInputEditText etSearchInput;

  /**
   * Typed as plain View, so callers only get View methods such as setVisibility on it.
   */
  @NonNull
  public final View grNoResultsPlaceholder;

  @NonNull
  public final ImageView ivClear;

  /**
   * Built by DoctorSearchEmptyStateBinding.bind, so its button is reached as
   * layoutEmptyState.btnAddNewDoctor.
   */
  @NonNull
  public final DoctorSearchEmptyStateBinding layoutEmptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final MaterialTextView tvEmptyText;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final View inputBackground;

  @NonNull
  public final View searchBarBackground;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final View layoutBottomBar;

  /**
   * Holds the very object found for et_search_input, the same view as etSearchInput.
   */
  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivSortButton;

  @NonNull
  public final ImageView ivFilterButton;

  @NonNull
  public final ImageView ivFilterButtonWithTitle;

  @NonNull
  public final MaterialButton btnAppointmentTypeFilter;

  @NonNull
  public final View layoutBottomBarShim;

  /**
   * Built by DoctorSearchLoadingBinding.bind, so the reload button is reached as
   * loadingLayout.btnReload.
   */
  @NonNull
  public final DoctorSearchLoadingBinding loadingLayout;

  @NonNull
  public final View vFilterIndicator;

  @NonNull
  public final View vFilterIndicatorWithTitle;

  /**
   * Private, so instances come only from bind, after every lookup has passed; arguments arrive in
   * field order.
   */
  private FragmentDoctorSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appbarLayout,
      @NonNull View btnAddNewDoctor,
      @NonNull TextInputEditText etSearchInput,
      @NonNull View grNoResultsPlaceholder,
      @NonNull ImageView ivClear,
      @NonNull DoctorSearchEmptyStateBinding layoutEmptyState,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvSearchResults,
      @NonNull MaterialTextView tvEmptyText,
      @NonNull TextInputLayout searchLayout,
      @NonNull View inputBackground,
      @NonNull View searchBarBackground,
      @NonNull TabLayout tabsLayout,
      @NonNull View layoutBottomBar,
      @NonNull TextInputEditText etSearch,
      @NonNull TextView tvFirst,
      @NonNull TextView tvSecond,
      @NonNull TextView tvThird,
      @NonNull TextView tvDate,
      @NonNull TextView tvTime,
      @NonNull ImageView ivSortButton,
      @NonNull ImageView ivFilterButton,
      @NonNull ImageView ivFilterButtonWithTitle,
      @NonNull MaterialButton btnAppointmentTypeFilter,
      @NonNull View layoutBottomBarShim,
      @NonNull DoctorSearchLoadingBinding loadingLayout,
      @NonNull View vFilterIndicator,
      @NonNull View vFilterIndicatorWithTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnAddNewDoctor = btnAddNewDoctor;
    this.etSearchInput = etSearchInput;
    this.grNoResultsPlaceholder = grNoResultsPlaceholder;
    this.ivClear = ivClear;
    this.layoutEmptyState = layoutEmptyState;
    this.progressBar = progressBar;
    this.rvSearchResults = rvSearchResults;
    this.tvEmptyText = tvEmptyText;
    this.searchLayout = searchLayout;
    this.inputBackground = inputBackground;
    this.searchBarBackground = searchBarBackground;
    this.tabsLayout = tabsLayout;
    this.layoutBottomBar = layoutBottomBar;
    this.etSearch = etSearch;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.ivSortButton = ivSortButton;
    this.ivFilterButton = ivFilterButton;
    this.ivFilterButtonWithTitle = ivFilterButtonWithTitle;
    this.btnAppointmentTypeFilter = btnAppointmentTypeFilter;
    this.layoutBottomBarShim = layoutBottomBarShim;
    this.loadingLayout = loadingLayout;
    this.vFilterIndicator = vFilterIndicator;
    this.vFilterIndicatorWithTitle = vFilterIndicatorWithTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the fragment_doctor_search root rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_doctor_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break carries exactly the id that failed. For
    // example, if tv_first and tv_date are both absent, tv_first is checked first and is the one
    // named in the message.
    missingId: {
      id = R.id.appbar_layout;
      View appbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutView == null) {
        break missingId;
      }
      // Runs only once the view exists; whatever AppBarBinding.bind checks inside that view is its
      // own affair, and its exceptions are not caught here.
      AppBarBinding appbarLayout = AppBarBinding.bind(appbarLayoutView);

      // layout_empty_state also requires a view with this id inside it, and this search covers the
      // whole tree. The view returned is the first match found in child order.
      id = R.id.btn_add_new_doctor;
      View btnAddNewDoctor = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewDoctor == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      // findChildViewById is generic, so assigning its result to a typed local casts it; a view of
      // another class here raises ClassCastException rather than breaking out.
      TextInputEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.gr_no_results_placeholder;
      View grNoResultsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (grNoResultsPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      View layoutEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyStateView == null) {
        break missingId;
      }
      // Throws NullPointerException if btn_add_new_doctor is absent under this view, or
      // ClassCastException if this view is not a LinearLayout.
      DoctorSearchEmptyStateBinding layoutEmptyState = DoctorSearchEmptyStateBinding.bind(layoutEmptyStateView);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      MaterialTextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // The id here is camelCase while most ids in this layout use underscores, so a change on the
      // layout side must match this spelling exactly.
      id = R.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.input_background;
      View inputBackground = ViewBindings.findChildViewById(rootView, id);
      if (inputBackground == null) {
        break missingId;
      }

      id = R.id.search_bar_background;
      View searchBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBackground == null) {
        break missingId;
      }

      id = R.id.tabsLayout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      View layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      // the search box's one field: the search types into it (etSearchInput), the found doctors show their query in it
      id = R.id.et_search_input;
      // This uses the same id as etSearchInput, so it returns that same view. It cannot fail at
      // this point, because a missing et_search_input would already have broken out of the block.
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.iv_sort_button;
      ImageView ivSortButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSortButton == null) {
        break missingId;
      }

      id = R.id.iv_filter_button;
      ImageView ivFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterButton == null) {
        break missingId;
      }

      id = R.id.iv_filter_button_with_title;
      ImageView ivFilterButtonWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterButtonWithTitle == null) {
        break missingId;
      }

      id = R.id.btn_appointment_type_filter;
      MaterialButton btnAppointmentTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnAppointmentTypeFilter == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar_shim;
      View layoutBottomBarShim = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBarShim == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // DoctorSearchLoadingBinding.bind searches with plain findViewById and casts this view to
      // FrameLayout.
      DoctorSearchLoadingBinding loadingLayout = DoctorSearchLoadingBinding.bind(loadingLayoutView);

      id = R.id.v_filter_indicator;
      View vFilterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vFilterIndicator == null) {
        break missingId;
      }

      id = R.id.v_filter_indicator_with_title;
      View vFilterIndicatorWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (vFilterIndicatorWithTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeed. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentDoctorSearchBinding((LinearLayout) rootView, appbarLayout, btnAddNewDoctor, etSearchInput, grNoResultsPlaceholder, ivClear, layoutEmptyState, progressBar, rvSearchResults, tvEmptyText, searchLayout, inputBackground, searchBarBackground, tabsLayout, layoutBottomBar, etSearch, tvFirst, tvSecond, tvThird, tvDate, tvTime, ivSortButton, ivFilterButton, ivFilterButtonWithTitle, btnAppointmentTypeFilter, layoutBottomBarShim, loadingLayout, vFilterIndicator, vFilterIndicatorWithTitle);
    }
    // getResourceName gives the package-qualified name, of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though a view is missing, so handlers that
    // catch by type must expect that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
