/*
 * Holds final, typed references to the views of one inflated layout: buttons, a check box, four
 * radio buttons with a radio group, labels, and two nested bindings. The static bind method looks
 * up each required id under a given root in a fixed order. It wraps the app bar and apply-filter
 * subtrees in their own binding objects and passes everything to the constructor. If any lookup
 * returns null, it throws a NullPointerException naming the first id it could not find. The
 * instance keeps no state beyond these references, and getRoot hands back the root that bind was
 * given.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import analyzes.di.ViewIds;
import common.AppBarBinding;
import common.ApplyCategoriesBinding;

/**
 * Every field is final and set once by the constructor. A binding made for one inflated tree keeps
 * pointing at that tree's views for its whole life, even if they are later removed from the
 * screen.
 */
public final class FilterBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind fills it by casting the view it was given, so a root
   * of any other class fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a view. bind finds the view with id appbarLayout and passes it
   * to AppBarBinding.bind, so the views inside that subtree are reached through this object.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final MaterialButton analyzesCategoriesButton;

  @NonNull
  public final MaterialButton bodySystemsButton;

  @NonNull
  public final MaterialButton cityFilterButton;

  @NonNull
  public final MaterialButton diseasesButton;

  @NonNull
  public final CheckBox complexCheckBox;

  /**
   * A nested binding built the same way as appBar, from the view with id layoutApplyFilter.
   */
  @NonNull
  public final ApplyCategoriesBinding applyFilterLayout;

  @NonNull
  public final ConstraintLayout complexLayout;

  /**
   * The four radio buttons and patientTypeGroup are each found by their own id. Nothing in this
   * class links a button to the group, so which one is checked has to be read from the views
   * themselves.
   */
  @NonNull
  public final RadioButton allPatientsRadio;

  @NonNull
  public final RadioButton childrenRadio;

  @NonNull
  public final RadioButton menRadio;

  @NonNull
  public final RadioButton womenRadio;

  @NonNull
  public final RadioGroup patientTypeGroup;

  @NonNull
  public final MaterialTextView analyzesCategoriesLabel;

  @NonNull
  public final MaterialTextView bodySystemsLabel;

  @NonNull
  public final MaterialTextView campaignTitle;

  @NonNull
  public final MaterialTextView cityFilterLabel;

  /**
   * Filled from id tvClearFilterData. The field name and the id differ, so search for the id when
   * tracing this view in the layout.
   */
  @NonNull
  public final MaterialTextView clearFilterText;

  @NonNull
  public final MaterialTextView diseasesLabel;

  @NonNull
  public final MaterialTextView itemTitle;

  /**
   * Filled from id tvPatientType.
   */
  @NonNull
  public final MaterialTextView patientTypeLabel;

  /**
   * Stores each reference exactly as given, with no checks. The NonNull annotations are not
   * enforced at run time, so a caller that skips bind must make sure no argument is null.
   */
  public FilterBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull MaterialButton analyzesCategoriesButton, @NonNull MaterialButton bodySystemsButton,
      @NonNull MaterialButton cityFilterButton, @NonNull MaterialButton diseasesButton,
      @NonNull CheckBox complexCheckBox, @NonNull ApplyCategoriesBinding applyFilterLayout,
      @NonNull ConstraintLayout complexLayout, @NonNull RadioButton allPatientsRadio,
      @NonNull RadioButton childrenRadio, @NonNull RadioButton menRadio,
      @NonNull RadioButton womenRadio, @NonNull RadioGroup patientTypeGroup,
      @NonNull MaterialTextView analyzesCategoriesLabel, @NonNull MaterialTextView bodySystemsLabel,
      @NonNull MaterialTextView campaignTitle, @NonNull MaterialTextView cityFilterLabel,
      @NonNull MaterialTextView clearFilterText, @NonNull MaterialTextView diseasesLabel,
      @NonNull MaterialTextView itemTitle, @NonNull MaterialTextView patientTypeLabel) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.analyzesCategoriesButton = analyzesCategoriesButton;
    this.bodySystemsButton = bodySystemsButton;
    this.cityFilterButton = cityFilterButton;
    this.diseasesButton = diseasesButton;
    this.complexCheckBox = complexCheckBox;
    this.applyFilterLayout = applyFilterLayout;
    this.complexLayout = complexLayout;
    this.allPatientsRadio = allPatientsRadio;
    this.childrenRadio = childrenRadio;
    this.menRadio = menRadio;
    this.womenRadio = womenRadio;
    this.patientTypeGroup = patientTypeGroup;
    this.analyzesCategoriesLabel = analyzesCategoriesLabel;
    this.bodySystemsLabel = bodySystemsLabel;
    this.campaignTitle = campaignTitle;
    this.cityFilterLabel = cityFilterLabel;
    this.clearFilterText = clearFilterText;
    this.diseasesLabel = diseasesLabel;
    this.itemTitle = itemTitle;
    this.patientTypeLabel = patientTypeLabel;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout with every listed id among the views beneath it.
   * Each result goes into a typed local, so a view with the right id but an unexpected class fails
   * with ClassCastException instead of being treated as missing.
   */
  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A successful run returns from inside this block. Reaching the code after it therefore means
    // a break, and id then holds the id whose lookup failed. For example, if everything through
    // cbComplex is found but layoutApplyFilter is not, id is ViewIds.layoutApplyFilter when the
    // exception is built.
    missingId: {
      id = ViewIds.appbarLayout;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. If a later lookup
      // fails, this nested binding is simply dropped when bind throws.
      AppBarBinding appBar = AppBarBinding.bind(appbarLayout);

      id = ViewIds.btnAnalyzesCategories;
      MaterialButton analyzesCategoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (analyzesCategoriesButton == null) {
        break missingId;
      }

      id = ViewIds.btnBodySystems;
      MaterialButton bodySystemsButton = ViewBindings.findChildViewById(rootView, id);
      if (bodySystemsButton == null) {
        break missingId;
      }

      id = ViewIds.btnCityFilter;
      MaterialButton cityFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (cityFilterButton == null) {
        break missingId;
      }

      id = ViewIds.btnDiseases;
      MaterialButton diseasesButton = ViewBindings.findChildViewById(rootView, id);
      if (diseasesButton == null) {
        break missingId;
      }

      id = ViewIds.cbComplex;
      CheckBox complexCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (complexCheckBox == null) {
        break missingId;
      }

      id = ViewIds.layoutApplyFilter;
      View layoutApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyFilter == null) {
        break missingId;
      }
      // Same pattern as appBar: the nested bind is reached only once layoutApplyFilter has been
      // found.
      ApplyCategoriesBinding applyFilterLayout = ApplyCategoriesBinding.bind(layoutApplyFilter);

      id = ViewIds.layoutComplex;
      ConstraintLayout complexLayout = ViewBindings.findChildViewById(rootView, id);
      if (complexLayout == null) {
        break missingId;
      }

      id = ViewIds.rbPatientTypeAll;
      RadioButton allPatientsRadio = ViewBindings.findChildViewById(rootView, id);
      if (allPatientsRadio == null) {
        break missingId;
      }

      id = ViewIds.rbPatientTypeChildren;
      RadioButton childrenRadio = ViewBindings.findChildViewById(rootView, id);
      if (childrenRadio == null) {
        break missingId;
      }

      id = ViewIds.rbPatientTypeMen;
      RadioButton menRadio = ViewBindings.findChildViewById(rootView, id);
      if (menRadio == null) {
        break missingId;
      }

      id = ViewIds.rbPatientTypeWomen;
      RadioButton womenRadio = ViewBindings.findChildViewById(rootView, id);
      if (womenRadio == null) {
        break missingId;
      }

      id = ViewIds.rgPatientType;
      RadioGroup patientTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (patientTypeGroup == null) {
        break missingId;
      }

      id = ViewIds.tvAnalyzesCategoriesLabel;
      MaterialTextView analyzesCategoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (analyzesCategoriesLabel == null) {
        break missingId;
      }

      id = ViewIds.tvBodySystemsLabel;
      MaterialTextView bodySystemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (bodySystemsLabel == null) {
        break missingId;
      }

      id = ViewIds.tvCampaignTitle;
      MaterialTextView campaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitle == null) {
        break missingId;
      }

      id = ViewIds.tvCityFilterLabel;
      MaterialTextView cityFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityFilterLabel == null) {
        break missingId;
      }

      id = ViewIds.tvClearFilterData;
      MaterialTextView clearFilterText = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterText == null) {
        break missingId;
      }

      id = ViewIds.tvDiseasesLabel;
      MaterialTextView diseasesLabel = ViewBindings.findChildViewById(rootView, id);
      if (diseasesLabel == null) {
        break missingId;
      }

      id = ViewIds.tvItemTitle;
      MaterialTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = ViewIds.tvPatientType;
      MaterialTextView patientTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (patientTypeLabel == null) {
        break missingId;
      }

      // The root cast happens last, after all lookups have passed. A missing child is therefore
      // reported before a wrong root class.
      return new FilterBinding((ConstraintLayout) rootView, appBar, analyzesCategoriesButton,
          bodySystemsButton, cityFilterButton, diseasesButton, complexCheckBox, applyFilterLayout,
          complexLayout, allPatientsRadio, childrenRadio, menRadio, womenRadio, patientTypeGroup,
          analyzesCategoriesLabel, bodySystemsLabel, campaignTitle, cityFilterLabel,
          clearFilterText, diseasesLabel, itemTitle, patientTypeLabel);
    }
    // getResourceName turns the int id into its full package:type/entry name for a readable
    // message. If the id matches no resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
