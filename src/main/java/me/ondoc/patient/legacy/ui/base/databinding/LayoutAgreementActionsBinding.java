/*
 * Wraps the agreement actions layout's root as a binding with no child fields. inflate builds the
 * tree, and bind only checks the root for null and casts it. No child ids are looked up, so
 * nothing but the root itself can be missing.
 */
package me.ondoc.patient.legacy.ui.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;

/**
 * Binds layout_agreement_actions: the views its callers use.
 */
public final class LayoutAgreementActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAgreementActionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgreementActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_agreement_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgreementActionsBinding bind(@NonNull View rootView) {
    // A null root passed from a Java caller fails here with a NullPointerException whose message
    // is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any class other than LinearLayout throws ClassCastException.
    return new LayoutAgreementActionsBinding((LinearLayout) rootView);
  }
}
