/*
 * Wraps fragment_examination_details, exposing its root LinearLayout and twenty-five children.
 * These are two custom widgets, three container layouts, a file RecyclerView, seventeen TextViews
 * (most in body and title pairs) and two included layouts kept as ConclusionBinding and
 * ExternalLinkBinding. inflate parses the layout and defers to bind, which walks the ids in a
 * fixed order and turns the two included roots into nested bindings. The object is built only once
 * every id is found; otherwise bind throws naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;
import me.ondoc.platform.ui.widgets.AddCommentsView;
import me.ondoc.platform.ui.widgets.MedRecordConnectionsView;
import s90.ConclusionBinding;
import s90.ExternalLinkBinding;

/**
 * Binds fragment_examination_details: the views its callers use.
 */
public final class FragmentExaminationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom widget type. If the view under fed_acv_comments is not an AddCommentsView, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AddCommentsView fedAcvComments;

  /**
   * Typed as LinearLayout rather than View, so bind fails with ClassCastException if the layout
   * changes this container's class.
   */
  @NonNull
  public final LinearLayout fedContainerClinicDoctor;

  /**
   * This field and fedDigitalSignatureContainer are both FrameLayouts, found by separate required
   * ids.
   */
  @NonNull
  public final FrameLayout fedContainerLinks;

  @NonNull
  public final FrameLayout fedDigitalSignatureContainer;

  /**
   * Another custom widget, under the same typed-assignment rule as fedAcvComments.
   */
  @NonNull
  public final MedRecordConnectionsView fedMrcvConnections;

  @NonNull
  public final RecyclerView fedRvFiles;

  @NonNull
  public final TextView fedTvCaseHistory;

  @NonNull
  public final TextView fedTvCaseHistoryTitle;

  /**
   * Body TextViews and their _title counterparts are separate required ids, so removing only a
   * title view from the layout still makes bind throw.
   */
  @NonNull
  public final TextView fedTvComplaints;

  @NonNull
  public final TextView fedTvComplaintsTitle;

  @NonNull
  public final TextView fedTvConclusion;

  @NonNull
  public final TextView fedTvConclusionTitle;

  @NonNull
  public final TextView fedTvDate;

  @NonNull
  public final TextView fedTvDiagnosis;

  @NonNull
  public final TextView fedTvDiagnosisTitle;

  @NonNull
  public final TextView fedTvFilesTitle;

  @NonNull
  public final TextView fedTvLinksTitle;

  /**
   * fedTvMkb has no matching title view in this binding, unlike the case history, complaints,
   * conclusion, diagnosis and recommendations texts.
   */
  @NonNull
  public final TextView fedTvMkb;

  @NonNull
  public final TextView fedTvRecommendations;

  @NonNull
  public final TextView fedTvRecommendationsTitle;

  @NonNull
  public final TextView fedTvSource;

  @NonNull
  public final TextView fedTvSubtitle;

  @NonNull
  public final TextView fedTvTitle;

  /**
   * Built from the view with id conclusion. That is a different view from fed_tv_conclusion,
   * because the two ids differ.
   */
  @NonNull
  public final ConclusionBinding conclusion;

  /**
   * Nested binding built from the view found under download_images.
   */
  @NonNull
  public final ExternalLinkBinding downloadImages;

  /**
   * Private, so instances come only from bind, which passes a found view or nested binding for all
   * twenty-five parameters besides the root.
   */
  private FragmentExaminationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AddCommentsView fedAcvComments,
      @NonNull LinearLayout fedContainerClinicDoctor,
      @NonNull FrameLayout fedContainerLinks,
      @NonNull FrameLayout fedDigitalSignatureContainer,
      @NonNull MedRecordConnectionsView fedMrcvConnections,
      @NonNull RecyclerView fedRvFiles,
      @NonNull TextView fedTvCaseHistory,
      @NonNull TextView fedTvCaseHistoryTitle,
      @NonNull TextView fedTvComplaints,
      @NonNull TextView fedTvComplaintsTitle,
      @NonNull TextView fedTvConclusion,
      @NonNull TextView fedTvConclusionTitle,
      @NonNull TextView fedTvDate,
      @NonNull TextView fedTvDiagnosis,
      @NonNull TextView fedTvDiagnosisTitle,
      @NonNull TextView fedTvFilesTitle,
      @NonNull TextView fedTvLinksTitle,
      @NonNull TextView fedTvMkb,
      @NonNull TextView fedTvRecommendations,
      @NonNull TextView fedTvRecommendationsTitle,
      @NonNull TextView fedTvSource,
      @NonNull TextView fedTvSubtitle,
      @NonNull TextView fedTvTitle,
      @NonNull ConclusionBinding conclusion,
      @NonNull ExternalLinkBinding downloadImages) {
    // Assignments only: no view is inspected or changed here, so building the binding has no
    // visible effect on the layout.
    this.rootView = rootView;
    this.fedAcvComments = fedAcvComments;
    this.fedContainerClinicDoctor = fedContainerClinicDoctor;
    this.fedContainerLinks = fedContainerLinks;
    this.fedDigitalSignatureContainer = fedDigitalSignatureContainer;
    this.fedMrcvConnections = fedMrcvConnections;
    this.fedRvFiles = fedRvFiles;
    this.fedTvCaseHistory = fedTvCaseHistory;
    this.fedTvCaseHistoryTitle = fedTvCaseHistoryTitle;
    this.fedTvComplaints = fedTvComplaints;
    this.fedTvComplaintsTitle = fedTvComplaintsTitle;
    this.fedTvConclusion = fedTvConclusion;
    this.fedTvConclusionTitle = fedTvConclusionTitle;
    this.fedTvDate = fedTvDate;
    this.fedTvDiagnosis = fedTvDiagnosis;
    this.fedTvDiagnosisTitle = fedTvDiagnosisTitle;
    this.fedTvFilesTitle = fedTvFilesTitle;
    this.fedTvLinksTitle = fedTvLinksTitle;
    this.fedTvMkb = fedTvMkb;
    this.fedTvRecommendations = fedTvRecommendations;
    this.fedTvRecommendationsTitle = fedTvRecommendationsTitle;
    this.fedTvSource = fedTvSource;
    this.fedTvSubtitle = fedTvSubtitle;
    this.fedTvTitle = fedTvTitle;
    this.conclusion = conclusion;
    this.downloadImages = downloadImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, the same view that inflate may have added to
    // parent.
    return rootView;
  }

  @NonNull
  public static FragmentExaminationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is attached by addView below
    // when attachToParent is true, and a null parent with true throws there.
    View root = inflater.inflate(R.layout.fragment_examination_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExaminationDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order. For example, if fed_tv_date and fed_tv_title are both absent,
      // the exception names fed_tv_date because it is checked first.
      id = R.id.fed_acv_comments;
      AddCommentsView fedAcvComments = ViewBindings.findChildViewById(rootView, id);
      if (fedAcvComments == null) {
        break missingId;
      }

      id = R.id.fed_container_clinic_doctor;
      LinearLayout fedContainerClinicDoctor = ViewBindings.findChildViewById(rootView, id);
      if (fedContainerClinicDoctor == null) {
        break missingId;
      }

      id = R.id.fed_container_links;
      FrameLayout fedContainerLinks = ViewBindings.findChildViewById(rootView, id);
      if (fedContainerLinks == null) {
        break missingId;
      }

      id = R.id.fed_digital_signature_container;
      FrameLayout fedDigitalSignatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (fedDigitalSignatureContainer == null) {
        break missingId;
      }

      id = R.id.fed_mrcv_connections;
      MedRecordConnectionsView fedMrcvConnections = ViewBindings.findChildViewById(rootView, id);
      if (fedMrcvConnections == null) {
        break missingId;
      }

      // Only finds the files list; the binding sets no adapter or layout manager on it.
      id = R.id.fed_rv_files;
      RecyclerView fedRvFiles = ViewBindings.findChildViewById(rootView, id);
      if (fedRvFiles == null) {
        break missingId;
      }

      id = R.id.fed_tv_case_history;
      TextView fedTvCaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (fedTvCaseHistory == null) {
        break missingId;
      }

      id = R.id.fed_tv_case_history_title;
      TextView fedTvCaseHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (fedTvCaseHistoryTitle == null) {
        break missingId;
      }

      id = R.id.fed_tv_complaints;
      TextView fedTvComplaints = ViewBindings.findChildViewById(rootView, id);
      if (fedTvComplaints == null) {
        break missingId;
      }

      id = R.id.fed_tv_complaints_title;
      TextView fedTvComplaintsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fedTvComplaintsTitle == null) {
        break missingId;
      }

      id = R.id.fed_tv_conclusion;
      TextView fedTvConclusion = ViewBindings.findChildViewById(rootView, id);
      if (fedTvConclusion == null) {
        break missingId;
      }

      id = R.id.fed_tv_conclusion_title;
      TextView fedTvConclusionTitle = ViewBindings.findChildViewById(rootView, id);
      if (fedTvConclusionTitle == null) {
        break missingId;
      }

      id = R.id.fed_tv_date;
      TextView fedTvDate = ViewBindings.findChildViewById(rootView, id);
      if (fedTvDate == null) {
        break missingId;
      }

      id = R.id.fed_tv_diagnosis;
      TextView fedTvDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (fedTvDiagnosis == null) {
        break missingId;
      }

      id = R.id.fed_tv_diagnosis_title;
      TextView fedTvDiagnosisTitle = ViewBindings.findChildViewById(rootView, id);
      if (fedTvDiagnosisTitle == null) {
        break missingId;
      }

      id = R.id.fed_tv_files_title;
      TextView fedTvFilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (fedTvFilesTitle == null) {
        break missingId;
      }

      id = R.id.fed_tv_links_title;
      TextView fedTvLinksTitle = ViewBindings.findChildViewById(rootView, id);
      if (fedTvLinksTitle == null) {
        break missingId;
      }

      id = R.id.fed_tv_mkb;
      TextView fedTvMkb = ViewBindings.findChildViewById(rootView, id);
      if (fedTvMkb == null) {
        break missingId;
      }

      id = R.id.fed_tv_recommendations;
      TextView fedTvRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (fedTvRecommendations == null) {
        break missingId;
      }

      id = R.id.fed_tv_recommendations_title;
      TextView fedTvRecommendationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fedTvRecommendationsTitle == null) {
        break missingId;
      }

      id = R.id.fed_tv_source;
      TextView fedTvSource = ViewBindings.findChildViewById(rootView, id);
      if (fedTvSource == null) {
        break missingId;
      }

      id = R.id.fed_tv_subtitle;
      TextView fedTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fedTvSubtitle == null) {
        break missingId;
      }

      id = R.id.fed_tv_title;
      TextView fedTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fedTvTitle == null) {
        break missingId;
      }

      // The two included layouts are checked last. Each found root is wrapped by its own bind
      // before the next lookup, and the field keeps that nested binding.
      id = R.id.conclusion;
      View conclusion = ViewBindings.findChildViewById(rootView, id);
      if (conclusion == null) {
        break missingId;
      }
      // Named binding_conclusion because the local conclusion already holds the raw View.
      ConclusionBinding binding_conclusion = ConclusionBinding.bind(conclusion);

      // Checked last, so this id is reported only when every earlier id was found.
      id = R.id.download_images;
      View downloadImages = ViewBindings.findChildViewById(rootView, id);
      if (downloadImages == null) {
        break missingId;
      }
      ExternalLinkBinding binding_downloadImages = ExternalLinkBinding.bind(downloadImages);

      // Arguments must follow the constructor's parameter order exactly. Seventeen of them are
      // TextViews, so swapping two still compiles but wires the wrong views. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentExaminationDetailsBinding((LinearLayout) rootView, fedAcvComments, fedContainerClinicDoctor, fedContainerLinks, fedDigitalSignatureContainer, fedMrcvConnections, fedRvFiles, fedTvCaseHistory, fedTvCaseHistoryTitle, fedTvComplaints, fedTvComplaintsTitle, fedTvConclusion, fedTvConclusionTitle, fedTvDate, fedTvDiagnosis, fedTvDiagnosisTitle, fedTvFilesTitle, fedTvLinksTitle, fedTvMkb, fedTvRecommendations, fedTvRecommendationsTitle, fedTvSource, fedTvSubtitle, fedTvTitle, binding_conclusion, binding_downloadImages);
    }
    // id still holds the value set just before the failed lookup, so the message names that view
    // and no later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
