/*
 * Gives typed access to the sign-in layout under a LinearLayout root. Its views are an
 * illustration, the tabs, the phone prefix and phone number fields with their input layouts, and
 * the email field. They also include the continue button, the ESIA, help and language buttons, the
 * production switch and the app version text. The tabs and the continue button come from included
 * layouts and are kept as their own bindings, TabsBinding and LoadingButtonBinding, not as views.
 * bind looks up the views in declaration order and throws on the first one missing, naming its
 * resource.
 */
package me.ondoc.patient.legacy.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.LoadingButtonBinding;
import me.ondoc.patient.R;
import ui.TabsBinding;

/**
 * Binds fragment_auth: the sign-in screen with phone and email tabs, the continue button and the
 * support, ESIA, language and server switches.
 */
public final class FragmentAuthBinding implements ViewBinding {
  /**
   * The root returned by getRoot, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView illustration;

  /**
   * Holds the nested binding of the included tabs layout; the tab views are reached through it.
   */
  @NonNull
  public final TabsBinding tabs;

  /**
   * authPhonePrefix is the input layout and authPhonePrefixInput is the field inside it; authPhone
   * and authEmail follow the same split with their Input fields.
   */
  @NonNull
  public final TextInputLayout authPhonePrefix;

  @NonNull
  public final TextInputEditText authPhonePrefixInput;

  /**
   * prefixShim is typed only as View; it is found by id like the rest, but the binding gives it no
   * more specific type.
   */
  @NonNull
  public final View prefixShim;

  /**
   * prefixIv is an image view, separate from the prefix field and its input layout.
   */
  @NonNull
  public final AppCompatImageView prefixIv;

  @NonNull
  public final TextInputLayout authPhone;

  @NonNull
  public final TextInputEditText authPhoneInput;

  /**
   * numberShim is, like prefixShim, a plain View that is required to exist.
   */
  @NonNull
  public final View numberShim;

  @NonNull
  public final TextInputLayout authEmail;

  @NonNull
  public final TextInputEditText authEmailInput;

  /**
   * Holds the LoadingButtonBinding of the included continue button, not a button view, so its
   * inner views are reached through this binding.
   */
  @NonNull
  public final LoadingButtonBinding authContinueButton;

  @NonNull
  public final MaterialButton authEsiaButton;

  @NonNull
  public final MaterialButton authHelpButton;

  @NonNull
  public final MaterialButton btnLanguageSwitch;

  /**
   * A SwitchCompat, so callers can read and set its checked state and listen for changes to it.
   */
  @NonNull
  public final SwitchCompat productionSwitch;

  /**
   * vEmptyForVersion is a bare View; tvAppVersion, below, is a MaterialTextView.
   */
  @NonNull
  public final View vEmptyForVersion;

  @NonNull
  public final MaterialTextView tvAppVersion;

  /**
   * This constructor is private, so instances come only from bind, which passes views and nested
   * bindings that it has already checked.
   */
  private FragmentAuthBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView illustration,
      @NonNull TabsBinding tabs,
      @NonNull TextInputLayout authPhonePrefix,
      @NonNull TextInputEditText authPhonePrefixInput,
      @NonNull View prefixShim, @NonNull AppCompatImageView prefixIv,
      @NonNull TextInputLayout authPhone,
      @NonNull TextInputEditText authPhoneInput,
      @NonNull View numberShim,
      @NonNull TextInputLayout authEmail,
      @NonNull TextInputEditText authEmailInput,
      @NonNull LoadingButtonBinding authContinueButton,
      @NonNull MaterialButton authEsiaButton,
      @NonNull MaterialButton authHelpButton,
      @NonNull MaterialButton btnLanguageSwitch,
      @NonNull SwitchCompat productionSwitch,
      @NonNull View vEmptyForVersion,
      @NonNull MaterialTextView tvAppVersion) {
    this.rootView = rootView;
    this.illustration = illustration;
    this.tabs = tabs;
    this.authPhonePrefix = authPhonePrefix;
    this.authPhonePrefixInput = authPhonePrefixInput;
    this.prefixShim = prefixShim;
    this.prefixIv = prefixIv;
    this.authPhone = authPhone;
    this.authPhoneInput = authPhoneInput;
    this.numberShim = numberShim;
    this.authEmail = authEmail;
    this.authEmailInput = authEmailInput;
    this.authContinueButton = authContinueButton;
    this.authEsiaButton = authEsiaButton;
    this.authHelpButton = authHelpButton;
    this.btnLanguageSwitch = btnLanguageSwitch;
    this.productionSwitch = productionSwitch;
    this.vEmptyForVersion = vEmptyForVersion;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached, so parent only lends layout parameters; when
    // attachToParent is true, it is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; if
    // everything up to auth_email_input is found but auth_continue_button is absent, the message
    // names auth_continue_button.
    missingId: {
      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.tabs;
      View tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }
      // TabsBinding.bind checks the included tabs' own views, so a failure there throws from it
      // before auth_phone_prefix is looked up.
      TabsBinding tabs = TabsBinding.bind(tabsView);

      id = R.id.auth_phone_prefix;
      TextInputLayout authPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (authPhonePrefix == null) {
        break missingId;
      }

      id = R.id.auth_phone_prefix_input;
      TextInputEditText authPhonePrefixInput = ViewBindings.findChildViewById(rootView, id);
      if (authPhonePrefixInput == null) {
        break missingId;
      }

      id = R.id.prefix_shim;
      View prefixShim = ViewBindings.findChildViewById(rootView, id);
      if (prefixShim == null) {
        break missingId;
      }

      id = R.id.prefix_iv;
      AppCompatImageView prefixIv = ViewBindings.findChildViewById(rootView, id);
      if (prefixIv == null) {
        break missingId;
      }

      id = R.id.auth_phone;
      TextInputLayout authPhone = ViewBindings.findChildViewById(rootView, id);
      if (authPhone == null) {
        break missingId;
      }

      id = R.id.auth_phone_input;
      TextInputEditText authPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (authPhoneInput == null) {
        break missingId;
      }

      id = R.id.number_shim;
      View numberShim = ViewBindings.findChildViewById(rootView, id);
      if (numberShim == null) {
        break missingId;
      }

      id = R.id.auth_email;
      TextInputLayout authEmail = ViewBindings.findChildViewById(rootView, id);
      if (authEmail == null) {
        break missingId;
      }

      id = R.id.auth_email_input;
      TextInputEditText authEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (authEmailInput == null) {
        break missingId;
      }

      id = R.id.auth_continue_button;
      View authContinueButtonView = ViewBindings.findChildViewById(rootView, id);
      if (authContinueButtonView == null) {
        break missingId;
      }
      // LoadingButtonBinding.bind likewise checks the included button's own views before
      // auth_esia_button is looked up.
      LoadingButtonBinding authContinueButton = LoadingButtonBinding.bind(authContinueButtonView);

      id = R.id.auth_esia_button;
      MaterialButton authEsiaButton = ViewBindings.findChildViewById(rootView, id);
      if (authEsiaButton == null) {
        break missingId;
      }

      id = R.id.auth_help_button;
      MaterialButton authHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (authHelpButton == null) {
        break missingId;
      }

      id = R.id.btn_language_switch;
      MaterialButton btnLanguageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguageSwitch == null) {
        break missingId;
      }

      // The production switch is required like every other view, so a layout without it makes bind
      // throw.
      id = R.id.production_switch;
      SwitchCompat productionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (productionSwitch == null) {
        break missingId;
      }

      id = R.id.v_empty_for_version;
      View vEmptyForVersion = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyForVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      MaterialTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // This line is reached only when every lookup and both nested binds have succeeded; the root
      // must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentAuthBinding((LinearLayout) rootView, illustration, tabs, authPhonePrefix, authPhonePrefixInput, prefixShim, prefixIv, authPhone, authPhoneInput, numberShim, authEmail, authEmailInput, authContinueButton, authEsiaButton, authHelpButton, btnLanguageSwitch, productionSwitch, vEmptyForVersion, tvAppVersion);
    }
    // getResourceName gives the package:type/name text of the missing id, which becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
