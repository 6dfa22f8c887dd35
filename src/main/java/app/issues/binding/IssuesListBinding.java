/*
 * Binds the issues list screen: an app bar and an error block as nested bindings, a knowledge-base
 * button, a swipe-refresh container with the issues RecyclerView, and an empty-state group with
 * its image and text. Only bind is offered, so the caller must already hold the inflated root
 * view. bind looks up the eight children in order and wraps the app bar and error views in their
 * own bindings. It throws a NullPointerException naming the first missing id.
 */
package app.issues.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import common.AppBarBinding;
import common.ErrorLayoutBinding;
import helpdesk.di.R;

public final class IssuesListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested holder for the appbarLayout subtree, not a view.
   */
  @NonNull
  public final AppBarBinding appbar;

  @NonNull
  public final MaterialButton knowledgeBaseButton;

  /**
   * Also a nested holder, built from the errorLayout view.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayout;

  /**
   * A ConstraintLayout Group that holds the empty-state views under one reference.
   */
  @NonNull
  public final Group noIssuesGroup;

  @NonNull
  public final ImageView noIssuesImage;

  @NonNull
  public final RecyclerView issuesList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialTextView noIssuesText;

  public IssuesListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appbar,
      @NonNull MaterialButton knowledgeBaseButton, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull Group noIssuesGroup, @NonNull ImageView noIssuesImage,
      @NonNull RecyclerView issuesList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialTextView noIssuesText) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.knowledgeBaseButton = knowledgeBaseButton;
    this.errorLayout = errorLayout;
    this.noIssuesGroup = noIssuesGroup;
    this.noIssuesImage = noIssuesImage;
    this.issuesList = issuesList;
    this.refreshLayout = refreshLayout;
    this.noIssuesText = noIssuesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the row bindings here, there is no inflate, so the view must already exist, for example
   * from a layout inflated elsewhere.
   */
  @NonNull
  public static IssuesListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // Order is appbarLayout, btKnowledgeBase, errorLayout, groupNoIssuesPlaceholder, ivNoIssues,
    // rvIssuesList, srContainer, tvNoIssues. Only the first missing id is reported; with both
    // errorLayout and srContainer absent, the message names errorLayout.
    missingId: {
      id = R.id.appbarLayout;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // This nested bind runs at once, before any later child is checked, so it happens even if a
      // later lookup fails.
      AppBarBinding binding_appbar = AppBarBinding.bind(appbar);

      id = R.id.btKnowledgeBase;
      MaterialButton knowledgeBaseButton = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeBaseButton == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wrapped the same way as the app bar; the holder stores the binding and not the raw view.
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.groupNoIssuesPlaceholder;
      Group noIssuesGroup = ViewBindings.findChildViewById(rootView, id);
      if (noIssuesGroup == null) {
        break missingId;
      }

      id = R.id.ivNoIssues;
      ImageView noIssuesImage = ViewBindings.findChildViewById(rootView, id);
      if (noIssuesImage == null) {
        break missingId;
      }

      id = R.id.rvIssuesList;
      RecyclerView issuesList = ViewBindings.findChildViewById(rootView, id);
      if (issuesList == null) {
        break missingId;
      }

      id = R.id.srContainer;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoIssues;
      MaterialTextView noIssuesText = ViewBindings.findChildViewById(rootView, id);
      if (noIssuesText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and both nested bindings are passed in
      // where their views were found.
      return new IssuesListBinding((ConstraintLayout) rootView, binding_appbar, knowledgeBaseButton,
          binding_errorLayout, noIssuesGroup, noIssuesImage, issuesList, refreshLayout,
          noIssuesText);
    }
    // id still holds the identifier whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
