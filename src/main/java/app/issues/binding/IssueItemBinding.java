/*
 * Binds one issue list row from item_issue, whose root is a FrameLayout holding a ConstraintLayout
 * container. The row exposes an unread badge, a nested status block and text views for number,
 * type, title and creation date and time, each with its own label view. inflate creates the tree
 * and delegates to bind. bind looks up twelve children one after another, and it wraps the status
 * view in an IssueStatusBinding. The holder is returned only if every lookup succeeds. Otherwise a
 * NullPointerException names the first id that was missing.
 */
package app.issues.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import helpdesk.di.R;

public final class IssueItemBinding implements ViewBinding {
  /**
   * Unlike most rows here, the root is a FrameLayout, so getRoot returns that type and bind casts
   * to it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A ConstraintLayout found below the FrameLayout root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View unreadBadge;

  @NonNull
  public final MaterialTextView createdAtDate;

  @NonNull
  public final MaterialTextView issueNumber;

  /**
   * A nested holder for the tvIssueStatus subtree, not the view itself.
   */
  @NonNull
  public final IssueStatusBinding status;

  @NonNull
  public final MaterialTextView issueTitle;

  @NonNull
  public final MaterialTextView issueType;

  @NonNull
  public final MaterialTextView createdAtLabel;

  @NonNull
  public final MaterialTextView issueNumberLabel;

  @NonNull
  public final MaterialTextView issueTypeLabel;

  @NonNull
  public final MaterialTextView titleLabel;

  @NonNull
  public final MaterialTextView createdTime;

  public IssueItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull View unreadBadge,
      @NonNull MaterialTextView createdAtDate, @NonNull MaterialTextView issueNumber,
      @NonNull IssueStatusBinding status, @NonNull MaterialTextView issueTitle,
      @NonNull MaterialTextView issueType, @NonNull MaterialTextView createdAtLabel,
      @NonNull MaterialTextView issueNumberLabel, @NonNull MaterialTextView issueTypeLabel,
      @NonNull MaterialTextView titleLabel, @NonNull MaterialTextView createdTime) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.unreadBadge = unreadBadge;
    this.createdAtDate = createdAtDate;
    this.issueNumber = issueNumber;
    this.status = status;
    this.issueTitle = issueTitle;
    this.issueType = issueType;
    this.createdAtLabel = createdAtLabel;
    this.issueNumberLabel = issueNumberLabel;
    this.issueTypeLabel = issueTypeLabel;
    this.titleLabel = titleLabel;
    this.createdTime = createdTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView attaches the row when the flag is true,
    // so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // Lookups follow the declaration order, from issue_item_container through tvTimeCreatedAt.
    // Only the first missing child is reported; for example, with tvIssueType and tvLabelTitle
    // both missing, the message names tvIssueType.
    missingId: {
      id = R.id.issue_item_container;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.ivIssueUnreadBadge;
      View unreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadBadge == null) {
        break missingId;
      }

      id = R.id.tvDateCreatedAt;
      MaterialTextView createdAtDate = ViewBindings.findChildViewById(rootView, id);
      if (createdAtDate == null) {
        break missingId;
      }

      id = R.id.tvIssueNumber;
      MaterialTextView issueNumber = ViewBindings.findChildViewById(rootView, id);
      if (issueNumber == null) {
        break missingId;
      }

      id = R.id.tvIssueStatus;
      // Fetched as a plain View so that IssueStatusBinding.bind can bind the whole status subtree.
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      // The nested bind runs before the remaining seven lookups, so it happens even when one of
      // those later lookups fails.
      IssueStatusBinding binding_status = IssueStatusBinding.bind(status);

      id = R.id.tvIssueTitle;
      MaterialTextView issueTitle = ViewBindings.findChildViewById(rootView, id);
      if (issueTitle == null) {
        break missingId;
      }

      id = R.id.tvIssueType;
      MaterialTextView issueType = ViewBindings.findChildViewById(rootView, id);
      if (issueType == null) {
        break missingId;
      }

      id = R.id.tvLabelDateCreatedAt;
      MaterialTextView createdAtLabel = ViewBindings.findChildViewById(rootView, id);
      if (createdAtLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelIssueNumber;
      MaterialTextView issueNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (issueNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelIssueType;
      MaterialTextView issueTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (issueTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelTitle;
      MaterialTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.tvTimeCreatedAt;
      MaterialTextView createdTime = ViewBindings.findChildViewById(rootView, id);
      if (createdTime == null) {
        break missingId;
      }

      // All twelve children must have been found to reach here. The root must be a FrameLayout, or
      // the cast throws ClassCastException.
      return new IssueItemBinding((FrameLayout) rootView, itemContainer, unreadBadge, createdAtDate,
          issueNumber, binding_status, issueTitle, issueType, createdAtLabel, issueNumberLabel,
          issueTypeLabel, titleLabel, createdTime);
    }
    // id holds the lookup that broke out of the block, and getResourceName turns it into
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
