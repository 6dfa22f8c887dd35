/*
 * View binding for issue_status, whose root view is the MaterialTextView itself. bind has no
 * children to look up and only checks and casts the root.
 */
package app.issues.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import me.ondoc.patient.R;

/**
 * Binds issue_status: the label with an issue's status, itself the root view.
 */
public final class IssueStatusBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private IssueStatusBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false leaves attaching to
    // the addView below.
    View root = inflater.inflate(R.layout.issue_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueStatusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a MaterialTextView fails here with ClassCastException.
    return new IssueStatusBinding((MaterialTextView) rootView);
  }
}
