/*
 * Wraps document_item, exposing its root LinearLayout and four children: a delete view, a
 * file-type image, a ProgressBar and a file name text. inflate parses the layout and optionally
 * attaches it, then bind looks up each child by id in a fixed order. The binding is built only
 * when all four children exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.ondoc.patient.R;

/**
 * Binds document_item: the views its callers use.
 */
public final class DocumentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, unlike the neighbouring fields, so the delete control may be any view
   * class in the layout.
   */
  @NonNull
  public final View ivDeleteFile;

  @NonNull
  public final AppCompatImageView ivFileType;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView tvFileName;

  private DocumentItemBinding(@NonNull LinearLayout rootView,
      @NonNull View ivDeleteFile,
      @NonNull AppCompatImageView ivFileType,
      @NonNull ProgressBar progress,
      @NonNull MaterialTextView tvFileName) {
    this.rootView = rootView;
    this.ivDeleteFile = ivDeleteFile;
    this.ivFileType = ivFileType;
    this.progress = progress;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached by the explicit addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both iv_delete_file and tv_file_name are missing, the exception names
      // iv_delete_file.
      id = R.id.iv_delete_file;
      View ivDeleteFile = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteFile == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      AppCompatImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      MaterialTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root class
      // changes.
      return new DocumentItemBinding((LinearLayout) rootView, ivDeleteFile, ivFileType, progress, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
