/*
 * Binds a list row with a check box, a divider, an arrow image and a title, built from
 * LayoutIds.item_filter_checkbox. inflate creates the row, optionally adds it to a parent, and
 * calls bind. bind looks up the four children by id and throws a NullPointerException naming the
 * first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import analyzes.di.LayoutIds;
import analyzes.di.ViewIds;

public final class ItemFilterCheckboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Filled from id itemTopDivider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView categoryArrow;

  /**
   * Uses id tvItemTitle, the same id FilterBinding.itemTitle is bound from.
   */
  @NonNull
  public final MaterialTextView itemTitle;

  public ItemFilterCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull View divider, @NonNull ImageView categoryArrow,
      @NonNull MaterialTextView itemTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.divider = divider;
    this.categoryArrow = categoryArrow;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent. The root is inflated unattached and added
   * afterwards, so the returned binding's root is the row, not parent.
   */
  @NonNull
  public static ItemFilterCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_filter_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // After a break, id holds the failed lookup. If ivCategoryArrow is missing, the message names
    // it and tvItemTitle is not searched.
    missingId: {
      id = ViewIds.checkBoxItem;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.itemTopDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.ivCategoryArrow;
      ImageView categoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryArrow == null) {
        break missingId;
      }

      id = ViewIds.tvItemTitle;
      MaterialTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new ItemFilterCheckboxBinding((ConstraintLayout) rootView, checkBox, divider,
          categoryArrow, itemTitle);
    }
    // Throws Resources.NotFoundException instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
