/*
 * Gives the login screen typed access to its views. inflate builds the view tree from the layout
 * and passes it to bind. bind looks up each required child by id, wraps the included loading
 * button in its own binding, and only then calls the private constructor. The first id it cannot
 * find ends the lookup with a NullPointerException that names that id.
 */
package me.ondoc.patient.legacy.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.LoadingButtonBinding;
import me.ondoc.patient.R;

/**
 * Binds fragment_login: the password field, the forgotten-password button and the loading sign-in
 * button.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button flBtnGoToForgotPassword;

  @NonNull
  public final AppCompatEditText flEtPassword;

  @NonNull
  public final LoadingButtonBinding containerLogin;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button flBtnGoToForgotPassword,
      @NonNull AppCompatEditText flEtPassword,
      @NonNull LoadingButtonBinding containerLogin) {
    this.rootView = rootView;
    this.flBtnGoToForgotPassword = flBtnGoToForgotPassword;
    this.flEtPassword = flEtPassword;
    this.containerLogin = containerLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent,
    // and the add is done separately below. When attachToParent is true, parent must not be null,
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view. For
    // example, if the button is present but fl_et_password is not, id is fl_et_password and
    // container_login is never checked.
    missingId: {
      id = R.id.fl_btn_go_to_forgot_password;
      Button flBtnGoToForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (flBtnGoToForgotPassword == null) {
        break missingId;
      }

      id = R.id.fl_et_password;
      AppCompatEditText flEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (flEtPassword == null) {
        break missingId;
      }

      id = R.id.container_login;
      View containerLoginView = ViewBindings.findChildViewById(rootView, id);
      if (containerLoginView == null) {
        break missingId;
      }
      // The included layout's root carries the include's id, so it is found by container_login and
      // then bound by its own binding class.
      LoadingButtonBinding containerLogin = LoadingButtonBinding.bind(containerLoginView);

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentLoginBinding((LinearLayout) rootView, flBtnGoToForgotPassword, flEtPassword, containerLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
