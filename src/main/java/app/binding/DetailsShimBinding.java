/*
 * Wraps an inflated details_shim layout whose root is a ShimmerFrameLayout; it exposes no child
 * views, only the root through getRoot. inflate creates the tree and delegates to bind, which
 * checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;
import me.ondoc.platform.ui.widgets.ShimmerFrameLayout;

/**
 * Binds details_shim: the placeholder shown while details load.
 */
public final class DetailsShimBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DetailsShimBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsShimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.details_shim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsShimBinding bind(@NonNull View rootView) {
    // An explicit runtime check despite the @NonNull annotation, so a null argument fails here
    // with the message rootView instead of yielding a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DetailsShimBinding((ShimmerFrameLayout) rootView);
  }
}
