/*
 * Gives typed access to the views of the fragment_checkout_success layout. The app bar and the
 * call-to-action area are held as nested bindings rather than views. inflate creates the layout
 * and passes its root to bind. bind looks up ten ids in a fixed order, wraps each nested sub-view
 * as soon as it is found, and throws naming the first missing id. Instances are built only by
 * bind, once all lookups succeed.
 */
package me.ondoc.patient.features.analyzes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.AppBarBinding;
import common.ApplyCategoriesBinding;
import me.ondoc.patient.R;

/**
 * Binds fragment_checkout_success: the views its callers use.
 */
public final class FragmentCheckoutSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout must start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appbarLayout;

  @NonNull
  public final TextView tvCheckoutSuccessTitle;

  @NonNull
  public final TextView tvSuccessDetails;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDetails;

  @NonNull
  public final TextView layoutGettingTestedLocation;

  /**
   * A ConstraintLayout Group is a helper, not a parent. Settings such as visibility made on it are
   * applied to the views it references.
   */
  @NonNull
  public final Group grWhereUnderGo;

  /**
   * Both background fields are held as plain View, so they offer only View methods without a cast.
   */
  @NonNull
  public final View bgAppointmentInfo;

  @NonNull
  public final View bgPreparationInfo;

  /**
   * A binding over the layout_cta_button sub-view, not the view itself.
   */
  @NonNull
  public final ApplyCategoriesBinding layoutCtaButton;

  private FragmentCheckoutSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appbarLayout,
      @NonNull TextView tvCheckoutSuccessTitle,
      @NonNull TextView tvSuccessDetails,
      @NonNull TextView tvPrice,
      @NonNull TextView tvPriceDetails,
      @NonNull TextView layoutGettingTestedLocation,
      @NonNull Group grWhereUnderGo,
      @NonNull View bgAppointmentInfo,
      @NonNull View bgPreparationInfo,
      @NonNull ApplyCategoriesBinding layoutCtaButton) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.tvCheckoutSuccessTitle = tvCheckoutSuccessTitle;
    this.tvSuccessDetails = tvSuccessDetails;
    this.tvPrice = tvPrice;
    this.tvPriceDetails = tvPriceDetails;
    this.layoutGettingTestedLocation = layoutGettingTestedLocation;
    this.grWhereUnderGo = grWhereUnderGo;
    this.bgAppointmentInfo = bgAppointmentInfo;
    this.bgPreparationInfo = bgPreparationInfo;
    this.layoutCtaButton = layoutCtaButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so the returned view is the layout root, which bind then searches. Adding
   * it to parent happens only on request and then needs a non-null parent.
   */
  @NonNull
  public static FragmentCheckoutSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if tv_price is missing, the app bar has already been found and bound and the two
    // title and detail texts have been found, so the break reports tv_price's id.
    missingId: {
      id = R.id.appbarLayout;
      View appbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutView == null) {
        break missingId;
      }
      // Built right after its null check, so a failure inside AppBarBinding.bind comes before any
      // later id is checked.
      AppBarBinding appbarLayout = AppBarBinding.bind(appbarLayoutView);

      id = R.id.tv_checkout_success_title;
      TextView tvCheckoutSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tv_success_details;
      TextView tvSuccessDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessDetails == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_details;
      TextView tvPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDetails == null) {
        break missingId;
      }

      id = R.id.layout_getting_tested_location;
      TextView layoutGettingTestedLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutGettingTestedLocation == null) {
        break missingId;
      }

      id = R.id.gr_where_under_go;
      Group grWhereUnderGo = ViewBindings.findChildViewById(rootView, id);
      if (grWhereUnderGo == null) {
        break missingId;
      }

      id = R.id.bg_appointment_info;
      View bgAppointmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (bgAppointmentInfo == null) {
        break missingId;
      }

      id = R.id.bg_preparation_info;
      View bgPreparationInfo = ViewBindings.findChildViewById(rootView, id);
      if (bgPreparationInfo == null) {
        break missingId;
      }

      id = R.id.layout_cta_button;
      View layoutCtaButtonView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtaButtonView == null) {
        break missingId;
      }
      // Wrapped only after its null check passes; this is the last lookup before the instance is
      // built.
      ApplyCategoriesBinding layoutCtaButton = ApplyCategoriesBinding.bind(layoutCtaButtonView);

      // Runs only once all ten ids are found. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new FragmentCheckoutSuccessBinding((LinearLayout) rootView, appbarLayout, tvCheckoutSuccessTitle, tvSuccessDetails, tvPrice, tvPriceDetails, layoutGettingTestedLocation, grWhereUnderGo, bgAppointmentInfo, bgPreparationInfo, layoutCtaButton);
    }
    // Reached only by a break; id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
