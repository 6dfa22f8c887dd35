/*
 * Binds the loading placeholder for an issue row from item_issue_shimmered, whose root is a
 * ShimmerFrameLayout. inflate creates that tree and calls bind. bind takes the root as the shimmer
 * container and looks up a single child, vIssue. It throws a NullPointerException with that id's
 * name if the child is absent.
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

public final class IssueShimmerBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  /**
   * Not a separate child but the root itself, so it is identical to rootView.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContent;

  @NonNull
  public final View issue;

  public IssueShimmerBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static IssueShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation, so the parent's layout params still apply; a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_issue_shimmered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueShimmerBinding bind(@NonNull View rootView) {
    int id;

    // This cast runs first, so a root of the wrong type fails with ClassCastException before
    // vIssue is searched for.
    final ShimmerFrameLayout shimmerContent = (ShimmerFrameLayout) rootView;

    id = R.id.vIssue;
    // vIssue is the only lookup, so it is the only id the error can report.
    View issue = ViewBindings.findChildViewById(rootView, id);
    if (issue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both container fields are filled from the same root object.
    return new IssueShimmerBinding((ShimmerFrameLayout) rootView, shimmerContent, issue);
  }
}
