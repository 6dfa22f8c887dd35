/*
 * View binding for the details layout. inflate creates the view tree, and bind finds the retry
 * button in it and wraps both, so callers get typed access to the root LinearLayout and the
 * button.
 */
package app.issues.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

import me.ondoc.patient.R;

/**
 * Binds details: the block shown when a list fails to load, with its retry button.
 */
public final class DetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton retryButton;

  private DetailsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false keeps the view
    // detached until the addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A layout without retry_button fails here, at bind time, with the id's name in the message
    // rather than later when the button is used.
    MaterialButton retryButton = rootView.findViewById(R.id.retry_button);
    if (retryButton == null) {
      throw new NullPointerException("Missing required view with ID: retry_button");
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new DetailsBinding((LinearLayout) rootView, retryButton);
  }
}
