/*
 * Gives the insurance-call bottom sheet typed access to its two buttons. Either inflate overload
 * builds the tree and passes it to bind. bind requires both buttons, checked in order, before
 * calling the private constructor. A missing button throws a NullPointerException naming its id.
 */
package me.ondoc.patient.legacy.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds bottom_sheet_insurance_call: the views its callers use.
 */
public final class BottomSheetInsuranceCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button phoneButton;

  @NonNull
  public final Button additionalPhoneButton;

  private BottomSheetInsuranceCallBinding(@NonNull LinearLayout rootView, @NonNull Button phoneButton,
      @NonNull Button additionalPhoneButton) {
    this.rootView = rootView;
    this.phoneButton = phoneButton;
    this.additionalPhoneButton = additionalPhoneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static BottomSheetInsuranceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInsuranceCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_insurance_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInsuranceCallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If phoneButton is found but additionalPhoneButton is not, id stays on additionalPhoneButton
    // and the message names it.
    missingId: {
      id = R.id.phoneButton;
      Button phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.additionalPhoneButton;
      Button additionalPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalPhoneButton == null) {
        break missingId;
      }

      return new BottomSheetInsuranceCallBinding((LinearLayout) rootView, phoneButton, additionalPhoneButton);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
