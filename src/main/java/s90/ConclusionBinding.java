/*
 * Binds the views of the conclusion layout. inflate creates the layout and passes its root to
 * bind, which looks up each required child by id and builds the binding. If a child is missing,
 * bind fails with the resource name of the first one it could not find. The root must be a
 * LinearLayout, since bind casts it.
 */
package s90;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.ondoc.patient.R;

/**
 * Binds conclusion: the views its callers use.
 */
public final class ConclusionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView btnSendCopyOnEmail;

  @NonNull
  public final View conclusionContainer;

  @NonNull
  public final View progress;

  @NonNull
  public final View successGroup;

  private ConclusionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView btnSendCopyOnEmail,
      @NonNull View conclusionContainer,
      @NonNull View progress,
      @NonNull View successGroup) {
    this.rootView = rootView;
    this.btnSendCopyOnEmail = btnSendCopyOnEmail;
    this.conclusionContainer = conclusionContainer;
    this.progress = progress;
    this.successGroup = successGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConclusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false so it takes layout params from parent, then
    // attached by hand; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.conclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConclusionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_send_copy_on_email;
      // The lookups run in this order, so if both btn_send_copy_on_email and progress are absent,
      // the error names btn_send_copy_on_email.
      MaterialTextView btnSendCopyOnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCopyOnEmail == null) {
        break missingId;
      }

      id = R.id.conclusion_container;
      View conclusionContainer = ViewBindings.findChildViewById(rootView, id);
      if (conclusionContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.success_group;
      View successGroup = ViewBindings.findChildViewById(rootView, id);
      if (successGroup == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ConclusionBinding((LinearLayout) rootView, btnSendCopyOnEmail, conclusionContainer, progress, successGroup);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
