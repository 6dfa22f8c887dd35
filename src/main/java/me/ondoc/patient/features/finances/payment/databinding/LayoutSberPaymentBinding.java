/*
 * Gives typed access to the single WebView in layout_sber_payment, whose root must be a
 * LinearLayout. inflate builds the view tree and hands it to bind, which checks that the WebView
 * is there.
 */
package me.ondoc.patient.features.finances.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;

/**
 * Binds layout_sber_payment: the views its callers use.
 */
public final class LayoutSberPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  private LayoutSberPaymentBinding(@NonNull LinearLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSberPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached, so parent only lends layout parameters; attaching is done
    // by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sber_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSberPaymentBinding bind(@NonNull View rootView) {
    // A null root throws at once with the message rootView, before any lookup is made.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This is a plain findViewById search, so the error below names the view by a literal string,
    // not by its resource name.
    WebView webView = rootView.findViewById(R.id.webView);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: webView");
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new LayoutSberPaymentBinding((LinearLayout) rootView, webView);
  }
}
