/*
 * Gives the agreement confirmation screen typed access to its form fields, its agreement web view
 * and two included layouts. inflate builds the tree and hands it to bind. bind checks nine
 * children in order and wraps each included root in its own binding class before calling the
 * private constructor. The first child it cannot find stops the lookup and throws a
 * NullPointerException naming that id.
 */
package me.ondoc.patient.legacy.ui.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.databinding.LoadingButtonBinding;
import io.square1.richtextlib.ui.web.WrapContentWebView;

import me.ondoc.patient.R;

/**
 * Binds fragment_agreement_confirm: the agreement text with the accept button that shows progress
 * while the acceptance is sent.
 */
public final class FragmentAgreementConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout facContainerCity;

  @NonNull
  public final EditText facEtAddress;

  @NonNull
  public final EditText facEtCity;

  @NonNull
  public final EditText facEtName;

  @NonNull
  public final EditText facEtPhoneNumber;

  @NonNull
  public final ImageView facIvLocation;

  @NonNull
  public final WrapContentWebView facWvAgreement;

  /**
   * Holds the binding of the included loading button, built from the include's root rather than
   * from a direct child view.
   */
  @NonNull
  public final LoadingButtonBinding agreeButtonWithProgress;

  /**
   * Holds the binding of the included actions layout. Its field is named layout, but it is looked
   * up by the id layout_agreement_actions.
   */
  @NonNull
  public final LayoutAgreementActionsBinding layout;

  private FragmentAgreementConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout facContainerCity,
      @NonNull EditText facEtAddress,
      @NonNull EditText facEtCity,
      @NonNull EditText facEtName,
      @NonNull EditText facEtPhoneNumber,
      @NonNull ImageView facIvLocation,
      @NonNull WrapContentWebView facWvAgreement,
      @NonNull LoadingButtonBinding agreeButtonWithProgress,
      @NonNull LayoutAgreementActionsBinding layout) {
    this.rootView = rootView;
    this.facContainerCity = facContainerCity;
    this.facEtAddress = facEtAddress;
    this.facEtCity = facEtCity;
    this.facEtName = facEtName;
    this.facEtPhoneNumber = facEtPhoneNumber;
    this.facIvLocation = facIvLocation;
    this.facWvAgreement = facWvAgreement;
    this.agreeButtonWithProgress = agreeButtonWithProgress;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so parent only provides layout params. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_agreement_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing view. For
    // example, if the first six views are present and fac_wv_agreement is not, the message names
    // fac_wv_agreement and neither include is checked.
    missingId: {
      id = R.id.fac_container_city;
      TextInputLayout facContainerCity = ViewBindings.findChildViewById(rootView, id);
      if (facContainerCity == null) {
        break missingId;
      }

      id = R.id.fac_et_address;
      EditText facEtAddress = ViewBindings.findChildViewById(rootView, id);
      if (facEtAddress == null) {
        break missingId;
      }

      id = R.id.fac_et_city;
      EditText facEtCity = ViewBindings.findChildViewById(rootView, id);
      if (facEtCity == null) {
        break missingId;
      }

      id = R.id.fac_et_name;
      EditText facEtName = ViewBindings.findChildViewById(rootView, id);
      if (facEtName == null) {
        break missingId;
      }

      id = R.id.fac_et_phone_number;
      EditText facEtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (facEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.fac_iv_location;
      ImageView facIvLocation = ViewBindings.findChildViewById(rootView, id);
      if (facIvLocation == null) {
        break missingId;
      }

      id = R.id.fac_wv_agreement;
      // The generic lookup is cast to WrapContentWebView on assignment. A view of another class
      // under this id therefore throws ClassCastException instead of breaking out.
      WrapContentWebView facWvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (facWvAgreement == null) {
        break missingId;
      }

      id = R.id.agree_button_with_progress;
      View agreeButtonWithProgressView = ViewBindings.findChildViewById(rootView, id);
      if (agreeButtonWithProgressView == null) {
        break missingId;
      }
      // Only the include's root is checked here. LoadingButtonBinding.bind then builds
      // agreeButtonWithProgress from that root.
      LoadingButtonBinding agreeButtonWithProgress = LoadingButtonBinding.bind(agreeButtonWithProgressView);

      // This include is found by layout_agreement_actions and later stored in the field named
      // layout.
      id = R.id.layout_agreement_actions;
      View layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }
      LayoutAgreementActionsBinding layout = LayoutAgreementActionsBinding.bind(layoutView);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentAgreementConfirmBinding((LinearLayout) rootView, facContainerCity, facEtAddress, facEtCity, facEtName, facEtPhoneNumber, facIvLocation, facWvAgreement, agreeButtonWithProgress, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
