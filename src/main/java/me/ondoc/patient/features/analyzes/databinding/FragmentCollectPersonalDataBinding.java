/*
 * Gives typed access to the personal-data form in fragment_collect_personal_data. The form has
 * text input layouts paired with their edit fields, two ConstraintLayout Groups, gender and
 * birthday text views, the app bar and a call-to-action binding. inflate creates the layout and
 * hands its root to bind. bind looks up eighteen ids in a fixed order and throws naming the first
 * one missing. The app bar and call-to-action sub-views are wrapped in their own bindings as soon
 * as they are found, and every field is final and set once by the private constructor.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import common.AppBarBinding;
import common.ApplyCategoriesBinding;

import me.ondoc.patient.R;

/**
 * Binds fragment_collect_personal_data: the views its callers use.
 */
public final class FragmentCollectPersonalDataBinding implements ViewBinding {
  /**
   * The form's top-level view, returned by getRoot; bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appbarLayout;

  /**
   * Each TextInputLayout and its TextInputEditText are found by separate ids and kept as separate
   * fields. The layout is the Material wrapper that shows hints and errors, while the edit field
   * holds the typed text.
   */
  @NonNull
  public final TextInputLayout etSurnameLayout;

  @NonNull
  public final TextInputEditText etSurname;

  @NonNull
  public final TextInputLayout etNameLayout;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputLayout etPatronymicLayout;

  @NonNull
  public final TextInputEditText etPatronymic;

  @NonNull
  public final TextInputLayout etEmailLayout;

  @NonNull
  public final TextInputEditText etEmail;

  /**
   * The phone country code has its own layout and edit field, separate from the phone number pair
   * that follows.
   */
  @NonNull
  public final TextInputLayout etPhoneCountryCodeLayout;

  @NonNull
  public final TextInputEditText etPhoneCountryCode;

  @NonNull
  public final TextInputLayout etPhoneLayout;

  @NonNull
  public final TextInputEditText etPhone;

  /**
   * Groups do not contain the views they reference. Changing a Group's visibility applies to all
   * its referenced views at once, which is why two are exposed here.
   */
  @NonNull
  public final Group groupCountryCode;

  @NonNull
  public final Group groupMissingRequirements;

  /**
   * A binding over the layout_cta_button sub-view, not the view itself; its own views are reached
   * through it.
   */
  @NonNull
  public final ApplyCategoriesBinding layoutCtaButton;

  /**
   * Plain TextViews rather than input fields, unlike the name, email and phone entries above.
   */
  @NonNull
  public final TextView genderView;

  @NonNull
  public final TextView birthdayView;

  /**
   * Called only from bind once all eighteen lookups have succeeded, so no argument is ever null.
   */
  private FragmentCollectPersonalDataBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appbarLayout,
      @NonNull TextInputLayout etSurnameLayout,
      @NonNull TextInputEditText etSurname,
      @NonNull TextInputLayout etNameLayout,
      @NonNull TextInputEditText etName,
      @NonNull TextInputLayout etPatronymicLayout,
      @NonNull TextInputEditText etPatronymic,
      @NonNull TextInputLayout etEmailLayout,
      @NonNull TextInputEditText etEmail,
      @NonNull TextInputLayout etPhoneCountryCodeLayout,
      @NonNull TextInputEditText etPhoneCountryCode,
      @NonNull TextInputLayout etPhoneLayout,
      @NonNull TextInputEditText etPhone,
      @NonNull Group groupCountryCode,
      @NonNull Group groupMissingRequirements,
      @NonNull ApplyCategoriesBinding layoutCtaButton,
      @NonNull TextView genderView,
      @NonNull TextView birthdayView) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.etSurnameLayout = etSurnameLayout;
    this.etSurname = etSurname;
    this.etNameLayout = etNameLayout;
    this.etName = etName;
    this.etPatronymicLayout = etPatronymicLayout;
    this.etPatronymic = etPatronymic;
    this.etEmailLayout = etEmailLayout;
    this.etEmail = etEmail;
    this.etPhoneCountryCodeLayout = etPhoneCountryCodeLayout;
    this.etPhoneCountryCode = etPhoneCountryCode;
    this.etPhoneLayout = etPhoneLayout;
    this.etPhone = etPhone;
    this.groupCountryCode = groupCountryCode;
    this.groupMissingRequirements = groupMissingRequirements;
    this.layoutCtaButton = layoutCtaButton;
    this.genderView = genderView;
    this.birthdayView = birthdayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the returned view is the layout root, not parent, then adds it
   * when attachToParent is true. In that case parent must be non-null because addView is called on
   * it.
   */
  @NonNull
  public static FragmentCollectPersonalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collect_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectPersonalDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if et_email is missing, the eight ids before it are found, including
    // et_email_layout, and the app bar is already bound. The break then reports et_email's id even
    // if later ids are missing as well.
    missingId: {
      id = R.id.appbarLayout;
      View appbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutView == null) {
        break missingId;
      }
      // Bound immediately after its null check, so any failure inside AppBarBinding.bind happens
      // before the form fields are looked up.
      AppBarBinding appbarLayout = AppBarBinding.bind(appbarLayoutView);

      id = R.id.et_surname_layout;
      TextInputLayout etSurnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (etSurnameLayout == null) {
        break missingId;
      }

      id = R.id.et_surname;
      TextInputEditText etSurname = ViewBindings.findChildViewById(rootView, id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.et_name_layout;
      TextInputLayout etNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (etNameLayout == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_patronymic_layout;
      TextInputLayout etPatronymicLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPatronymicLayout == null) {
        break missingId;
      }

      id = R.id.et_patronymic;
      TextInputEditText etPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (etPatronymic == null) {
        break missingId;
      }

      id = R.id.et_email_layout;
      TextInputLayout etEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (etEmailLayout == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone_country_code_layout;
      TextInputLayout etPhoneCountryCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCountryCodeLayout == null) {
        break missingId;
      }

      id = R.id.et_phone_country_code;
      TextInputEditText etPhoneCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCountryCode == null) {
        break missingId;
      }

      id = R.id.et_phone_layout;
      TextInputLayout etPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneLayout == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.group_country_code;
      Group groupCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCountryCode == null) {
        break missingId;
      }

      id = R.id.group_missing_requirements;
      Group groupMissingRequirements = ViewBindings.findChildViewById(rootView, id);
      if (groupMissingRequirements == null) {
        break missingId;
      }

      id = R.id.layout_cta_button;
      View layoutCtaButtonView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtaButtonView == null) {
        break missingId;
      }
      // Wrapped right after its null check, so gender_view and birthday_view are looked up only
      // after this nested bind returns.
      ApplyCategoriesBinding layoutCtaButton = ApplyCategoriesBinding.bind(layoutCtaButtonView);

      id = R.id.gender_view;
      TextView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.birthday_view;
      TextView birthdayView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayView == null) {
        break missingId;
      }

      // Reached only when every id is found. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new FragmentCollectPersonalDataBinding((LinearLayout) rootView, appbarLayout, etSurnameLayout, etSurname, etNameLayout, etName, etPatronymicLayout, etPatronymic, etEmailLayout, etEmail, etPhoneCountryCodeLayout, etPhoneCountryCode, etPhoneLayout, etPhone, groupCountryCode, groupMissingRequirements, layoutCtaButton, genderView, birthdayView);
    }
    // Reached only by a break, with id holding the first id not found; its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
