/*
 * Gives typed access to the refund request layout under a LinearLayout root: the app bar, balance
 * text, amount field with its input layout, error text and confirm button. bind looks up the views
 * in a fixed order and fails on the first one missing. The app bar is an included layout, so it is
 * bound through AppBarBinding.bind and kept as that binding rather than as a view.
 */
package me.ondoc.patient.features.refund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import common.AppBarBinding;
import me.ondoc.patient.R;

/**
 * Binds fragment_request_refund: the views its callers use.
 */
public final class FragmentRequestRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding of the included app bar; the app bar's own views are reached through
   * it.
   */
  @NonNull
  public final AppBarBinding appbarLayout;

  @NonNull
  public final TextView balanceText;

  /**
   * The TextInputLayout wrapper is kept apart from amountInput, the editable field inside it, so
   * callers can reach either one.
   */
  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button confirmButton;

  /**
   * This constructor is private, so instances come only from bind, after all six views have been
   * found.
   */
  private FragmentRequestRefundBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appbarLayout, @NonNull TextView balanceText,
      @NonNull TextInputLayout amountInputLayout, @NonNull TextInputEditText amountInput,
      @NonNull TextView errorText, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.balanceText = balanceText;
    this.amountInputLayout = amountInputLayout;
    this.amountInput = amountInput;
    this.errorText = errorText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards if asked, so a non-null parent
    // is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_request_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestRefundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; if every
    // view except errorText exists, the message names errorText.
    missingId: {
      id = R.id.appbarLayout;
      View appbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutView == null) {
        break missingId;
      }
      // AppBarBinding.bind checks the included layout's own views, and throws from there if one is
      // missing, before balanceText is looked up.
      AppBarBinding appbarLayout = AppBarBinding.bind(appbarLayoutView);

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.amountInputLayout;
      TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.amountInput;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // This line is reached only when all six lookups have succeeded; the root must be a
      // LinearLayout, or the cast throws.
      return new FragmentRequestRefundBinding((LinearLayout) rootView, appbarLayout, balanceText,
          amountInputLayout, amountInput, errorText, confirmButton);
    }
    // The message carries the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
