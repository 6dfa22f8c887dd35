/*
 * Binds a ConstraintLayout-rooted layout. It holds an app bar and an error layout, each bound
 * through its own binding class, plus a constraint Group, an ImageView, a RecyclerView, a
 * SwipeRefreshLayout and a text view. bind works only on an existing view tree: it resolves each
 * id below the root in turn and either returns every reference or throws with the resource name of
 * the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import analyzes.di.ViewIds;
import common.AppBarBinding;
import common.ErrorLayoutBinding;

public final class OrdersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appbar;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  /**
   * A constraint Group shows or hides the views it references rather than containing them. It is
   * still a view with its own id, so it is found like any child.
   */
  @NonNull
  public final Group groupNoOrdersPlaceholder;

  @NonNull
  public final ImageView ivNoOrders;

  @NonNull
  public final RecyclerView rvOrdersList;

  @NonNull
  public final SwipeRefreshLayout srContainer;

  @NonNull
  public final MaterialTextView tvNoOrders;

  public OrdersBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appbar,
      @NonNull ErrorLayoutBinding errorLayout, @NonNull Group groupNoOrdersPlaceholder,
      @NonNull ImageView ivNoOrders, @NonNull RecyclerView rvOrdersList,
      @NonNull SwipeRefreshLayout srContainer, @NonNull MaterialTextView tvNoOrders) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.errorLayout = errorLayout;
    this.groupNoOrdersPlaceholder = groupNoOrdersPlaceholder;
    this.ivNoOrders = ivNoOrders;
    this.rvOrdersList = rvOrdersList;
    this.srContainer = srContainer;
    this.tvNoOrders = tvNoOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersBinding bind(@NonNull View rootView) {
    // id must stay visible after the labeled block so that the exception code can name the lookup
    // that failed.
    int id;
    missingId: {
      id = ViewIds.appbarLayout;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar's included layout is bound immediately, so an id missing inside it throws from
      // here before errorLayout is searched.
      AppBarBinding binding_appbar = AppBarBinding.bind(appbar);

      id = ViewIds.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = ViewIds.groupNoOrdersPlaceholder;
      Group groupNoOrdersPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (groupNoOrdersPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.ivNoOrders;
      ImageView ivNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (ivNoOrders == null) {
        break missingId;
      }

      id = ViewIds.rvOrdersList;
      // The RecyclerView is looked up from the root, not from srContainer. The child search covers
      // each direct child's whole subtree, so the lookup succeeds wherever the list sits below the
      // root.
      RecyclerView rvOrdersList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrdersList == null) {
        break missingId;
      }

      id = ViewIds.srContainer;
      SwipeRefreshLayout srContainer = ViewBindings.findChildViewById(rootView, id);
      if (srContainer == null) {
        break missingId;
      }

      id = ViewIds.tvNoOrders;
      MaterialTextView tvNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOrders == null) {
        break missingId;
      }

      // All seven children must exist to reach this line. The root cast then requires a
      // ConstraintLayout, or it throws ClassCastException.
      return new OrdersBinding((ConstraintLayout) rootView, binding_appbar, binding_errorLayout,
          groupNoOrdersPlaceholder, ivNoOrders, rvOrdersList, srContainer, tvNoOrders);
    }
    // The message carries the full package:type/entry name of the first missing id. An id with no
    // resource entry would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
