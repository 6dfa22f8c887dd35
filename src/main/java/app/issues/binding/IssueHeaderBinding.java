/*
 * Binds the header of an issue from item_issue_header: description heading and text, a theme text,
 * and a nested status block. inflate creates the tree and passes it to bind. bind finds each child
 * in order. It then wraps the status view in its own IssueStatusBinding, so callers reach the
 * status through that holder and not through a plain view. The first missing id aborts binding
 * with a NullPointerException carrying its resource name.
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

import com.google.android.material.textview.MaterialTextView;

import helpdesk.di.R;

public final class IssueHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView descriptionHeader;

  @NonNull
  public final MaterialTextView descriptionText;

  /**
   * Holds a nested binding, not a view; the status view itself is reached through this binding's
   * own root.
   */
  @NonNull
  public final IssueStatusBinding status;

  @NonNull
  public final MaterialTextView theme;

  public IssueHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView descriptionHeader, @NonNull MaterialTextView descriptionText,
      @NonNull IssueStatusBinding status, @NonNull MaterialTextView theme) {
    this.rootView = rootView;
    this.descriptionHeader = descriptionHeader;
    this.descriptionText = descriptionText;
    this.status = status;
    this.theme = theme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView separately keeps the parent's layout
    // params while letting the caller decide whether to attach.
    View root = inflater.inflate(R.layout.item_issue_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueHeaderBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // Checks run as tvDescriptionHeader, tvDescriptionText, tvIssueStatus, tvTheme. If both the
    // status view and tvTheme are missing, only tvIssueStatus is reported.
    missingId: {
      id = R.id.tvDescriptionHeader;
      MaterialTextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      id = R.id.tvDescriptionText;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvIssueStatus;
      // The status view is fetched as a plain View because it is handed on whole to
      // IssueStatusBinding.bind instead of being stored directly.
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      // This nested bind runs before tvTheme is checked, so anything it does with the status
      // subtree happens even if tvTheme is missing.
      IssueStatusBinding binding_status = IssueStatusBinding.bind(status);

      id = R.id.tvTheme;
      MaterialTextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      // The nested status binding is stored in place of the raw view, and the root must be a
      // ConstraintLayout for the cast to succeed.
      return new IssueHeaderBinding((ConstraintLayout) rootView, descriptionHeader, descriptionText,
          binding_status, theme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
