/*
 * Holds typed, final references to the views of the fragment_analyzes_filter layout, so callers
 * can use them without looking views up themselves. inflate creates the layout and hands its root
 * to bind. bind can also be given a root that already exists, such as a fragment's view. bind
 * looks up twenty-nine ids in a fixed order and builds an instance only when every one is found;
 * otherwise it throws, naming the first id it could not find. Two entries, appbarLayout and
 * applyFilterLayout, are bindings built over the found sub-view rather than the views themselves.
 */
package me.ondoc.patient.features.analyzes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.LoadingButtonBinding;
import common.AppBarBinding;

import me.ondoc.patient.R;

/**
 * Binds fragment_analyzes_filter: the views its callers use.
 */
public final class FragmentAnalyzesFilterBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; its ConstraintLayout
   * type depends on the cast made at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding wrapped around the sub-view found by appbarLayout, not that view itself; the app
   * bar's own views are reached through this object.
   */
  @NonNull
  public final AppBarBinding appbarLayout;

  @NonNull
  public final MaterialButton btnAnalyzesCategories;

  @NonNull
  public final MaterialButton btnBodySystems;

  @NonNull
  public final MaterialButton btnCityFilter;

  @NonNull
  public final MaterialButton btnDiseases;

  @NonNull
  public final CheckBox cbComplex;

  /**
   * Held only as a plain View, so using anything more specific than View methods on it needs a
   * cast by the caller.
   */
  @NonNull
  public final View layoutApplyFilter;

  @NonNull
  public final ConstraintLayout layoutComplex;

  @NonNull
  public final RadioButton rbPatientTypeAll;

  @NonNull
  public final RadioButton rbPatientTypeChildren;

  @NonNull
  public final RadioButton rbPatientTypeMen;

  @NonNull
  public final RadioButton rbPatientTypeWomen;

  /**
   * Found by the rgPatientType id; the four rbPatientType fields above are looked up separately
   * and are not read from this group.
   */
  @NonNull
  public final RadioGroup rgPatientType;

  @NonNull
  public final MaterialTextView tvAnalyzesCategoriesLabel;

  @NonNull
  public final MaterialTextView tvBodySystemsLabel;

  @NonNull
  public final MaterialTextView tvCampaignTitle;

  @NonNull
  public final MaterialTextView tvCityFilterLabel;

  @NonNull
  public final MaterialTextView tvClearFilterData;

  @NonNull
  public final MaterialTextView tvDiseasesLabel;

  @NonNull
  public final MaterialTextView tvItemTitle;

  @NonNull
  public final MaterialTextView tvPatientType;

  /**
   * Found by clear_filter_text, an id different from the one behind tvClearFilterData, so the two
   * fields refer to different views.
   */
  @NonNull
  public final TextView clearFilterText;

  /**
   * A binding wrapped around the sub-view found by apply_filter_layout, which is a different id
   * from the one behind the plain View in layoutApplyFilter.
   */
  @NonNull
  public final LoadingButtonBinding applyFilterLayout;

  /**
   * Found by patient_type_group, not by the id behind rgPatientType; the four radio fields that
   * follow are likewise found by ids other than the rbPatientType ones.
   */
  @NonNull
  public final RadioGroup patientTypeGroup;

  @NonNull
  public final RadioButton allPatientsRadio;

  @NonNull
  public final RadioButton childrenRadio;

  @NonNull
  public final RadioButton menRadio;

  @NonNull
  public final RadioButton womenRadio;

  /**
   * Found by complex_check_box, which is not the id behind cbComplex, so this is a separate view.
   */
  @NonNull
  public final CheckBox complexCheckBox;

  private FragmentAnalyzesFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appbarLayout,
      @NonNull MaterialButton btnAnalyzesCategories,
      @NonNull MaterialButton btnBodySystems,
      @NonNull MaterialButton btnCityFilter,
      @NonNull MaterialButton btnDiseases,
      @NonNull CheckBox cbComplex,
      @NonNull View layoutApplyFilter,
      @NonNull ConstraintLayout layoutComplex,
      @NonNull RadioButton rbPatientTypeAll,
      @NonNull RadioButton rbPatientTypeChildren,
      @NonNull RadioButton rbPatientTypeMen,
      @NonNull RadioButton rbPatientTypeWomen,
      @NonNull RadioGroup rgPatientType,
      @NonNull MaterialTextView tvAnalyzesCategoriesLabel,
      @NonNull MaterialTextView tvBodySystemsLabel,
      @NonNull MaterialTextView tvCampaignTitle,
      @NonNull MaterialTextView tvCityFilterLabel,
      @NonNull MaterialTextView tvClearFilterData,
      @NonNull MaterialTextView tvDiseasesLabel,
      @NonNull MaterialTextView tvItemTitle,
      @NonNull MaterialTextView tvPatientType,
      @NonNull TextView clearFilterText,
      @NonNull LoadingButtonBinding applyFilterLayout,
      @NonNull RadioGroup patientTypeGroup,
      @NonNull RadioButton allPatientsRadio,
      @NonNull RadioButton childrenRadio,
      @NonNull RadioButton menRadio,
      @NonNull RadioButton womenRadio,
      @NonNull CheckBox complexCheckBox) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnAnalyzesCategories = btnAnalyzesCategories;
    this.btnBodySystems = btnBodySystems;
    this.btnCityFilter = btnCityFilter;
    this.btnDiseases = btnDiseases;
    this.cbComplex = cbComplex;
    this.layoutApplyFilter = layoutApplyFilter;
    this.layoutComplex = layoutComplex;
    this.rbPatientTypeAll = rbPatientTypeAll;
    this.rbPatientTypeChildren = rbPatientTypeChildren;
    this.rbPatientTypeMen = rbPatientTypeMen;
    this.rbPatientTypeWomen = rbPatientTypeWomen;
    this.rgPatientType = rgPatientType;
    this.tvAnalyzesCategoriesLabel = tvAnalyzesCategoriesLabel;
    this.tvBodySystemsLabel = tvBodySystemsLabel;
    this.tvCampaignTitle = tvCampaignTitle;
    this.tvCityFilterLabel = tvCityFilterLabel;
    this.tvClearFilterData = tvClearFilterData;
    this.tvDiseasesLabel = tvDiseasesLabel;
    this.tvItemTitle = tvItemTitle;
    this.tvPatientType = tvPatientType;
    this.clearFilterText = clearFilterText;
    this.applyFilterLayout = applyFilterLayout;
    this.patientTypeGroup = patientTypeGroup;
    this.allPatientsRadio = allPatientsRadio;
    this.childrenRadio = childrenRadio;
    this.menRadio = menRadio;
    this.womenRadio = womenRadio;
    this.complexCheckBox = complexCheckBox;
  }

  /**
   * Returns the same view bind received, already typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToParent false makes the call return the new layout root instead of
   * parent, while parent still supplies the layout params. The root is then added by hand only
   * when asked. When attachToParent is true, parent must be non-null because addView is called on
   * it.
   */
  @NonNull
  public static FragmentAnalyzesFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_analyzes_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout that lacks any required id fails here with the
    // exception thrown in bind.
    return bind(root);
  }

  /**
   * Does no inflating of its own; it works on a root that already exists and fails fast at the
   * first required id it cannot find.
   */
  @NonNull
  public static FragmentAnalyzesFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so at a break it still holds the id that was not found,
    // and only that first missing id is reported. Example: if both btnCityFilter and tvItemTitle
    // are absent, the block stops at btnCityFilter, the four ids before it having been found, and
    // the message names btnCityFilter's id alone.
    missingId: {
      id = R.id.appbarLayout;
      // findChildViewById searches the views under rootView and gives null when none has this id;
      // that null is the only thing the checks below test.
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before any later id is checked,
      // so a failure inside it comes ahead of any later missing view.
      AppBarBinding binding_appbarLayout = AppBarBinding.bind(appbarLayout);

      id = R.id.btnAnalyzesCategories;
      MaterialButton btnAnalyzesCategories = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalyzesCategories == null) {
        break missingId;
      }

      id = R.id.btnBodySystems;
      MaterialButton btnBodySystems = ViewBindings.findChildViewById(rootView, id);
      if (btnBodySystems == null) {
        break missingId;
      }

      id = R.id.btnCityFilter;
      MaterialButton btnCityFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCityFilter == null) {
        break missingId;
      }

      id = R.id.btnDiseases;
      MaterialButton btnDiseases = ViewBindings.findChildViewById(rootView, id);
      if (btnDiseases == null) {
        break missingId;
      }

      id = R.id.cbComplex;
      CheckBox cbComplex = ViewBindings.findChildViewById(rootView, id);
      if (cbComplex == null) {
        break missingId;
      }

      id = R.id.layoutApplyFilter;
      View layoutApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyFilter == null) {
        break missingId;
      }

      id = R.id.layoutComplex;
      ConstraintLayout layoutComplex = ViewBindings.findChildViewById(rootView, id);
      if (layoutComplex == null) {
        break missingId;
      }

      id = R.id.rbPatientTypeAll;
      RadioButton rbPatientTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (rbPatientTypeAll == null) {
        break missingId;
      }

      id = R.id.rbPatientTypeChildren;
      RadioButton rbPatientTypeChildren = ViewBindings.findChildViewById(rootView, id);
      if (rbPatientTypeChildren == null) {
        break missingId;
      }

      id = R.id.rbPatientTypeMen;
      RadioButton rbPatientTypeMen = ViewBindings.findChildViewById(rootView, id);
      if (rbPatientTypeMen == null) {
        break missingId;
      }

      id = R.id.rbPatientTypeWomen;
      RadioButton rbPatientTypeWomen = ViewBindings.findChildViewById(rootView, id);
      if (rbPatientTypeWomen == null) {
        break missingId;
      }

      id = R.id.rgPatientType;
      RadioGroup rgPatientType = ViewBindings.findChildViewById(rootView, id);
      if (rgPatientType == null) {
        break missingId;
      }

      id = R.id.tvAnalyzesCategoriesLabel;
      MaterialTextView tvAnalyzesCategoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzesCategoriesLabel == null) {
        break missingId;
      }

      id = R.id.tvBodySystemsLabel;
      MaterialTextView tvBodySystemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBodySystemsLabel == null) {
        break missingId;
      }

      id = R.id.tvCampaignTitle;
      MaterialTextView tvCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignTitle == null) {
        break missingId;
      }

      id = R.id.tvCityFilterLabel;
      MaterialTextView tvCityFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCityFilterLabel == null) {
        break missingId;
      }

      id = R.id.tvClearFilterData;
      MaterialTextView tvClearFilterData = ViewBindings.findChildViewById(rootView, id);
      if (tvClearFilterData == null) {
        break missingId;
      }

      id = R.id.tvDiseasesLabel;
      MaterialTextView tvDiseasesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiseasesLabel == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      MaterialTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvPatientType;
      MaterialTextView tvPatientType = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientType == null) {
        break missingId;
      }

      id = R.id.clear_filter_text;
      TextView clearFilterText = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterText == null) {
        break missingId;
      }

      // Kept as a plain View until its null check passes, and only then wrapped by
      // LoadingButtonBinding.
      id = R.id.apply_filter_layout;
      View applyFilterLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterLayoutView == null) {
        break missingId;
      }
      LoadingButtonBinding applyFilterLayout = LoadingButtonBinding.bind(applyFilterLayoutView);

      id = R.id.patient_type_group;
      RadioGroup patientTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (patientTypeGroup == null) {
        break missingId;
      }

      id = R.id.all_patients_radio;
      RadioButton allPatientsRadio = ViewBindings.findChildViewById(rootView, id);
      if (allPatientsRadio == null) {
        break missingId;
      }

      id = R.id.children_radio;
      RadioButton childrenRadio = ViewBindings.findChildViewById(rootView, id);
      if (childrenRadio == null) {
        break missingId;
      }

      id = R.id.men_radio;
      RadioButton menRadio = ViewBindings.findChildViewById(rootView, id);
      if (menRadio == null) {
        break missingId;
      }

      id = R.id.women_radio;
      RadioButton womenRadio = ViewBindings.findChildViewById(rootView, id);
      if (womenRadio == null) {
        break missingId;
      }

      id = R.id.complex_check_box;
      CheckBox complexCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (complexCheckBox == null) {
        break missingId;
      }

      // Runs only after all twenty-nine lookups succeed. The cast still throws ClassCastException
      // if the root is not a ConstraintLayout, even though every id was found.
      return new FragmentAnalyzesFilterBinding((ConstraintLayout) rootView, binding_appbarLayout, btnAnalyzesCategories, btnBodySystems, btnCityFilter, btnDiseases, cbComplex, layoutApplyFilter, layoutComplex, rbPatientTypeAll, rbPatientTypeChildren, rbPatientTypeMen, rbPatientTypeWomen, rgPatientType, tvAnalyzesCategoriesLabel, tvBodySystemsLabel, tvCampaignTitle, tvCityFilterLabel, tvClearFilterData, tvDiseasesLabel, tvItemTitle, tvPatientType, clearFilterText, applyFilterLayout, patientTypeGroup, allPatientsRadio, childrenRadio, menRadio, womenRadio, complexCheckBox);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it; a missing view shows up as a
    // crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
