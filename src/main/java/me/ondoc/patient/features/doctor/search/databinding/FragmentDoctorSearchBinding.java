package me.ondoc.patient.features.doctor.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appbarLayout;

  @NonNull
  public final View btnAddNewDoctor;

  @NonNull
  public final TextInputEditText etSearchInput;

  @NonNull
  public final View grNoResultsPlaceholder;

  @NonNull
  public final ImageView ivClear;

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
      @NonNull View layoutBottomBar) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_doctor_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      View appbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutView == null) {
        break missingId;
      }
      AppBarBinding appbarLayout = AppBarBinding.bind(appbarLayoutView);

      id = R.id.btn_add_new_doctor;
      View btnAddNewDoctor = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewDoctor == null) {
        break missingId;
      }

      id = R.id.et_search_input;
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

      return new FragmentDoctorSearchBinding((LinearLayout) rootView, appbarLayout, btnAddNewDoctor, etSearchInput, grNoResultsPlaceholder, ivClear, layoutEmptyState, progressBar, rvSearchResults, tvEmptyText, searchLayout, inputBackground, searchBarBackground, tabsLayout, layoutBottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
