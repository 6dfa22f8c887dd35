/*
 * Holds typed references to the views of fragment_code_confirm, so the screen reaches them without
 * its own lookups. inflate creates the view tree and hands it to bind. bind looks up each required
 * child by id in a fixed order and wraps the app bar in its own AppBarBinding. It builds the
 * binding only when all nine children are found. Otherwise it throws with the resource name of the
 * first missing one.
 */
package me.ondoc.patient.libs.phone.email.confirmation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import common.AppBarBinding;
import me.ondoc.patient.R;
import me.ondoc.patient.libs.phone.email.confirmation.ui.SmsCodeView;

/**
 * Binds fragment_code_confirm: the one-time code screen with the code cells, the error text and
 * the resend button with its timer.
 */
public final class FragmentCodeConfirmBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appbarLayout;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvCodeSent;

  @NonNull
  public final SmsCodeView fccSmsView;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final ProgressBar confirmationIndicator;

  @NonNull
  public final MaterialTextView fccTvResendTimer;

  @NonNull
  public final MaterialButton fccBtnResend;

  @NonNull
  public final ProgressBar pbResending;

  /**
   * Private: instances come only from bind, after every view has been checked as non-null.
   */
  private FragmentCodeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appbarLayout,
      @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvCodeSent,
      @NonNull SmsCodeView fccSmsView,
      @NonNull MaterialTextView tvError,
      @NonNull ProgressBar confirmationIndicator,
      @NonNull MaterialTextView fccTvResendTimer,
      @NonNull MaterialButton fccBtnResend,
      @NonNull ProgressBar pbResending) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.tvTitle = tvTitle;
    this.tvCodeSent = tvCodeSent;
    this.fccSmsView = fccSmsView;
    this.tvError = tvError;
    this.confirmationIndicator = confirmationIndicator;
    this.fccTvResendTimer = fccTvResendTimer;
    this.fccBtnResend = fccBtnResend;
    this.pbResending = pbResending;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params and the tree is not
    // added to it here.
    View root = inflater.inflate(R.layout.fragment_code_confirm, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A labelled block: each missing view breaks out to the error below with id still set to the
    // id that failed.
    missingId: {
      id = R.id.appbar_layout;
      View appbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutView == null) {
        break missingId;
      }
      // The app bar is an included layout, so its own binding resolves its inner views.
      AppBarBinding appbarLayout = AppBarBinding.bind(appbarLayoutView);

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_code_sent;
      MaterialTextView tvCodeSent = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeSent == null) {
        break missingId;
      }

      id = R.id.fcc_sms_view;
      SmsCodeView fccSmsView = ViewBindings.findChildViewById(rootView, id);
      if (fccSmsView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.confirmation_indicator;
      ProgressBar confirmationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (confirmationIndicator == null) {
        break missingId;
      }

      id = R.id.fcc_tv_resend_timer;
      MaterialTextView fccTvResendTimer = ViewBindings.findChildViewById(rootView, id);
      if (fccTvResendTimer == null) {
        break missingId;
      }

      id = R.id.fcc_btn_resend;
      MaterialButton fccBtnResend = ViewBindings.findChildViewById(rootView, id);
      if (fccBtnResend == null) {
        break missingId;
      }

      id = R.id.pb_resending;
      ProgressBar pbResending = ViewBindings.findChildViewById(rootView, id);
      if (pbResending == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCodeConfirmBinding((LinearLayout) rootView, appbarLayout, tvTitle, tvCodeSent, fccSmsView, tvError, confirmationIndicator, fccTvResendTimer, fccBtnResend, pbResending);
    }
    // getResourceName gives the package:type/name form, so the message names the missing view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
