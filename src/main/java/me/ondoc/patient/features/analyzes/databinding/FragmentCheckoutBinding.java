/*
 * Gives typed access to the views of the fragment_checkout layout. Four of its entries (app bar,
 * payment tabs, summary and call-to-action) are bindings built over sub-views, not the views
 * themselves. inflate creates the layout and passes its root to bind. bind checks all six ids
 * first and builds the nested bindings only in the final constructor call, after every lookup has
 * passed.
 */
package me.ondoc.patient.features.analyzes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.CartTotalPriceBinding;
import common.AppBarBinding;
import common.ApplyCategoriesBinding;
import me.ondoc.patient.R;
import ui.TabsBinding;

/**
 * Binds fragment_checkout: the views its callers use.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * The top-level view, returned by getRoot; bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appbarLayout;

  @NonNull
  public final TabsBinding paymentMethods;

  @NonNull
  public final TextView tvSinglePaymentMethod;

  @NonNull
  public final TextView layoutGettingTestedLocation;

  @NonNull
  public final CartTotalPriceBinding summary;

  @NonNull
  public final ApplyCategoriesBinding layoutCtaButton;

  private FragmentCheckoutBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appbarLayout,
      @NonNull TabsBinding paymentMethods, @NonNull TextView tvSinglePaymentMethod,
      @NonNull TextView layoutGettingTestedLocation, @NonNull CartTotalPriceBinding summary,
      @NonNull ApplyCategoriesBinding layoutCtaButton) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.paymentMethods = paymentMethods;
    this.tvSinglePaymentMethod = tvSinglePaymentMethod;
    this.layoutGettingTestedLocation = layoutGettingTestedLocation;
    this.summary = summary;
    this.layoutCtaButton = layoutCtaButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the returned view is the layout root rather than parent, then
   * adds it only when asked. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently tried id, so a break reports the first one missing; no
    // nested binding has been built at that point.
    missingId: {
      id = R.id.appbarLayout;
      // Sub-views that are wrapped later stay plain View locals until the return statement.
      View appbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutView == null) {
        break missingId;
      }
      id = R.id.payment_methods;
      View paymentMethodsView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsView == null) {
        break missingId;
      }
      id = R.id.tv_single_payment_method;
      TextView tvSinglePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglePaymentMethod == null) {
        break missingId;
      }
      id = R.id.layout_getting_tested_location;
      TextView layoutGettingTestedLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutGettingTestedLocation == null) {
        break missingId;
      }
      id = R.id.summary;
      View summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }
      id = R.id.layout_cta_button;
      View layoutCtaButtonView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtaButtonView == null) {
        break missingId;
      }
      // The four nested bind calls run left to right as constructor arguments, after every null
      // check has passed. The cast requires a LinearLayout root.
      return new FragmentCheckoutBinding((LinearLayout) rootView, AppBarBinding.bind(appbarLayoutView),
          TabsBinding.bind(paymentMethodsView), tvSinglePaymentMethod, layoutGettingTestedLocation,
          CartTotalPriceBinding.bind(summaryView), ApplyCategoriesBinding.bind(layoutCtaButtonView));
    }
    // Reached only by a break; the id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
