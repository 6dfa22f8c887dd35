/*
 * Wraps item_actual_news, a FrameLayout root with an image, a title and a badge image. inflate
 * creates the tree and passes it to bind. bind reads the three children by id with plain
 * findViewById and casts each one to its field type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;

/**
 * Binds item_actual_news: the views its callers use.
 */
public final class ItemActualNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ianImage;

  @NonNull
  public final TextView ianTitle;

  @NonNull
  public final ImageView ianBadge;

  private ItemActualNewsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ianImage,
      @NonNull TextView ianTitle, @NonNull ImageView ianBadge) {
    this.rootView = rootView;
    this.ianImage = ianImage;
    this.ianTitle = ianTitle;
    this.ianBadge = ianBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActualNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching still lets the root get layout params from parent. When
    // attachToParent is true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_actual_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActualNewsBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException with the message rootView,
    // before any cast or lookup runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a FrameLayout, and each found child must match its cast, or a
    // ClassCastException is thrown. Lookup results are stored as returned, with no per-id
    // missing-view message.
    return new ItemActualNewsBinding((FrameLayout) rootView,
        (ImageView) rootView.findViewById(R.id.ian_image), (TextView) rootView.findViewById(R.id.ian_title),
        (ImageView) rootView.findViewById(R.id.ian_badge));
  }
}
