/*
 * Wraps an inflated no_results layout whose root is a FrameLayout and exposes one inner
 * LinearLayout, layout_no_results. inflate creates and optionally attaches the tree, then bind
 * finds that child or throws, naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds no_results: the placeholder shown when a search finds nothing.
 */
public final class NoResultsBinding implements ViewBinding {
  /**
   * Root is a FrameLayout here, not a LinearLayout, and bind casts its argument to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutNoResults;

  private NoResultsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutNoResults) {
    this.rootView = rootView;
    this.layoutNoResults = layoutNoResults;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoResultsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_no_results;
      // The result is cast to LinearLayout, so a view with this id of another type fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout layoutNoResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResults == null) {
        break missingId;
      }

      return new NoResultsBinding((FrameLayout) rootView, layoutNoResults);
    }
    // Only reached on a break, which can only come from the layout_no_results lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
