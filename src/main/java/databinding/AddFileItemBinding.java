/*
 * Wraps the add_file_item layout so callers reach its root LinearLayout and its add_file_button
 * child through typed fields. inflate parses the layout and passes its root to bind, and bind can
 * also take a view that is already inflated. Either way, the private constructor runs only after
 * the child has been found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds add_file_item: the views its callers use.
 */
public final class AddFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View addFileButton;

  private AddFileItemBinding(@NonNull LinearLayout rootView,
      @NonNull View addFileButton) {
    this.rootView = rootView;
    this.addFileButton = addFileButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching the root. Attaching happens just below, where a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.add_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFileItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_file_button;
      View addFileButton = ViewBindings.findChildViewById(rootView, id);
      if (addFileButton == null) {
        break missingId;
      }

      return new AddFileItemBinding((LinearLayout) rootView, addFileButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
