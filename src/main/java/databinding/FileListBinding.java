/*
 * Wraps file_list, exposing its root LinearLayout and one RecyclerView named files. inflate parses
 * the layout and hands its root to bind, which looks the list up by id and throws a
 * NullPointerException naming files if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds file_list: the views its callers use.
 */
public final class FileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView files;

  private FileListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView files) {
    this.rootView = rootView;
    this.files = files;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.files;
      // The assignment enforces the RecyclerView type. A view with the files id but of another
      // class throws ClassCastException rather than reaching the missing-id message.
      RecyclerView files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      // The cast assumes the root of file_list is a LinearLayout.
      return new FileListBinding((LinearLayout) rootView, files);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
