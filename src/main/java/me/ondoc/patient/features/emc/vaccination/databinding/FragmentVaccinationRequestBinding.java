/*
 * Gives typed access to a LinearLayout layout holding an app bar, a tab strip, two
 * ConstraintLayout Groups, a loading-button block, three marker views and a ComposeView. inflate
 * creates the tree and calls bind, which finds ten views in a fixed order and wraps three of them
 * in AppBarBinding, TabsBinding and LoadingButtonBinding. The binding is built only if no view is
 * missing; otherwise the first missing id is reported by resource name in a NullPointerException.
 */
package me.ondoc.patient.features.emc.vaccination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.LoadingButtonBinding;
import common.AppBarBinding;
import ui.TabsBinding;

import me.ondoc.patient.R;

/**
 * Binds fragment_vaccination_request: the views its callers use.
 */
public final class FragmentVaccinationRequestBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appbarLayout;

  /**
   * Nested binding built from the tabs_container view; the tab views are reached through it.
   */
  @NonNull
  public final TabsBinding tabsContainer;

  /**
   * A Group applies its visibility to all views it references, so toggling it shows or hides them
   * together.
   */
  @NonNull
  public final Group grStateForm;

  @NonNull
  public final Group grStateComlete;

  /**
   * Nested binding built from the cta_layout view; the button inside is reached through it.
   */
  @NonNull
  public final LoadingButtonBinding ctaLayout;

  @NonNull
  public final View markerFirst;

  @NonNull
  public final View markerSecond;

  @NonNull
  public final View markerThird;

  /**
   * Hosts Compose content inside this view tree; callers supply that content through setContent.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Private, so instances come only from bind, after every lookup has passed.
   */
  private FragmentVaccinationRequestBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appbarLayout,
      @NonNull TabsBinding tabsContainer,
      @NonNull Group grStateForm,
      @NonNull Group grStateComlete,
      @NonNull LoadingButtonBinding ctaLayout,
      @NonNull View markerFirst,
      @NonNull View markerSecond,
      @NonNull View markerThird,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.tabsContainer = tabsContainer;
    this.grStateForm = grStateForm;
    this.grStateComlete = grStateComlete;
    this.ctaLayout = ctaLayout;
    this.markerFirst = markerFirst;
    this.markerSecond = markerSecond;
    this.markerThird = markerThird;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaccinationRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_vaccination_request, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaccinationRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so a break names the failing view. For example, if
    // tabs_container and marker_first are both missing, tabs_container is reported.
    missingId: {
      id = R.id.appbarLayout;
      View appbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutView == null) {
        break missingId;
      }
      // Called only once the view exists; exceptions from AppBarBinding.bind are not caught.
      AppBarBinding appbarLayout = AppBarBinding.bind(appbarLayoutView);

      id = R.id.tabs_container;
      View tabsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainerView == null) {
        break missingId;
      }
      // TabsBinding.bind does its own checks on this view, and any exception it throws leaves this
      // method as is.
      TabsBinding tabsContainer = TabsBinding.bind(tabsContainerView);

      id = R.id.gr_state_form;
      Group grStateForm = ViewBindings.findChildViewById(rootView, id);
      if (grStateForm == null) {
        break missingId;
      }

      id = R.id.gr_state_comlete;
      Group grStateComlete = ViewBindings.findChildViewById(rootView, id);
      if (grStateComlete == null) {
        break missingId;
      }

      id = R.id.cta_layout;
      View ctaLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayoutView == null) {
        break missingId;
      }
      // Wraps cta_layout only after it is found, so a missing cta_layout gives this method's own
      // message rather than one from LoadingButtonBinding.
      LoadingButtonBinding ctaLayout = LoadingButtonBinding.bind(ctaLayoutView);

      id = R.id.marker_first;
      View markerFirst = ViewBindings.findChildViewById(rootView, id);
      if (markerFirst == null) {
        break missingId;
      }

      id = R.id.marker_second;
      View markerSecond = ViewBindings.findChildViewById(rootView, id);
      if (markerSecond == null) {
        break missingId;
      }

      id = R.id.marker_third;
      View markerThird = ViewBindings.findChildViewById(rootView, id);
      if (markerThird == null) {
        break missingId;
      }

      id = R.id.compose_view;
      // Assigning the generic result casts it to ComposeView, so a view of another class here
      // raises ClassCastException.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentVaccinationRequestBinding((LinearLayout) rootView, appbarLayout, tabsContainer, grStateForm, grStateComlete, ctaLayout, markerFirst, markerSecond, markerThird, composeView);
    }
    // getResourceName yields the package-qualified name of the id saved at the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
