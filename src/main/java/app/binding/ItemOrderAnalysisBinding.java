/*
 * Binds a row layout inflated from LayoutIds.item_order_analysis. It exposes a divider view, two
 * nested ConstraintLayouts and eight text views as typed final fields under a ConstraintLayout
 * root. inflate creates the view tree and passes it straight to bind. bind resolves every child id
 * below the root in field order and either builds the binding or throws, naming the first absent
 * id. Callers that already hold an inflated row can call bind directly and skip inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import analyzes.di.LayoutIds;
import analyzes.di.ViewIds;

public final class ItemOrderAnalysisBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerAnalysisItem;

  @NonNull
  public final ConstraintLayout layoutDuration;

  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final MaterialTextView tvAnalysisDuration;

  @NonNull
  public final MaterialTextView tvAnalysisLabelDuration;

  @NonNull
  public final MaterialTextView tvAnalysisLabelTime;

  @NonNull
  public final MaterialTextView tvAnalysisNumber;

  @NonNull
  public final MaterialTextView tvAnalysisTimeNoAppointment;

  @NonNull
  public final MaterialTextView tvAnalysisTimeText;

  @NonNull
  public final MaterialTextView tvAnalysisTitle;

  @NonNull
  public final MaterialTextView tvAnalysisType;

  public ItemOrderAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerAnalysisItem, @NonNull ConstraintLayout layoutDuration,
      @NonNull ConstraintLayout layoutTime, @NonNull MaterialTextView tvAnalysisDuration,
      @NonNull MaterialTextView tvAnalysisLabelDuration,
      @NonNull MaterialTextView tvAnalysisLabelTime, @NonNull MaterialTextView tvAnalysisNumber,
      @NonNull MaterialTextView tvAnalysisTimeNoAppointment,
      @NonNull MaterialTextView tvAnalysisTimeText, @NonNull MaterialTextView tvAnalysisTitle,
      @NonNull MaterialTextView tvAnalysisType) {
    this.rootView = rootView;
    this.dividerAnalysisItem = dividerAnalysisItem;
    this.layoutDuration = layoutDuration;
    this.layoutTime = layoutTime;
    this.tvAnalysisDuration = tvAnalysisDuration;
    this.tvAnalysisLabelDuration = tvAnalysisLabelDuration;
    this.tvAnalysisLabelTime = tvAnalysisLabelTime;
    this.tvAnalysisNumber = tvAnalysisNumber;
    this.tvAnalysisTimeNoAppointment = tvAnalysisTimeNoAppointment;
    this.tvAnalysisTimeText = tvAnalysisTimeText;
    this.tvAnalysisTitle = tvAnalysisTitle;
    this.tvAnalysisType = tvAnalysisType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The row is always inflated unattached, so the inflater only uses parent to build layout
   * params. Attaching, when requested, is done separately through addView. When attachToParent is
   * true, parent has to be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ItemOrderAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return parent instead of the new row root, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(LayoutIds.item_order_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderAnalysisBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so it still holds the last id tried when control leaves
    // the block through a break.
    int id;
    missingId: {
      id = ViewIds.dividerAnalysisItem;
      View dividerAnalysisItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerAnalysisItem == null) {
        break missingId;
      }

      // findChildViewById calls findViewById on each direct child of the root. Views nested inside
      // layoutDuration or layoutTime are therefore still found from rootView, and the nested
      // layouts need no separate lookup.
      id = ViewIds.layoutDuration;
      ConstraintLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = ViewIds.layoutTime;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = ViewIds.tvAnalysisDuration;
      MaterialTextView tvAnalysisDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisDuration == null) {
        break missingId;
      }

      id = ViewIds.tvAnalysisLabelDuration;
      MaterialTextView tvAnalysisLabelDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisLabelDuration == null) {
        break missingId;
      }

      id = ViewIds.tvAnalysisLabelTime;
      MaterialTextView tvAnalysisLabelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisLabelTime == null) {
        break missingId;
      }

      id = ViewIds.tvAnalysisNumber;
      MaterialTextView tvAnalysisNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisNumber == null) {
        break missingId;
      }

      id = ViewIds.tvAnalysisTimeNoAppointment;
      MaterialTextView tvAnalysisTimeNoAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisTimeNoAppointment == null) {
        break missingId;
      }

      id = ViewIds.tvAnalysisTimeText;
      MaterialTextView tvAnalysisTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisTimeText == null) {
        break missingId;
      }

      id = ViewIds.tvAnalysisTitle;
      MaterialTextView tvAnalysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisTitle == null) {
        break missingId;
      }

      id = ViewIds.tvAnalysisType;
      MaterialTextView tvAnalysisType = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisType == null) {
        break missingId;
      }

      // Every one of the eleven children must exist before this point is reached. The root cast
      // requires the row to be a ConstraintLayout.
      return new ItemOrderAnalysisBinding((ConstraintLayout) rootView, dividerAnalysisItem,
          layoutDuration, layoutTime, tvAnalysisDuration, tvAnalysisLabelDuration,
          tvAnalysisLabelTime, tvAnalysisNumber, tvAnalysisTimeNoAppointment, tvAnalysisTimeText,
          tvAnalysisTitle, tvAnalysisType);
    }
    // For example, if tvAnalysisTitle is absent but every earlier view exists, id still holds
    // ViewIds.tvAnalysisTitle at the break. The message then names that resource, even if
    // tvAnalysisType is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
