/*
 * Binds one issue reply from item_issue_reply: an actions icon, an author photo, author and
 * date-time texts, the message text, a files header and a files RecyclerView, plus a layout
 * Barrier. inflate builds the tree and passes it to bind. bind resolves all eight children in
 * order and throws a NullPointerException naming the first missing id. Otherwise it returns a
 * holder whose final fields all point into the tree returned by getRoot.
 */
package app.issues.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import helpdesk.di.R;

public final class IssueReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actions;

  /**
   * A ConstraintLayout Barrier is itself a View subclass, so it is found by id like the other
   * children and can be adjusted through this field.
   */
  @NonNull
  public final Barrier messageBarrier;

  @NonNull
  public final ImageView photo;

  /**
   * The files list is exposed without an adapter; the caller supplies one.
   */
  @NonNull
  public final RecyclerView filesList;

  @NonNull
  public final MaterialTextView author;

  @NonNull
  public final MaterialTextView dateTime;

  @NonNull
  public final MaterialTextView filesHeader;

  @NonNull
  public final MaterialTextView message;

  public IssueReplyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actions,
      @NonNull Barrier messageBarrier, @NonNull ImageView photo,
      @NonNull RecyclerView filesList, @NonNull MaterialTextView author,
      @NonNull MaterialTextView dateTime, @NonNull MaterialTextView filesHeader,
      @NonNull MaterialTextView message) {
    this.rootView = rootView;
    this.actions = actions;
    this.messageBarrier = messageBarrier;
    this.photo = photo;
    this.filesList = filesList;
    this.author = author;
    this.dateTime = dateTime;
    this.filesHeader = filesHeader;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params; attaching follows only
    // when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_issue_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueReplyBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // Order is actions, barrierMessage, ivPhoto, rvFiles, tvAuthor, tvDateTime, tvFilesHeader,
    // tvMessage. For example, with ivPhoto and tvMessage both absent, the error names ivPhoto,
    // because its break comes first.
    missingId: {
      id = R.id.actions;
      ImageView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.barrierMessage;
      // A view with this id that is not a Barrier fails this assignment with ClassCastException
      // and does not yield null.
      Barrier messageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (messageBarrier == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.rvFiles;
      RecyclerView filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      MaterialTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      MaterialTextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.tvFilesHeader;
      MaterialTextView filesHeader = ViewBindings.findChildViewById(rootView, id);
      if (filesHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; all eight lookups have already passed when this cast
      // runs.
      return new IssueReplyBinding((ConstraintLayout) rootView, actions, messageBarrier, photo,
          filesList, author, dateTime, filesHeader, message);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
