/*
 * Wraps layout_circular_progress_indicator, whose root is the progress bar itself, so the binding
 * holds only that view and getRoot returns it. inflate builds the layout, optionally adds it to
 * parent, and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;

/**
 * Binds layout_circular_progress_indicator: the views its callers use.
 */
public final class LayoutCircularProgressIndicatorBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private LayoutCircularProgressIndicatorBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircularProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_circular_progress_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircularProgressIndicatorBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null root fails here with a message
    // that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutCircularProgressIndicatorBinding((ProgressBar) rootView);
  }
}
