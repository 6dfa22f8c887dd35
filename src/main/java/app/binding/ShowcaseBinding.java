/*
 * Binds the showcase layout: an ImageView, many MaterialTextViews, five RadioButtons and their
 * RadioGroup, two RecyclerViews, a MapView, a SwitchMaterial, a nested TabsBinding and three
 * FrameLayout containers. inflate builds the view tree and passes it to bind. bind looks up all
 * thirty-seven children in a fixed order and builds the binding only when every one is found. Each
 * field is a final reference set once at construction, so callers read views from the binding but
 * never swap them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import ui.TabsBinding;

import me.ondoc.patient.R;

/**
 * Binds showcase: the views its callers use.
 */
public final class ShowcaseBinding implements ViewBinding {
  /**
   * getRoot returns this same LinearLayout, and the cast in bind guarantees its type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnalysisImg;

  @NonNull
  public final TabLayout layoutWhereToTakeTabs;

  /**
   * Declared as plain View, like llAtHomeBottomPadding, resources2, swNearestClinics and several
   * label fields below. Callers must cast these to reach any widget-specific API.
   */
  @NonNull
  public final View llAtHome;

  @NonNull
  public final View llAtHomeBottomPadding;

  /**
   * Each radio button is found by its own id and held in its own field, apart from rgTabs.
   */
  @NonNull
  public final RadioButton rbInterpretationDescription;

  @NonNull
  public final RadioButton rbTabDescription;

  @NonNull
  public final RadioButton rbTabIndicationsDescription;

  @NonNull
  public final RadioButton rbTabPreparationDescription;

  @NonNull
  public final RadioButton rbTabWhereToTake;

  @NonNull
  public final View resources2;

  /**
   * The binding only holds the two RecyclerViews; it sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView rvAnalyzesInComplex;

  @NonNull
  public final RecyclerView rvClinics;

  @NonNull
  public final View swNearestClinics;

  @NonNull
  public final View tvCollectionClinic;

  @NonNull
  public final View tvCollectionHome;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvDuration;

  @NonNull
  public final MaterialTextView tvDurationDescription;

  @NonNull
  public final View tvLabelDuration;

  @NonNull
  public final View tvLabelMaterial;

  @NonNull
  public final MaterialTextView tvLabelPriceMaterial;

  @NonNull
  public final MaterialTextView tvMaterial;

  @NonNull
  public final View tvNearestClinics;

  @NonNull
  public final View tvNearestClinicsError;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final View tvPriceMaterialDescription;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvType;

  /**
   * The binding only holds the MapView and forwards no lifecycle calls to it, which a MapView
   * needs from its owner.
   */
  @NonNull
  public final MapView mapView;

  /**
   * The RadioGroup is resolved by its own id from the same root as the buttons, not derived from
   * them.
   */
  @NonNull
  public final RadioGroup rgTabs;

  /**
   * This is a nested binding rather than a view. It is built from the view found under
   * clinics_tabs, so the included layout's children are reached through it.
   */
  @NonNull
  public final TabsBinding clinicsTabs;

  @NonNull
  public final SwitchMaterial switchShowOnMap;

  @NonNull
  public final TextView clinicsTitle;

  /**
   * The three containers are typed as FrameLayout, so callers can add or replace children in them
   * without a cast.
   */
  @NonNull
  public final FrameLayout clinicsListContainer;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FrameLayout tabContentContainer;

  /**
   * The constructor is private, so an instance exists only after bind has found every view. Its
   * parameters follow the same order as the lookups in bind.
   */
  private ShowcaseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnalysisImg,
      @NonNull TabLayout layoutWhereToTakeTabs,
      @NonNull View llAtHome,
      @NonNull View llAtHomeBottomPadding,
      @NonNull RadioButton rbInterpretationDescription,
      @NonNull RadioButton rbTabDescription,
      @NonNull RadioButton rbTabIndicationsDescription,
      @NonNull RadioButton rbTabPreparationDescription,
      @NonNull RadioButton rbTabWhereToTake,
      @NonNull View resources2,
      @NonNull RecyclerView rvAnalyzesInComplex,
      @NonNull RecyclerView rvClinics,
      @NonNull View swNearestClinics,
      @NonNull View tvCollectionClinic,
      @NonNull View tvCollectionHome,
      @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvDuration,
      @NonNull MaterialTextView tvDurationDescription,
      @NonNull View tvLabelDuration,
      @NonNull View tvLabelMaterial,
      @NonNull MaterialTextView tvLabelPriceMaterial,
      @NonNull MaterialTextView tvMaterial,
      @NonNull View tvNearestClinics,
      @NonNull View tvNearestClinicsError,
      @NonNull MaterialTextView tvPrice,
      @NonNull View tvPriceMaterialDescription,
      @NonNull MaterialTextView tvSubtitle,
      @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvType,
      @NonNull MapView mapView,
      @NonNull RadioGroup rgTabs,
      @NonNull TabsBinding clinicsTabs,
      @NonNull SwitchMaterial switchShowOnMap,
      @NonNull TextView clinicsTitle,
      @NonNull FrameLayout clinicsListContainer,
      @NonNull FrameLayout mapContainer,
      @NonNull FrameLayout tabContentContainer) {
    // The constructor only stores the references. It neither checks nor touches the views, because
    // bind has already verified each one.
    this.rootView = rootView;
    this.ivAnalysisImg = ivAnalysisImg;
    this.layoutWhereToTakeTabs = layoutWhereToTakeTabs;
    this.llAtHome = llAtHome;
    this.llAtHomeBottomPadding = llAtHomeBottomPadding;
    this.rbInterpretationDescription = rbInterpretationDescription;
    this.rbTabDescription = rbTabDescription;
    this.rbTabIndicationsDescription = rbTabIndicationsDescription;
    this.rbTabPreparationDescription = rbTabPreparationDescription;
    this.rbTabWhereToTake = rbTabWhereToTake;
    this.resources2 = resources2;
    this.rvAnalyzesInComplex = rvAnalyzesInComplex;
    this.rvClinics = rvClinics;
    this.swNearestClinics = swNearestClinics;
    this.tvCollectionClinic = tvCollectionClinic;
    this.tvCollectionHome = tvCollectionHome;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvDurationDescription = tvDurationDescription;
    this.tvLabelDuration = tvLabelDuration;
    this.tvLabelMaterial = tvLabelMaterial;
    this.tvLabelPriceMaterial = tvLabelPriceMaterial;
    this.tvMaterial = tvMaterial;
    this.tvNearestClinics = tvNearestClinics;
    this.tvNearestClinicsError = tvNearestClinicsError;
    this.tvPrice = tvPrice;
    this.tvPriceMaterialDescription = tvPriceMaterialDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.mapView = mapView;
    this.rgTabs = rgTabs;
    this.clinicsTabs = clinicsTabs;
    this.switchShowOnMap = switchShowOnMap;
    this.clinicsTitle = clinicsTitle;
    this.clinicsListContainer = clinicsListContainer;
    this.mapContainer = mapContainer;
    this.tabContentContainer = tabContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The override narrows ViewBinding's View return type to LinearLayout, so callers get the
    // root's layout API without a cast.
    return rootView;
  }

  /**
   * Each call inflates a new view tree, so it yields a fresh set of views and a fresh binding.
   */
  @NonNull
  public static ShowcaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. The root is attached by addView below when
    // requested, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id in the freshly inflated tree surfaces from here as the NullPointerException
    // built at the end of bind.
    return bind(root);
  }

  @NonNull
  public static ShowcaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label lets any failed lookup skip past the constructor to the throw. For example, if
    // only map_view is absent, the twenty-nine lookups before it pass, id is left at
    // R.id.map_view, and the message names map_view.
    missingId: {
      id = R.id.iv_analysis_img;
      // findChildViewById yields null when no view under the root carries the id, and that null is
      // the only case that breaks out of the block.
      ImageView ivAnalysisImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAnalysisImg == null) {
        break missingId;
      }

      id = R.id.layout_where_to_take_tabs;
      // The result type is inferred from the variable. A view of another class under this id
      // therefore fails here with a ClassCastException, not with the missing-id message.
      TabLayout layoutWhereToTakeTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhereToTakeTabs == null) {
        break missingId;
      }

      id = R.id.ll_at_home;
      // Held as plain View, so any widget class is accepted under ll_at_home.
      View llAtHome = ViewBindings.findChildViewById(rootView, id);
      if (llAtHome == null) {
        break missingId;
      }

      id = R.id.ll_at_home_bottom_padding;
      View llAtHomeBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (llAtHomeBottomPadding == null) {
        break missingId;
      }

      id = R.id.rbInterpretationDescription;
      RadioButton rbInterpretationDescription = ViewBindings.findChildViewById(rootView, id);
      if (rbInterpretationDescription == null) {
        break missingId;
      }

      id = R.id.rbTabDescription;
      RadioButton rbTabDescription = ViewBindings.findChildViewById(rootView, id);
      if (rbTabDescription == null) {
        break missingId;
      }

      id = R.id.rbTabIndicationsDescription;
      RadioButton rbTabIndicationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (rbTabIndicationsDescription == null) {
        break missingId;
      }

      id = R.id.rbTabPreparationDescription;
      RadioButton rbTabPreparationDescription = ViewBindings.findChildViewById(rootView, id);
      if (rbTabPreparationDescription == null) {
        break missingId;
      }

      id = R.id.rbTabWhereToTake;
      RadioButton rbTabWhereToTake = ViewBindings.findChildViewById(rootView, id);
      if (rbTabWhereToTake == null) {
        break missingId;
      }

      id = R.id.resources2;
      View resources2 = ViewBindings.findChildViewById(rootView, id);
      if (resources2 == null) {
        break missingId;
      }

      id = R.id.rv_analyzes_in_complex;
      RecyclerView rvAnalyzesInComplex = ViewBindings.findChildViewById(rootView, id);
      if (rvAnalyzesInComplex == null) {
        break missingId;
      }

      id = R.id.rv_clinics;
      RecyclerView rvClinics = ViewBindings.findChildViewById(rootView, id);
      if (rvClinics == null) {
        break missingId;
      }

      id = R.id.sw_nearest_clinics;
      View swNearestClinics = ViewBindings.findChildViewById(rootView, id);
      if (swNearestClinics == null) {
        break missingId;
      }

      id = R.id.tv_collection_clinic;
      View tvCollectionClinic = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionClinic == null) {
        break missingId;
      }

      id = R.id.tv_collection_home;
      View tvCollectionHome = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionHome == null) {
        break missingId;
      }

      id = R.id.tv_description;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      MaterialTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_description;
      MaterialTextView tvDurationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDescription == null) {
        break missingId;
      }

      id = R.id.tv_label_duration;
      View tvLabelDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDuration == null) {
        break missingId;
      }

      id = R.id.tv_label_material;
      View tvLabelMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMaterial == null) {
        break missingId;
      }

      id = R.id.tv_label_price_material;
      MaterialTextView tvLabelPriceMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPriceMaterial == null) {
        break missingId;
      }

      id = R.id.tv_material;
      MaterialTextView tvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_nearest_clinics;
      View tvNearestClinics = ViewBindings.findChildViewById(rootView, id);
      if (tvNearestClinics == null) {
        break missingId;
      }

      id = R.id.tv_nearest_clinics_error;
      View tvNearestClinicsError = ViewBindings.findChildViewById(rootView, id);
      if (tvNearestClinicsError == null) {
        break missingId;
      }

      id = R.id.tv_price;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_material_description;
      View tvPriceMaterialDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMaterialDescription == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      MaterialTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rg_tabs;
      RadioGroup rgTabs = ViewBindings.findChildViewById(rootView, id);
      if (rgTabs == null) {
        break missingId;
      }

      id = R.id.clinics_tabs;
      // Only the include's root is checked against the missing-id rule here.
      View clinicsTabsView = ViewBindings.findChildViewById(rootView, id);
      if (clinicsTabsView == null) {
        break missingId;
      }
      // The found view is handed to TabsBinding.bind outside any try. Anything that call throws
      // leaves this method unchanged, without the missing-id message.
      TabsBinding clinicsTabs = TabsBinding.bind(clinicsTabsView);

      id = R.id.switch_show_on_map;
      SwitchMaterial switchShowOnMap = ViewBindings.findChildViewById(rootView, id);
      if (switchShowOnMap == null) {
        break missingId;
      }

      id = R.id.clinics_title;
      TextView clinicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (clinicsTitle == null) {
        break missingId;
      }

      id = R.id.clinics_list_container;
      FrameLayout clinicsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (clinicsListContainer == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.tab_content_container;
      FrameLayout tabContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContentContainer == null) {
        break missingId;
      }

      // This line is reached only when all thirty-seven lookups succeed. The root is cast to
      // LinearLayout here, so a root of another type fails with ClassCastException after the
      // lookups, not before.
      return new ShowcaseBinding((LinearLayout) rootView, ivAnalysisImg, layoutWhereToTakeTabs, llAtHome, llAtHomeBottomPadding, rbInterpretationDescription, rbTabDescription, rbTabIndicationsDescription, rbTabPreparationDescription, rbTabWhereToTake, resources2, rvAnalyzesInComplex, rvClinics, swNearestClinics, tvCollectionClinic, tvCollectionHome, tvDescription, tvDuration, tvDurationDescription, tvLabelDuration, tvLabelMaterial, tvLabelPriceMaterial, tvMaterial, tvNearestClinics, tvNearestClinicsError, tvPrice, tvPriceMaterialDescription, tvSubtitle, tvTitle, tvType, mapView, rgTabs, clinicsTabs, switchShowOnMap, clinicsTitle, clinicsListContainer, mapContainer, tabContentContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name. The message therefore
    // reads like Missing required view with ID: package:id/tv_price rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding has been built at this point, because construction happens only on the success
    // path inside the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
