/*
 * Wraps error_layout, a FrameLayout with two buttons, retry_button and btn_action, both required.
 * inflate creates the tree detached, attaches it when asked, and hands it to bind. bind looks up
 * the buttons in that order and throws naming the first one absent.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import me.ondoc.patient.R;

/**
 * Binds error_layout: the full-screen load error with its retry button.
 */
public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both buttons are MaterialButton; a view of another class under either id fails bind with
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialButton btnAction;

  private ErrorLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton retryButton,
      @NonNull MaterialButton btnAction) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Reached only once retry_button exists, so a layout missing both buttons reports
      // retry_button.
      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ErrorLayoutBinding((FrameLayout) rootView, retryButton, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
