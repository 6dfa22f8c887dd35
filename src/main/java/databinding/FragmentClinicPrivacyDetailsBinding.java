/*
 * Wraps fragment_clinic_privacy_details, exposing its root LinearLayout, a RecyclerView and two
 * included layouts kept as nested bindings rather than views. bind finds each included root by id
 * and hands it to that layout's own bind. Callers therefore reach the app bar and error views
 * through appbarLayout and state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.AppBarBinding;
import me.ondoc.patient.libs.country.prefix.databinding.LayoutErrorBinding;

import me.ondoc.patient.R;

/**
 * Binds fragment_clinic_privacy_details: the views its callers use.
 */
public final class FragmentClinicPrivacyDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View. Its root is the view found under the appbarLayout id, whose
   * camelCase spelling bind must match exactly.
   */
  @NonNull
  public final AppBarBinding appbarLayout;

  @NonNull
  public final LayoutErrorBinding state;

  @NonNull
  public final RecyclerView rvPrivacyDetails;

  private FragmentClinicPrivacyDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appbarLayout,
      @NonNull LayoutErrorBinding state,
      @NonNull RecyclerView rvPrivacyDetails) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.state = state;
    this.rvPrivacyDetails = rvPrivacyDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClinicPrivacyDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_clinic_privacy_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClinicPrivacyDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      View appbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutView == null) {
        break missingId;
      }
      // This nested bind runs before the state and rv_privacy_details lookups, so anything it
      // throws surfaces before those ids are checked.
      AppBarBinding appbarLayout = AppBarBinding.bind(appbarLayoutView);

      id = R.id.state;
      // The local is named stateView so that state can hold the LayoutErrorBinding built from it.
      View stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }
      LayoutErrorBinding state = LayoutErrorBinding.bind(stateView);

      id = R.id.rv_privacy_details;
      RecyclerView rvPrivacyDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivacyDetails == null) {
        break missingId;
      }

      return new FragmentClinicPrivacyDetailsBinding((LinearLayout) rootView, appbarLayout, state, rvPrivacyDetails);
    }
    // The message can name only ids looked up in this block: whichever of the three was assigned
    // last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
