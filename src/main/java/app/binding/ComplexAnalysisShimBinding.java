/*
 * Binds a shimmer placeholder for a complex-analysis item whose root is a ShimmerFrameLayout.
 * inflate inflates the placeholder layout, and bind looks up a header view and one placeholder
 * view by id. It fails with an exception naming the first missing id. The shimmer field is the
 * root itself, not a separate child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.platform.ui.widgets.ShimmerFrameLayout;

import analyzes.di.LayoutIds;
import analyzes.di.ViewIds;

public final class ComplexAnalysisShimBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final View header;

  /**
   * Same object as rootView; bind fills both from one cast.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final View vShimmeredComplex;

  public ComplexAnalysisShimBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View header,
      @NonNull ShimmerFrameLayout shimmer, @NonNull View vShimmeredComplex) {
    this.rootView = rootView;
    this.header = header;
    this.shimmer = shimmer;
    this.vShimmeredComplex = vShimmeredComplex;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplexAnalysisShimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the shimmer root; attaching, if asked, is done
    // explicitly.
    View root = inflater.inflate(LayoutIds.item_complex_analysis_shim, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplexAnalysisShimBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Not looked up by id. The cast of the root runs between the two lookups, so a root of
      // another type fails with ClassCastException after the header check.
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

      id = ViewIds.vShimmeredComplex;
      View vShimmeredComplex = ViewBindings.findChildViewById(rootView, id);
      if (vShimmeredComplex == null) {
        break missingId;
      }

      return new ComplexAnalysisShimBinding((ShimmerFrameLayout) rootView, header, shimmer,
          vShimmeredComplex);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
