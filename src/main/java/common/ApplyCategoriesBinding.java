/*
 * Wraps apply_categories, a MaterialCardView holding the apply button, a placeholder view and a
 * progress bar. bind resolves btn_apply_filter, btn_shim and progress in that order and builds the
 * binding only if all three exist; otherwise it throws naming the first gap. inflate creates the
 * card and routes it through bind.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import me.ondoc.patient.R;

/**
 * Binds apply_categories: the bottom call-to-action card with its button, the button's shimmer
 * placeholder and a progress indicator.
 */
public final class ApplyCategoriesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnApplyFilter;

  @NonNull
  public final View btnShim;

  @NonNull
  public final ProgressBar progress;

  private ApplyCategoriesBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnApplyFilter, @NonNull View btnShim, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.btnShim = btnShim;
    this.progress = progress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so parent only lends layout params; when attachToParent is true it is
    // added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.apply_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters only for the error: if btn_shim and progress were both absent, id would
      // end as btn_shim and the message would name it.
      id = R.id.btn_apply_filter;
      MaterialButton btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btn_shim;
      // btn_shim is typed as plain View, so a view of any class with that id passes.
      View btnShim = ViewBindings.findChildViewById(rootView, id);
      if (btnShim == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ApplyCategoriesBinding((MaterialCardView) rootView, btnApplyFilter, btnShim, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
