/*
 * Holds typed references to the children of a layout whose root is a ConstraintLayout: three
 * included layouts, each wrapped in its own binding, and one FragmentContainerView. The static
 * bind method is the only factory here. It looks up each child by id under a view the caller has
 * already inflated and passes them all to the constructor, so this class never creates views
 * itself.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import analyzes.di.ViewIds;
import common.AppBarBinding;
import common.ErrorLayoutBinding;
import common.LoadingIndicatorBinding;

public final class ClinicsMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appbar;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final FragmentContainerView frMapWithClinics;

  @NonNull
  public final LoadingIndicatorBinding loadingIndicator;

  public ClinicsMapBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appbar,
      @NonNull ErrorLayoutBinding errorLayout, @NonNull FragmentContainerView frMapWithClinics,
      @NonNull LoadingIndicatorBinding loadingIndicator) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.errorLayout = errorLayout;
    this.frMapWithClinics = frMapWithClinics;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicsMapBinding bind(@NonNull View rootView) {
    // Each lookup stores its id in id before searching. When a search returns null, the break
    // leaves id naming that view, and the code after the block turns it into a resource name for
    // the exception. Lookups run in field order, so only the first missing view is reported.
    int id;
    missingId: {
      id = ViewIds.appbarLayout;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // AppBarBinding.bind resolves the included layout's own children, so a missing id inside the
      // app bar can also make this call throw.
      AppBarBinding binding_appbar = AppBarBinding.bind(appbar);

      id = ViewIds.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = ViewIds.frMapWithClinics;
      FragmentContainerView frMapWithClinics = ViewBindings.findChildViewById(rootView, id);
      if (frMapWithClinics == null) {
        break missingId;
      }

      id = ViewIds.loadingIndicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      LoadingIndicatorBinding binding_loadingIndicator = LoadingIndicatorBinding.bind(loadingIndicator);

      // The cast requires the root itself to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException, even if every child was found.
      return new ClinicsMapBinding((ConstraintLayout) rootView, binding_appbar, binding_errorLayout,
          frMapWithClinics, binding_loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
