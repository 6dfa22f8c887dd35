/*
 * Gives typed access to the LinearLayout root of order_time_item and to its two MaterialTextViews.
 * Callers either inflate the layout through inflate, which always ends in bind, or pass an
 * existing root to bind. The constructor is private, so every instance has passed bind's lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.ondoc.patient.R;

/**
 * Binds order_time_item: the views its callers use.
 */
public final class OrderTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvPreparationTitle;

  @NonNull
  public final MaterialTextView tvPreparationDescription;

  private OrderTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvPreparationTitle,
      @NonNull MaterialTextView tvPreparationDescription) {
    this.rootView = rootView;
    this.tvPreparationTitle = tvPreparationTitle;
    this.tvPreparationDescription = tvPreparationDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can size the root with the
    // parent's layout params. Attaching is then done by hand below, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.order_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTimeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned just before each lookup, so after a break it still holds the id that
    // failed. If both views are absent, only tv_preparation_title is reported, because it is
    // checked first.
    missingId: {
      id = R.id.tv_preparation_title;
      MaterialTextView tvPreparationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreparationTitle == null) {
        break missingId;
      }

      id = R.id.tv_preparation_description;
      MaterialTextView tvPreparationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPreparationDescription == null) {
        break missingId;
      }

      return new OrderTimeItemBinding((LinearLayout) rootView, tvPreparationTitle, tvPreparationDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
