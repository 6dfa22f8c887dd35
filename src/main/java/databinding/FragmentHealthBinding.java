/*
 * Wraps fragment_health, whose root is a FrameLayout, exposing thirty-two children. These include
 * a RefreshLayout, a NestedScrollView, three RecyclerViews, three ShimmerFrameLayouts, search,
 * debt, barcode and status views, a DoctorOnDutySheetView, a LottieAnimationView and a set of
 * story views. inflate parses and optionally attaches the layout, then bind resolves every id in
 * field order. Any miss throws a NullPointerException naming the first absent id, so a returned
 * binding never has a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.ondoc.patient.ui.screens.home.health.selrotix.DoctorOnDutySheetView;
import me.ondoc.platform.ui.widgets.ShimmerFrameLayout;
import stdlib.kotlin.android.ui.widgets.RefreshLayout;

import me.ondoc.patient.R;

/**
 * Binds fragment_health: the views its callers use.
 */
public final class FragmentHealthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A custom RefreshLayout type. The typed assignment in bind rejects any other class under
   * container_refresh with ClassCastException.
   */
  @NonNull
  public final RefreshLayout containerRefresh;

  @NonNull
  public final NestedScrollView containerScroll;

  /**
   * The number and its unit are two separate TextViews, so callers set them independently, and
   * both ids are required.
   */
  @NonNull
  public final TextView debtCount;

  @NonNull
  public final TextView debtCountUnit;

  @NonNull
  public final Button fhBtnFeedHistory;

  /**
   * Held as ConstraintLayout, like headerConstraint further down. bind throws ClassCastException
   * if either id names a view of another class.
   */
  @NonNull
  public final ConstraintLayout fhClDebt;

  /**
   * Only a View. The typed search input is the separate fhEtSearch field.
   */
  @NonNull
  public final View fhContainerSearch;

  /**
   * A custom sheet view class; the layout must declare exactly this class under
   * fh_doctor_on_duty_sheet for the typed lookup to pass.
   */
  @NonNull
  public final DoctorOnDutySheetView fhDoctorOnDutySheet;

  @NonNull
  public final EditText fhEtSearch;

  /**
   * The placeholder container and grid are separate required ids.
   */
  @NonNull
  public final FrameLayout fhFeedPlaceholdersContainer;

  /**
   * The grid is the androidx GridLayout imported above, not android.widget.GridLayout. A layout
   * that declares the platform class instead fails bind with ClassCastException.
   */
  @NonNull
  public final GridLayout fhFeedPlaceholdersGrid;

  /**
   * The barcode and its background are distinct ImageViews, so each can be changed without
   * touching the other.
   */
  @NonNull
  public final ImageView fhIvBarcode;

  @NonNull
  public final ImageView fhIvBarcodeBg;

  @NonNull
  public final RecyclerView fhRvActual;

  @NonNull
  public final RecyclerView fhRvFeed;

  @NonNull
  public final RecyclerView fhRvGreeting;

  /**
   * All three shimmer fields use the imported ShimmerFrameLayout class, so a view of a same-named
   * class from another package fails the typed lookup.
   */
  @NonNull
  public final ShimmerFrameLayout fhShimmerActual;

  @NonNull
  public final ShimmerFrameLayout fhShimmerFeed;

  @NonNull
  public final ShimmerFrameLayout fhShimmerGreeting;

  @NonNull
  public final TextView fhTvActual;

  @NonNull
  public final TextView fhTvEmergencyCall;

  @NonNull
  public final TextView fhTvSearchDoctorsTitle;

  @NonNull
  public final TextView fhUserStatus;

  @NonNull
  public final ImageView fhUserStatusBg;

  @NonNull
  public final ConstraintLayout headerConstraint;

  /**
   * icClose and storyClose are separate ImageViews with separate ids, so each close control is
   * wired on its own.
   */
  @NonNull
  public final ImageView icClose;

  /**
   * A LottieAnimationView, so callers drive it through that library's animation methods. Any other
   * class under the vpnAlert id fails bind.
   */
  @NonNull
  public final LottieAnimationView vpnAlert;

  /**
   * Its id is the snake_case story_frame, while the other story views use camelCase ids such as
   * storyBadge. bind must use these exact spellings.
   */
  @NonNull
  public final View storyFrame;

  @NonNull
  public final View storyBadge;

  @NonNull
  public final ImageView storyImage;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final ImageView storyClose;

  /**
   * Thirty-three parameters including the root. The argument list in bind must keep this exact
   * order, because many share a type.
   */
  private FragmentHealthBinding(@NonNull FrameLayout rootView,
      @NonNull RefreshLayout containerRefresh,
      @NonNull NestedScrollView containerScroll,
      @NonNull TextView debtCount,
      @NonNull TextView debtCountUnit,
      @NonNull Button fhBtnFeedHistory,
      @NonNull ConstraintLayout fhClDebt,
      @NonNull View fhContainerSearch,
      @NonNull DoctorOnDutySheetView fhDoctorOnDutySheet,
      @NonNull EditText fhEtSearch,
      @NonNull FrameLayout fhFeedPlaceholdersContainer,
      @NonNull GridLayout fhFeedPlaceholdersGrid,
      @NonNull ImageView fhIvBarcode,
      @NonNull ImageView fhIvBarcodeBg,
      @NonNull RecyclerView fhRvActual,
      @NonNull RecyclerView fhRvFeed,
      @NonNull RecyclerView fhRvGreeting,
      @NonNull ShimmerFrameLayout fhShimmerActual,
      @NonNull ShimmerFrameLayout fhShimmerFeed,
      @NonNull ShimmerFrameLayout fhShimmerGreeting,
      @NonNull TextView fhTvActual,
      @NonNull TextView fhTvEmergencyCall,
      @NonNull TextView fhTvSearchDoctorsTitle,
      @NonNull TextView fhUserStatus,
      @NonNull ImageView fhUserStatusBg,
      @NonNull ConstraintLayout headerConstraint,
      @NonNull ImageView icClose,
      @NonNull LottieAnimationView vpnAlert,
      @NonNull View storyFrame,
      @NonNull View storyBadge,
      @NonNull ImageView storyImage,
      @NonNull TextView storyTitle,
      @NonNull ImageView storyClose) {
    this.rootView = rootView;
    this.containerRefresh = containerRefresh;
    this.containerScroll = containerScroll;
    this.debtCount = debtCount;
    this.debtCountUnit = debtCountUnit;
    this.fhBtnFeedHistory = fhBtnFeedHistory;
    this.fhClDebt = fhClDebt;
    this.fhContainerSearch = fhContainerSearch;
    this.fhDoctorOnDutySheet = fhDoctorOnDutySheet;
    this.fhEtSearch = fhEtSearch;
    this.fhFeedPlaceholdersContainer = fhFeedPlaceholdersContainer;
    this.fhFeedPlaceholdersGrid = fhFeedPlaceholdersGrid;
    this.fhIvBarcode = fhIvBarcode;
    this.fhIvBarcodeBg = fhIvBarcodeBg;
    this.fhRvActual = fhRvActual;
    this.fhRvFeed = fhRvFeed;
    this.fhRvGreeting = fhRvGreeting;
    this.fhShimmerActual = fhShimmerActual;
    this.fhShimmerFeed = fhShimmerFeed;
    this.fhShimmerGreeting = fhShimmerGreeting;
    this.fhTvActual = fhTvActual;
    this.fhTvEmergencyCall = fhTvEmergencyCall;
    this.fhTvSearchDoctorsTitle = fhTvSearchDoctorsTitle;
    this.fhUserStatus = fhUserStatus;
    this.fhUserStatusBg = fhUserStatusBg;
    this.headerConstraint = headerConstraint;
    this.icClose = icClose;
    this.vpnAlert = vpnAlert;
    this.storyFrame = storyFrame;
    this.storyBadge = storyBadge;
    this.storyImage = storyImage;
    this.storyTitle = storyTitle;
    this.storyClose = storyClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind, which is never one of the child fields.
    return rootView;
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during parsing. Attachment happens in the next step
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first. If both container_refresh and storyClose were absent, the message would
      // name container_refresh.
      id = R.id.container_refresh;
      RefreshLayout containerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (containerRefresh == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      // Typed as the androidx NestedScrollView, so the layout must declare that class under
      // container_scroll.
      NestedScrollView containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.debt_count;
      TextView debtCount = ViewBindings.findChildViewById(rootView, id);
      if (debtCount == null) {
        break missingId;
      }

      id = R.id.debt_count_unit;
      TextView debtCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (debtCountUnit == null) {
        break missingId;
      }

      id = R.id.fh_btn_feed_history;
      Button fhBtnFeedHistory = ViewBindings.findChildViewById(rootView, id);
      if (fhBtnFeedHistory == null) {
        break missingId;
      }

      id = R.id.fh_cl_debt;
      ConstraintLayout fhClDebt = ViewBindings.findChildViewById(rootView, id);
      if (fhClDebt == null) {
        break missingId;
      }

      id = R.id.fh_container_search;
      View fhContainerSearch = ViewBindings.findChildViewById(rootView, id);
      if (fhContainerSearch == null) {
        break missingId;
      }

      id = R.id.fh_doctor_on_duty_sheet;
      DoctorOnDutySheetView fhDoctorOnDutySheet = ViewBindings.findChildViewById(rootView, id);
      if (fhDoctorOnDutySheet == null) {
        break missingId;
      }

      id = R.id.fh_et_search;
      EditText fhEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (fhEtSearch == null) {
        break missingId;
      }

      id = R.id.fh_feed_placeholders_container;
      FrameLayout fhFeedPlaceholdersContainer = ViewBindings.findChildViewById(rootView, id);
      if (fhFeedPlaceholdersContainer == null) {
        break missingId;
      }

      id = R.id.fh_feed_placeholders_grid;
      GridLayout fhFeedPlaceholdersGrid = ViewBindings.findChildViewById(rootView, id);
      if (fhFeedPlaceholdersGrid == null) {
        break missingId;
      }

      id = R.id.fh_iv_barcode;
      ImageView fhIvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (fhIvBarcode == null) {
        break missingId;
      }

      id = R.id.fh_iv_barcode_bg;
      ImageView fhIvBarcodeBg = ViewBindings.findChildViewById(rootView, id);
      if (fhIvBarcodeBg == null) {
        break missingId;
      }

      id = R.id.fh_rv_actual;
      RecyclerView fhRvActual = ViewBindings.findChildViewById(rootView, id);
      if (fhRvActual == null) {
        break missingId;
      }

      id = R.id.fh_rv_feed;
      RecyclerView fhRvFeed = ViewBindings.findChildViewById(rootView, id);
      if (fhRvFeed == null) {
        break missingId;
      }

      id = R.id.fh_rv_greeting;
      RecyclerView fhRvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (fhRvGreeting == null) {
        break missingId;
      }

      id = R.id.fh_shimmer_actual;
      ShimmerFrameLayout fhShimmerActual = ViewBindings.findChildViewById(rootView, id);
      if (fhShimmerActual == null) {
        break missingId;
      }

      id = R.id.fh_shimmer_feed;
      ShimmerFrameLayout fhShimmerFeed = ViewBindings.findChildViewById(rootView, id);
      if (fhShimmerFeed == null) {
        break missingId;
      }

      id = R.id.fh_shimmer_greeting;
      ShimmerFrameLayout fhShimmerGreeting = ViewBindings.findChildViewById(rootView, id);
      if (fhShimmerGreeting == null) {
        break missingId;
      }

      id = R.id.fh_tv_actual;
      TextView fhTvActual = ViewBindings.findChildViewById(rootView, id);
      if (fhTvActual == null) {
        break missingId;
      }

      id = R.id.fh_tv_emergency_call;
      TextView fhTvEmergencyCall = ViewBindings.findChildViewById(rootView, id);
      if (fhTvEmergencyCall == null) {
        break missingId;
      }

      id = R.id.fh_tv_search_doctors_title;
      TextView fhTvSearchDoctorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fhTvSearchDoctorsTitle == null) {
        break missingId;
      }

      id = R.id.fh_user_status;
      TextView fhUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (fhUserStatus == null) {
        break missingId;
      }

      id = R.id.fh_user_status_bg;
      ImageView fhUserStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (fhUserStatusBg == null) {
        break missingId;
      }

      // The ids switch to camelCase here (headerConstraint, icClose, vpnAlert), and each R.id
      // constant must match the layout's id spelling exactly.
      id = R.id.headerConstraint;
      ConstraintLayout headerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraint == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.vpnAlert;
      LottieAnimationView vpnAlert = ViewBindings.findChildViewById(rootView, id);
      if (vpnAlert == null) {
        break missingId;
      }

      id = R.id.story_frame;
      View storyFrame = ViewBindings.findChildViewById(rootView, id);
      if (storyFrame == null) {
        break missingId;
      }

      id = R.id.storyBadge;
      View storyBadge = ViewBindings.findChildViewById(rootView, id);
      if (storyBadge == null) {
        break missingId;
      }

      id = R.id.storyImage;
      ImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.storyTitle;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.storyClose;
      ImageView storyClose = ViewBindings.findChildViewById(rootView, id);
      if (storyClose == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Several TextViews and ImageViews sit side
      // by side, so a swapped pair compiles but wires the wrong views. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new FragmentHealthBinding((FrameLayout) rootView, containerRefresh, containerScroll, debtCount, debtCountUnit, fhBtnFeedHistory, fhClDebt, fhContainerSearch, fhDoctorOnDutySheet, fhEtSearch, fhFeedPlaceholdersContainer, fhFeedPlaceholdersGrid, fhIvBarcode, fhIvBarcodeBg, fhRvActual, fhRvFeed, fhRvGreeting, fhShimmerActual, fhShimmerFeed, fhShimmerGreeting, fhTvActual, fhTvEmergencyCall, fhTvSearchDoctorsTitle, fhUserStatus, fhUserStatusBg, headerConstraint, icClose, vpnAlert, storyFrame, storyBadge, storyImage, storyTitle, storyClose);
    }
    // Reached only through a break, with id set to the lookup that returned null, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
