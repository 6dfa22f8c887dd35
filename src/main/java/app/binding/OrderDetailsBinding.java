/*
 * Binds a screen layout rooted in a ConstraintLayout. An app bar and an order status block are
 * each wrapped in their own binding. There are also a button, a divider, a RadioGroup with two
 * RadioButtons, a RecyclerView and a label. There is no inflate method: bind receives an existing
 * tree and looks up every required child id beneath it in field order. It then either returns the
 * full binding or throws a NullPointerException naming the first missing id. Included layouts are
 * bound during the same pass, so errors inside them surface from the same call.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import analyzes.di.ViewIds;
import common.AppBarBinding;

public final class OrderDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appbar;

  @NonNull
  public final MaterialButton btnFilterByDay;

  @NonNull
  public final View dividerAnalysisTitle;

  @NonNull
  public final OrderStatusBinding orderStatusLayout;

  @NonNull
  public final RadioButton rbTabComposition;

  @NonNull
  public final RadioButton rbTabPreparation;

  @NonNull
  public final RadioGroup rgOrderDetailsTabs;

  @NonNull
  public final RecyclerView rvOrderDetailsList;

  @NonNull
  public final MaterialTextView tvLabelAnalysis;

  public OrderDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appbar,
      @NonNull MaterialButton btnFilterByDay, @NonNull View dividerAnalysisTitle,
      @NonNull OrderStatusBinding orderStatusLayout, @NonNull RadioButton rbTabComposition,
      @NonNull RadioButton rbTabPreparation, @NonNull RadioGroup rgOrderDetailsTabs,
      @NonNull RecyclerView rvOrderDetailsList, @NonNull MaterialTextView tvLabelAnalysis) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnFilterByDay = btnFilterByDay;
    this.dividerAnalysisTitle = dividerAnalysisTitle;
    this.orderStatusLayout = orderStatusLayout;
    this.rbTabComposition = rbTabComposition;
    this.rbTabPreparation = rbTabPreparation;
    this.rgOrderDetailsTabs = rgOrderDetailsTabs;
    this.rvOrderDetailsList = rvOrderDetailsList;
    this.tvLabelAnalysis = tvLabelAnalysis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsBinding bind(@NonNull View rootView) {
    // id is written before each search, so after any break it names the view whose lookup came
    // back null.
    int id;
    missingId: {
      // The app bar is found under the id appbarLayout and then bound as an included layout. That
      // nested bind can throw for ids inside the app bar.
      id = ViewIds.appbarLayout;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      AppBarBinding binding_appbar = AppBarBinding.bind(appbar);

      // The generic lookup is assigned to MaterialButton. A view of another type with this id
      // fails with ClassCastException rather than the missing-view message.
      id = ViewIds.btnFilterByDay;
      MaterialButton btnFilterByDay = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterByDay == null) {
        break missingId;
      }

      id = ViewIds.dividerAnalysisTitle;
      View dividerAnalysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerAnalysisTitle == null) {
        break missingId;
      }

      id = ViewIds.orderStatusLayout;
      View orderStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusLayout == null) {
        break missingId;
      }
      // OrderStatusBinding.bind resolves the status block's own children. A missing id there stops
      // this method before the tab and list lookups run.
      OrderStatusBinding binding_orderStatusLayout = OrderStatusBinding.bind(orderStatusLayout);

      id = ViewIds.rbTabComposition;
      RadioButton rbTabComposition = ViewBindings.findChildViewById(rootView, id);
      if (rbTabComposition == null) {
        break missingId;
      }

      id = ViewIds.rbTabPreparation;
      RadioButton rbTabPreparation = ViewBindings.findChildViewById(rootView, id);
      if (rbTabPreparation == null) {
        break missingId;
      }

      // The RadioButtons and the RadioGroup are found independently by id. bind checks only that
      // each id exists somewhere below the root, not that the buttons sit inside the group.
      id = ViewIds.rgOrderDetailsTabs;
      RadioGroup rgOrderDetailsTabs = ViewBindings.findChildViewById(rootView, id);
      if (rgOrderDetailsTabs == null) {
        break missingId;
      }

      id = ViewIds.rvOrderDetailsList;
      RecyclerView rvOrderDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderDetailsList == null) {
        break missingId;
      }

      id = ViewIds.tvLabelAnalysis;
      MaterialTextView tvLabelAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAnalysis == null) {
        break missingId;
      }

      // Reached only after all nine children resolve. The root cast then requires a
      // ConstraintLayout.
      return new OrderDetailsBinding((ConstraintLayout) rootView, binding_appbar, btnFilterByDay,
          dividerAnalysisTitle, binding_orderStatusLayout, rbTabComposition, rbTabPreparation,
          rgOrderDetailsTabs, rvOrderDetailsList, tvLabelAnalysis);
    }
    // The name comes from the id that triggered the break. If the id has no resource entry,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
