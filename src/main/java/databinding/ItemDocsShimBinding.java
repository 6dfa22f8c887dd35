/*
 * Wraps item_docs_shim, whose binding holds only its LinearLayout root with no child lookups.
 * inflate creates the view, and bind checks the root for null and casts it to build the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;

/**
 * Binds item_docs_shim: the views its callers use.
 */
public final class ItemDocsShimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemDocsShimBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocsShimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent while attachment stays manual. attachToParent true adds the
    // root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_docs_shim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocsShimBinding bind(@NonNull View rootView) {
    // With no children to find, this null check and the LinearLayout cast below are the whole of
    // the validation. A mismatched root gives a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemDocsShimBinding((LinearLayout) rootView);
  }
}
