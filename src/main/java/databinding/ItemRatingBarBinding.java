/*
 * Wraps item_rating_bar, whose root view is itself a RatingBar. getRoot therefore returns the
 * widget directly, and no child lookups are needed. inflate builds the view, and bind checks it
 * for null and casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;

/**
 * Binds item_rating_bar: the views its callers use.
 */
public final class ItemRatingBarBinding implements ViewBinding {
  @NonNull
  private final RatingBar rootView;

  private ItemRatingBarBinding(@NonNull RatingBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RatingBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root gets layout params from parent without being attached. attachToParent true adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast is to RatingBar, so a root of any other class throws ClassCastException.
    return new ItemRatingBarBinding((RatingBar) rootView);
  }
}
