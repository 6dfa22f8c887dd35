/*
 * Gives typed access to a LinearLayout form layout. The layout holds an app bar, three buttons,
 * radio groups for appointment type, patient age, date, time, doctor gender and experience, four
 * ConstraintLayout Groups, and a chip group for languages. inflate creates the tree and calls
 * bind, which looks up thirty-six views in a fixed order and stops at the first one missing,
 * naming its resource in a NullPointerException. The constructor runs only after every lookup
 * passes, so no field of a built binding is null. Each radio button is searched from the root
 * rather than from its group, so the binding never checks which group holds it.
 */
package me.ondoc.patient.features.doctor.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import common.AppBarBinding;

import me.ondoc.patient.R;

/**
 * Binds fragment_doctor_search_filter: the views its callers use.
 */
public final class FragmentDoctorSearchFilterBinding implements ViewBinding {
  /**
   * Root of the inflated form, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view with id appbarLayout. That is a different id from the
   * appbar_layout used by FragmentDoctorSearchBinding, so each layout must keep its own spelling.
   */
  @NonNull
  public final AppBarBinding appbarLayout;

  /**
   * btnCancel is found by a camelCase id, while btnDone and btnApply use underscored ids.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final TextView doctorSearchConsultationTitle;

  /**
   * A RadioGroup keeps at most one of its direct RadioButton children checked.
   * getCheckedRadioButtonId returns -1 when none is checked.
   */
  @NonNull
  public final RadioGroup doctorSearchAppointmentRadioGroup;

  @NonNull
  public final RadioButton doctorSearchAppointmentClinic;

  @NonNull
  public final RadioButton doctorSearchAppointmentVideo;

  @NonNull
  public final RadioButton doctorSearchAppointmentChat;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding it
   * hides those views together; the binding only requires that it exists.
   */
  @NonNull
  public final Group grPatientAge;

  @NonNull
  public final RadioGroup doctorSearchAgeRadioGroup;

  @NonNull
  public final RadioButton doctorSearchAgeAdult;

  @NonNull
  public final RadioButton doctorSearchAgeChild;

  @NonNull
  public final RadioButton doctorSearchAgeSpecific;

  /**
   * Plain TextView with no link to the age group beyond sitting in the same layout. Callers fill
   * it themselves.
   */
  @NonNull
  public final TextView doctorSearchAgeCount;

  @NonNull
  public final RadioGroup doctorSearchDateRadioGroup;

  @NonNull
  public final RadioButton doctorSearchDateToday;

  @NonNull
  public final RadioButton doctorSearchDateTomorrow;

  @NonNull
  public final RadioButton doctorSearchDateCustom;

  /**
   * Plain TextView, like the other count views, with no link to the date group enforced here.
   */
  @NonNull
  public final TextView doctorSearchDateCount;

  @NonNull
  public final RadioGroup doctorSearchTimeRadioGroup;

  @NonNull
  public final RadioButton doctorSearchTimeAny;

  /**
   * The time group has only two buttons bound, unlike the three of the date and age groups.
   */
  @NonNull
  public final RadioButton doctorSearchTimeCustom;

  @NonNull
  public final TextView doctorSearchTimeCount;

  /**
   * Group whose visibility applies to the views it references. The gender radio group below is
   * looked up separately, whether or not the Group references it.
   */
  @NonNull
  public final Group grDoctorGender;

  @NonNull
  public final RadioGroup doctorSearchGenderRadioGroup;

  @NonNull
  public final RadioButton doctorSearchGenderFemale;

  @NonNull
  public final RadioButton doctorSearchGenderAny;

  @NonNull
  public final RadioButton doctorSearchGenderMale;

  /**
   * Group for the experience section. The binding requires it but does not check which views it
   * references.
   */
  @NonNull
  public final Group grExperienceFilter;

  @NonNull
  public final RadioGroup doctorSearchExperienceRadioGroup;

  @NonNull
  public final RadioButton doctorSearchExperienceAny;

  @NonNull
  public final RadioButton doctorSearchExperienceMiddle;

  @NonNull
  public final RadioButton doctorSearchExperienceSenior;

  /**
   * Group for the languages section; its referenced views come from the layout, not from this
   * class.
   */
  @NonNull
  public final Group grLanguagesFilter;

  /**
   * A ChipGroup's single- or multi-selection mode comes from the layout. Callers read checked
   * chips through the ChipGroup API, not through this binding.
   */
  @NonNull
  public final ChipGroup doctorSearchLanguagesChipGroup;

  /**
   * Private, so only bind can build an instance, after all thirty-six lookups have succeeded;
   * arguments arrive in field order.
   */
  private FragmentDoctorSearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appbarLayout,
      @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnDone,
      @NonNull MaterialButton btnApply,
      @NonNull TextView doctorSearchConsultationTitle,
      @NonNull RadioGroup doctorSearchAppointmentRadioGroup,
      @NonNull RadioButton doctorSearchAppointmentClinic,
      @NonNull RadioButton doctorSearchAppointmentVideo,
      @NonNull RadioButton doctorSearchAppointmentChat,
      @NonNull Group grPatientAge,
      @NonNull RadioGroup doctorSearchAgeRadioGroup,
      @NonNull RadioButton doctorSearchAgeAdult,
      @NonNull RadioButton doctorSearchAgeChild,
      @NonNull RadioButton doctorSearchAgeSpecific,
      @NonNull TextView doctorSearchAgeCount,
      @NonNull RadioGroup doctorSearchDateRadioGroup,
      @NonNull RadioButton doctorSearchDateToday,
      @NonNull RadioButton doctorSearchDateTomorrow,
      @NonNull RadioButton doctorSearchDateCustom,
      @NonNull TextView doctorSearchDateCount,
      @NonNull RadioGroup doctorSearchTimeRadioGroup,
      @NonNull RadioButton doctorSearchTimeAny,
      @NonNull RadioButton doctorSearchTimeCustom,
      @NonNull TextView doctorSearchTimeCount,
      @NonNull Group grDoctorGender,
      @NonNull RadioGroup doctorSearchGenderRadioGroup,
      @NonNull RadioButton doctorSearchGenderFemale,
      @NonNull RadioButton doctorSearchGenderAny,
      @NonNull RadioButton doctorSearchGenderMale,
      @NonNull Group grExperienceFilter,
      @NonNull RadioGroup doctorSearchExperienceRadioGroup,
      @NonNull RadioButton doctorSearchExperienceAny,
      @NonNull RadioButton doctorSearchExperienceMiddle,
      @NonNull RadioButton doctorSearchExperienceSenior,
      @NonNull Group grLanguagesFilter,
      @NonNull ChipGroup doctorSearchLanguagesChipGroup) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnApply = btnApply;
    this.doctorSearchConsultationTitle = doctorSearchConsultationTitle;
    this.doctorSearchAppointmentRadioGroup = doctorSearchAppointmentRadioGroup;
    this.doctorSearchAppointmentClinic = doctorSearchAppointmentClinic;
    this.doctorSearchAppointmentVideo = doctorSearchAppointmentVideo;
    this.doctorSearchAppointmentChat = doctorSearchAppointmentChat;
    this.grPatientAge = grPatientAge;
    this.doctorSearchAgeRadioGroup = doctorSearchAgeRadioGroup;
    this.doctorSearchAgeAdult = doctorSearchAgeAdult;
    this.doctorSearchAgeChild = doctorSearchAgeChild;
    this.doctorSearchAgeSpecific = doctorSearchAgeSpecific;
    this.doctorSearchAgeCount = doctorSearchAgeCount;
    this.doctorSearchDateRadioGroup = doctorSearchDateRadioGroup;
    this.doctorSearchDateToday = doctorSearchDateToday;
    this.doctorSearchDateTomorrow = doctorSearchDateTomorrow;
    this.doctorSearchDateCustom = doctorSearchDateCustom;
    this.doctorSearchDateCount = doctorSearchDateCount;
    this.doctorSearchTimeRadioGroup = doctorSearchTimeRadioGroup;
    this.doctorSearchTimeAny = doctorSearchTimeAny;
    this.doctorSearchTimeCustom = doctorSearchTimeCustom;
    this.doctorSearchTimeCount = doctorSearchTimeCount;
    this.grDoctorGender = grDoctorGender;
    this.doctorSearchGenderRadioGroup = doctorSearchGenderRadioGroup;
    this.doctorSearchGenderFemale = doctorSearchGenderFemale;
    this.doctorSearchGenderAny = doctorSearchGenderAny;
    this.doctorSearchGenderMale = doctorSearchGenderMale;
    this.grExperienceFilter = grExperienceFilter;
    this.doctorSearchExperienceRadioGroup = doctorSearchExperienceRadioGroup;
    this.doctorSearchExperienceAny = doctorSearchExperienceAny;
    this.doctorSearchExperienceMiddle = doctorSearchExperienceMiddle;
    this.doctorSearchExperienceSenior = doctorSearchExperienceSenior;
    this.grLanguagesFilter = grLanguagesFilter;
    this.doctorSearchLanguagesChipGroup = doctorSearchLanguagesChipGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorSearchFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the form's root rather than parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_doctor_search_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorSearchFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so a break reports exactly the failing view. For
    // example, if btn_done and btn_apply are both missing, btn_done is checked first and is the
    // one named.
    missingId: {
      id = R.id.appbarLayout;
      View appbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutView == null) {
        break missingId;
      }
      // Runs only after the app bar view is found. Anything AppBarBinding.bind throws is not
      // caught and passes out of this method.
      AppBarBinding appbarLayout = AppBarBinding.bind(appbarLayoutView);

      id = R.id.btnCancel;
      // The generic lookup casts its result to the local's type; a view of another class throws
      // ClassCastException instead of breaking out.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      MaterialButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.doctor_search_consultation_title;
      TextView doctorSearchConsultationTitle = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchConsultationTitle == null) {
        break missingId;
      }

      id = R.id.doctor_search_appointment_radio_group;
      // The group and its three buttons are each found from the root, so all four ids must exist
      // somewhere in the tree.
      RadioGroup doctorSearchAppointmentRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchAppointmentRadioGroup == null) {
        break missingId;
      }

      id = R.id.doctor_search_appointment_clinic;
      RadioButton doctorSearchAppointmentClinic = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchAppointmentClinic == null) {
        break missingId;
      }

      id = R.id.doctor_search_appointment_video;
      RadioButton doctorSearchAppointmentVideo = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchAppointmentVideo == null) {
        break missingId;
      }

      id = R.id.doctor_search_appointment_chat;
      RadioButton doctorSearchAppointmentChat = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchAppointmentChat == null) {
        break missingId;
      }

      id = R.id.gr_patient_age;
      // A Group is a View subclass, so it is found the same way as visible widgets.
      Group grPatientAge = ViewBindings.findChildViewById(rootView, id);
      if (grPatientAge == null) {
        break missingId;
      }

      id = R.id.doctor_search_age_radio_group;
      RadioGroup doctorSearchAgeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchAgeRadioGroup == null) {
        break missingId;
      }

      id = R.id.doctor_search_age_adult;
      RadioButton doctorSearchAgeAdult = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchAgeAdult == null) {
        break missingId;
      }

      id = R.id.doctor_search_age_child;
      RadioButton doctorSearchAgeChild = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchAgeChild == null) {
        break missingId;
      }

      id = R.id.doctor_search_age_specific;
      RadioButton doctorSearchAgeSpecific = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchAgeSpecific == null) {
        break missingId;
      }

      id = R.id.doctor_search_age_count;
      // Required like the buttons: if this TextView is missing, the whole bind fails, even when
      // the age group itself is present.
      TextView doctorSearchAgeCount = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchAgeCount == null) {
        break missingId;
      }

      id = R.id.doctor_search_date_radio_group;
      RadioGroup doctorSearchDateRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchDateRadioGroup == null) {
        break missingId;
      }

      id = R.id.doctor_search_date_today;
      RadioButton doctorSearchDateToday = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchDateToday == null) {
        break missingId;
      }

      id = R.id.doctor_search_date_tomorrow;
      RadioButton doctorSearchDateTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchDateTomorrow == null) {
        break missingId;
      }

      id = R.id.doctor_search_date_custom;
      RadioButton doctorSearchDateCustom = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchDateCustom == null) {
        break missingId;
      }

      id = R.id.doctor_search_date_count;
      // Looked up only after the date group and its three buttons, so a missing date group is
      // reported before a missing count view.
      TextView doctorSearchDateCount = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchDateCount == null) {
        break missingId;
      }

      id = R.id.doctor_search_time_radio_group;
      RadioGroup doctorSearchTimeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchTimeRadioGroup == null) {
        break missingId;
      }

      id = R.id.doctor_search_time_any;
      RadioButton doctorSearchTimeAny = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchTimeAny == null) {
        break missingId;
      }

      id = R.id.doctor_search_time_custom;
      RadioButton doctorSearchTimeCustom = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchTimeCustom == null) {
        break missingId;
      }

      id = R.id.doctor_search_time_count;
      TextView doctorSearchTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchTimeCount == null) {
        break missingId;
      }

      id = R.id.gr_doctor_gender;
      // Found after the time views, so if both the time count and this Group are missing, the
      // message names the time count.
      Group grDoctorGender = ViewBindings.findChildViewById(rootView, id);
      if (grDoctorGender == null) {
        break missingId;
      }

      id = R.id.doctor_search_gender_radio_group;
      RadioGroup doctorSearchGenderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchGenderRadioGroup == null) {
        break missingId;
      }

      id = R.id.doctor_search_gender_female;
      RadioButton doctorSearchGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchGenderFemale == null) {
        break missingId;
      }

      id = R.id.doctor_search_gender_any;
      RadioButton doctorSearchGenderAny = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchGenderAny == null) {
        break missingId;
      }

      id = R.id.doctor_search_gender_male;
      RadioButton doctorSearchGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchGenderMale == null) {
        break missingId;
      }

      id = R.id.gr_experience_filter;
      // The experience views follow the gender views in the search order, which sets which id an
      // error names.
      Group grExperienceFilter = ViewBindings.findChildViewById(rootView, id);
      if (grExperienceFilter == null) {
        break missingId;
      }

      id = R.id.doctor_search_experience_radio_group;
      RadioGroup doctorSearchExperienceRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchExperienceRadioGroup == null) {
        break missingId;
      }

      id = R.id.doctor_search_experience_any;
      RadioButton doctorSearchExperienceAny = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchExperienceAny == null) {
        break missingId;
      }

      id = R.id.doctor_search_experience_middle;
      RadioButton doctorSearchExperienceMiddle = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchExperienceMiddle == null) {
        break missingId;
      }

      id = R.id.doctor_search_experience_senior;
      RadioButton doctorSearchExperienceSenior = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchExperienceSenior == null) {
        break missingId;
      }

      id = R.id.gr_languages_filter;
      Group grLanguagesFilter = ViewBindings.findChildViewById(rootView, id);
      if (grLanguagesFilter == null) {
        break missingId;
      }

      id = R.id.doctor_search_languages_chip_group;
      // Last lookup; if it passes, every field is known to be non-null.
      ChipGroup doctorSearchLanguagesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (doctorSearchLanguagesChipGroup == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentDoctorSearchFilterBinding((LinearLayout) rootView, appbarLayout, btnCancel, btnDone, btnApply, doctorSearchConsultationTitle, doctorSearchAppointmentRadioGroup, doctorSearchAppointmentClinic, doctorSearchAppointmentVideo, doctorSearchAppointmentChat, grPatientAge, doctorSearchAgeRadioGroup, doctorSearchAgeAdult, doctorSearchAgeChild, doctorSearchAgeSpecific, doctorSearchAgeCount, doctorSearchDateRadioGroup, doctorSearchDateToday, doctorSearchDateTomorrow, doctorSearchDateCustom, doctorSearchDateCount, doctorSearchTimeRadioGroup, doctorSearchTimeAny, doctorSearchTimeCustom, doctorSearchTimeCount, grDoctorGender, doctorSearchGenderRadioGroup, doctorSearchGenderFemale, doctorSearchGenderAny, doctorSearchGenderMale, grExperienceFilter, doctorSearchExperienceRadioGroup, doctorSearchExperienceAny, doctorSearchExperienceMiddle, doctorSearchExperienceSenior, grLanguagesFilter, doctorSearchLanguagesChipGroup);
    }
    // getResourceName turns the saved id into a package-qualified name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
