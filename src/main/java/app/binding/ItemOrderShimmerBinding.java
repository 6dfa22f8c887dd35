/*
 * Binds the placeholder row inflated from LayoutIds.item_order_shim. Its root is a
 * ShimmerFrameLayout containing a divider and five plain View blocks. inflate creates the tree and
 * hands it to bind, which finds each child by id below the root and throws with the first missing
 * id's name. Unlike the other fields, shimmerFrame is not searched for at all: it is the root
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.platform.ui.widgets.ShimmerFrameLayout;

import analyzes.di.LayoutIds;
import analyzes.di.ViewIds;

public final class ItemOrderShimmerBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final View bottomDivider;

  /**
   * When the binding is built by bind, shimmerFrame and rootView hold the same object, both taken
   * from the root cast, so either can be used to drive the shimmer.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  @NonNull
  public final View vOrderAddress;

  @NonNull
  public final View vOrderCount;

  @NonNull
  public final View vOrderDate;

  @NonNull
  public final View vOrderStatus;

  @NonNull
  public final View vOrderWhereToTake;

  public ItemOrderShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View bottomDivider, @NonNull ShimmerFrameLayout shimmerFrame,
      @NonNull View vOrderAddress, @NonNull View vOrderCount, @NonNull View vOrderDate,
      @NonNull View vOrderStatus, @NonNull View vOrderWhereToTake) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.shimmerFrame = shimmerFrame;
    this.vOrderAddress = vOrderAddress;
    this.vOrderCount = vOrderCount;
    this.vOrderDate = vOrderDate;
    this.vOrderStatus = vOrderStatus;
    this.vOrderWhereToTake = vOrderWhereToTake;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, and addView runs only when attachToParent is true. In that
    // case parent must not be null.
    View root = inflater.inflate(LayoutIds.item_order_shim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id because findChildViewById searches only within
      // the root's children and never returns the root itself. The cast comes after the divider
      // check, so a missing divider is reported before a wrong root type can fail here.
      ShimmerFrameLayout shimmerFrame = (ShimmerFrameLayout) rootView;

      id = ViewIds.vOrderAddress;
      View vOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (vOrderAddress == null) {
        break missingId;
      }

      id = ViewIds.vOrderCount;
      View vOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (vOrderCount == null) {
        break missingId;
      }

      id = ViewIds.vOrderDate;
      View vOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (vOrderDate == null) {
        break missingId;
      }

      id = ViewIds.vOrderStatus;
      View vOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (vOrderStatus == null) {
        break missingId;
      }

      id = ViewIds.vOrderWhereToTake;
      View vOrderWhereToTake = ViewBindings.findChildViewById(rootView, id);
      if (vOrderWhereToTake == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. This yields the same instance already held in
      // shimmerFrame.
      return new ItemOrderShimmerBinding((ShimmerFrameLayout) rootView, bottomDivider, shimmerFrame,
          vOrderAddress, vOrderCount, vOrderDate, vOrderStatus, vOrderWhereToTake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
