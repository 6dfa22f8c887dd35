/*
 * Binds the files section of an issue from item_issue_files: a RecyclerView for the file list and
 * a header text. inflate builds the tree and calls bind. bind resolves the list first and then the
 * header, and it throws a NullPointerException naming whichever one is missing first.
 */
package app.issues.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import helpdesk.di.R;

public final class IssueFilesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filesList;

  @NonNull
  public final MaterialTextView filesHeader;

  public IssueFilesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView filesList,
      @NonNull MaterialTextView filesHeader) {
    this.rootView = rootView;
    this.filesList = filesList;
    this.filesHeader = filesHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching waits for the flag check; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_issue_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueFilesBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // If both children are missing, only rvFiles is reported, because its check runs first and
    // breaks out of the block.
    missingId: {
      id = R.id.rvFiles;
      RecyclerView filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      id = R.id.tvFilesHeader;
      MaterialTextView filesHeader = ViewBindings.findChildViewById(rootView, id);
      if (filesHeader == null) {
        break missingId;
      }

      // The holder exposes the RecyclerView as it stands; setting an adapter or layout manager is
      // left to the caller.
      return new IssueFilesBinding((ConstraintLayout) rootView, filesList, filesHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
