/*
 * Binds the item_page_error layout, a FrameLayout root with one required retry button that bind
 * finds by id; inflate creates the view and hands it to bind.
 */
package uikit.databinding;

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
 * Binds item_page_error: the list row shown when a page fails to load, with its retry button.
 */
public final class ItemPageErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton retryButton;

  private ItemPageErrorBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_page_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageErrorBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: one lookup, and a miss throws at once
    // with the id's full resource name.
    int id = R.id.retry_button;
    MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
    if (retryButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to FrameLayout, so binding a view whose root is of another type fails here
    // with ClassCastException.
    return new ItemPageErrorBinding((FrameLayout) rootView, retryButton);
  }
}
