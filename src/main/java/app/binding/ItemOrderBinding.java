/*
 * Binds an order row from LayoutIds.item_order to typed fields: a divider, an ImageView, an inner
 * ConstraintLayout and five text views under a ConstraintLayout root. inflate builds the tree and
 * forwards it to bind. bind looks up each child id beneath the root and stops at the first one
 * that is absent. It then throws with that id's resource name rather than returning a partial
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import analyzes.di.LayoutIds;
import analyzes.di.ViewIds;

/**
 * The class holds only view references and writes no data into them. Filling the text views and
 * image is left to the code that receives the binding.
 */
public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView ivOrderWhereToTake;

  @NonNull
  public final ConstraintLayout layoutOrderInfo;

  @NonNull
  public final MaterialTextView tvOrderAddress;

  @NonNull
  public final MaterialTextView tvOrderComment;

  @NonNull
  public final MaterialTextView tvOrderCount;

  @NonNull
  public final MaterialTextView tvOrderDate;

  @NonNull
  public final MaterialTextView tvOrderStatus;

  public ItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView ivOrderWhereToTake, @NonNull ConstraintLayout layoutOrderInfo,
      @NonNull MaterialTextView tvOrderAddress, @NonNull MaterialTextView tvOrderComment,
      @NonNull MaterialTextView tvOrderCount, @NonNull MaterialTextView tvOrderDate,
      @NonNull MaterialTextView tvOrderStatus) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivOrderWhereToTake = ivOrderWhereToTake;
    this.layoutOrderInfo = layoutOrderInfo;
    this.tvOrderAddress = tvOrderAddress;
    this.tvOrderComment = tvOrderComment;
    this.tvOrderCount = tvOrderCount;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params suited to that
    // parent, while the return value stays the row root that bind expects.
    View root = inflater.inflate(LayoutIds.item_order, parent, false);
    // parent is dereferenced only on this branch. A null parent is acceptable when attachToParent
    // is false, and causes a NullPointerException when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block takes the place of nested ifs. Each null check jumps past the return to
    // the exception code, leaving id set to the view that failed.
    missingId: {
      id = ViewIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.ivOrderWhereToTake;
      // The generic lookup is assigned to ImageView. A view of a different class under this id
      // fails with ClassCastException here instead of producing the missing-view message.
      ImageView ivOrderWhereToTake = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderWhereToTake == null) {
        break missingId;
      }

      id = ViewIds.layoutOrderInfo;
      ConstraintLayout layoutOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderInfo == null) {
        break missingId;
      }

      id = ViewIds.tvOrderAddress;
      MaterialTextView tvOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAddress == null) {
        break missingId;
      }

      id = ViewIds.tvOrderComment;
      MaterialTextView tvOrderComment = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderComment == null) {
        break missingId;
      }

      id = ViewIds.tvOrderCount;
      MaterialTextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = ViewIds.tvOrderDate;
      MaterialTextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = ViewIds.tvOrderStatus;
      MaterialTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      // This point is reached only when all eight children were found. The root itself must be a
      // ConstraintLayout or the cast fails.
      return new ItemOrderBinding((ConstraintLayout) rootView, bottomDivider, ivOrderWhereToTake,
          layoutOrderInfo, tvOrderAddress, tvOrderComment, tvOrderCount, tvOrderDate,
          tvOrderStatus);
    }
    // getResourceName yields the full name in the form package:type/entry, so the message
    // identifies the missing id even when several layouts share entry names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
