/*
 * Gives typed access to a row layout: a clickable area, two dividers, a header Group and four text
 * views. The inflate method creates the layout from LayoutIds.item_details_complex, optionally
 * adds it to a parent, and then calls bind. bind finds the eight children by id in field order and
 * throws a NullPointerException naming the first one missing. A caller can either inflate a fresh
 * row this way or bind a view it already has.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import analyzes.di.LayoutIds;
import analyzes.di.ViewIds;

public final class ItemDetailsComplexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View clickableArea;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call shows
   * or hides the whole header.
   */
  @NonNull
  public final Group headerGroup;

  @NonNull
  public final MaterialTextView contentTitle;

  /**
   * Filled from id tvComplexItemServiceCode. The other text fields come from
   * tvComplexContentTitle, tvComplexItemTitle and tvComplexItemType.
   */
  @NonNull
  public final MaterialTextView serviceCode;

  @NonNull
  public final MaterialTextView itemTitle;

  @NonNull
  public final MaterialTextView itemType;

  public ItemDetailsComplexBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickableArea, @NonNull View dividerBottom, @NonNull View dividerTop,
      @NonNull Group headerGroup, @NonNull MaterialTextView contentTitle,
      @NonNull MaterialTextView serviceCode, @NonNull MaterialTextView itemTitle,
      @NonNull MaterialTextView itemType) {
    this.rootView = rootView;
    this.clickableArea = clickableArea;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.headerGroup = headerGroup;
    this.contentTitle = contentTitle;
    this.serviceCode = serviceCode;
    this.itemTitle = itemTitle;
    this.itemType = itemType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching. LayoutInflater then still builds the
   * root's layout params from parent, and returns the inflated root instead of parent. The root is
   * then added by hand.
   */
  @NonNull
  public static ItemDetailsComplexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_details_complex, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add. If a required view is missing, the new root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemDetailsComplexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so after a break it names the view that was not found.
    // For example, if grHeader is absent, the message names ViewIds.grHeader and the text views
    // are never searched.
    missingId: {
      id = ViewIds.clickableArea;
      View clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      id = ViewIds.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.grHeader;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = ViewIds.tvComplexContentTitle;
      MaterialTextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = ViewIds.tvComplexItemServiceCode;
      MaterialTextView serviceCode = ViewBindings.findChildViewById(rootView, id);
      if (serviceCode == null) {
        break missingId;
      }

      id = ViewIds.tvComplexItemTitle;
      MaterialTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = ViewIds.tvComplexItemType;
      MaterialTextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed.
      return new ItemDetailsComplexBinding((ConstraintLayout) rootView, clickableArea, dividerBottom,
          dividerTop, headerGroup, contentTitle, serviceCode, itemTitle, itemType);
    }
    // getResourceName gives the readable name for the message. It throws
    // Resources.NotFoundException if id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
