/*
 * Binds the placeholder shown while an issue reply loads, from item_issue_reply_shimmered. The
 * root of that layout is itself the ShimmerFrameLayout. bind needs just one child lookup, for the
 * placeholder view vIssue. It returns a holder or throws a NullPointerException naming that id.
 */
package app.issues.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import helpdesk.di.R;
import me.ondoc.platform.ui.widgets.ShimmerFrameLayout;

public final class IssueReplyShimmerBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root and does not look it
   * up.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContent;

  @NonNull
  public final View issue;

  public IssueReplyShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContent, @NonNull View issue) {
    this.rootView = rootView;
    this.shimmerContent = shimmerContent;
    this.issue = issue;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueReplyShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching waits for the flag check; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_issue_reply_shimmered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueReplyShimmerBinding bind(@NonNull View rootView) {
    int id;

    // The cast throws ClassCastException if the root is not a ShimmerFrameLayout, before any child
    // lookup is made.
    final ShimmerFrameLayout shimmerContent = (ShimmerFrameLayout) rootView;

    id = R.id.vIssue;
    // With only one required child, the error is thrown inline and no labelled block is needed.
    View issue = ViewBindings.findChildViewById(rootView, id);
    if (issue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and shimmerContent receive the same instance.
    return new IssueReplyShimmerBinding((ShimmerFrameLayout) rootView, shimmerContent, issue);
  }
}
