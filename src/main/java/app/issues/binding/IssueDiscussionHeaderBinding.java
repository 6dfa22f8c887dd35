/*
 * Binds the header of an issue discussion from item_issue_discussion_header: an add-reply button,
 * a divider and a files text view. inflate creates the view tree and passes it to bind. bind
 * resolves these three children in order and builds the holder, or throws a NullPointerException
 * naming the first id it could not find. Callers reach the button and texts through the final
 * fields and the whole row through getRoot.
 */
package app.issues.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import helpdesk.di.R;

public final class IssueDiscussionHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addReplyButton;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView filesText;

  public IssueDiscussionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addReplyButton, @NonNull View divider,
      @NonNull MaterialTextView filesText) {
    this.rootView = rootView;
    this.addReplyButton = addReplyButton;
    this.divider = divider;
    this.filesText = filesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueDiscussionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while asking for no attachment gives the row layout params that suit the
    // parent. addView then attaches it only when the flag is true, so that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_issue_discussion_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueDiscussionHeaderBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // Lookup order is btnAddReply, divider, tvFiles. For example, if only tvFiles is missing, the
    // first two checks pass and the message names tvFiles.
    missingId: {
      id = R.id.btnAddReply;
      MaterialButton addReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (addReplyButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvFiles;
      MaterialTextView filesText = ViewBindings.findChildViewById(rootView, id);
      if (filesText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new IssueDiscussionHeaderBinding((ConstraintLayout) rootView, addReplyButton, divider,
          filesText);
    }
    // The resource name makes the failure readable, showing the entry name in place of the integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
