/*
 * Binds the booking_address screen: fourteen views plus two included layouts, tabs and
 * cl_completed, each wrapped in its own binding. bind looks the views up in declaration order and
 * stops at the first absent one, reporting its resource name. inflate only builds the layout and
 * defers to bind, so both entry points give the same fields or the same exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.TabsBinding;

import me.ondoc.patient.R;

/**
 * Binds booking_address: the views its callers use.
 */
public final class BookingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnSelectOnMap;

  @NonNull
  public final EditText edAddressInput;

  @NonNull
  public final EditText edCommentInput;

  @NonNull
  public final EditText edFlatInput;

  @NonNull
  public final View subwayDivider;

  /**
   * The binding of the included tabs layout, not the include's root view; that view is reached
   * through tabs.getRoot().
   */
  @NonNull
  public final TabsBinding tabs;

  @NonNull
  public final TextView textAddressCurrent;

  @NonNull
  public final View textCart;

  @NonNull
  public final View textChoiceCurrent;

  @NonNull
  public final View textFilterApplied;

  @NonNull
  public final TextView textSubwayCurrent;

  @NonNull
  public final View tvAddressLabel;

  @NonNull
  public final View tvSubwayLabel;

  @NonNull
  public final TextView tvHeader;

  /**
   * A ConstraintLayout Group, which sets visibility on all the views it references at once.
   */
  @NonNull
  public final Group grAtHome;

  /**
   * The binding of the included completed block; BookingAddressCompletedBinding holds nothing but
   * that block's LinearLayout root.
   */
  @NonNull
  public final BookingAddressCompletedBinding clCompleted;

  private BookingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull View btnSelectOnMap,
      @NonNull EditText edAddressInput,
      @NonNull EditText edCommentInput,
      @NonNull EditText edFlatInput,
      @NonNull View subwayDivider,
      @NonNull TabsBinding tabs,
      @NonNull TextView textAddressCurrent,
      @NonNull View textCart,
      @NonNull View textChoiceCurrent,
      @NonNull View textFilterApplied,
      @NonNull TextView textSubwayCurrent,
      @NonNull View tvAddressLabel,
      @NonNull View tvSubwayLabel,
      @NonNull TextView tvHeader,
      @NonNull Group grAtHome,
      @NonNull BookingAddressCompletedBinding clCompleted) {
    this.rootView = rootView;
    this.btnSelectOnMap = btnSelectOnMap;
    this.edAddressInput = edAddressInput;
    this.edCommentInput = edCommentInput;
    this.edFlatInput = edFlatInput;
    this.subwayDivider = subwayDivider;
    this.tabs = tabs;
    this.textAddressCurrent = textAddressCurrent;
    this.textCart = textCart;
    this.textChoiceCurrent = textChoiceCurrent;
    this.textFilterApplied = textFilterApplied;
    this.textSubwayCurrent = textSubwayCurrent;
    this.tvAddressLabel = tvAddressLabel;
    this.tvSubwayLabel = tvSubwayLabel;
    this.tvHeader = tvHeader;
    this.grAtHome = grAtHome;
    this.clCompleted = clCompleted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that parent only gives layout params; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.booking_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are tried in this order, and the first null breaks out with id still set to it. For
    // example, a layout without ed_flat_input fails on that id even if later views are missing
    // too.
    missingId: {
      id = R.id.btn_select_on_map;
      View btnSelectOnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOnMap == null) {
        break missingId;
      }

      id = R.id.ed_address_input;
      EditText edAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (edAddressInput == null) {
        break missingId;
      }

      id = R.id.ed_comment_input;
      EditText edCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (edCommentInput == null) {
        break missingId;
      }

      id = R.id.ed_flat_input;
      EditText edFlatInput = ViewBindings.findChildViewById(rootView, id);
      if (edFlatInput == null) {
        break missingId;
      }

      id = R.id.subway_divider;
      View subwayDivider = ViewBindings.findChildViewById(rootView, id);
      if (subwayDivider == null) {
        break missingId;
      }

      id = R.id.tabs;
      // The include is first looked up as a plain View under its include id; only its presence is
      // checked here, and the found view is then handed to TabsBinding.bind.
      View tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }
      TabsBinding tabs = TabsBinding.bind(tabsView);

      id = R.id.text_address_current;
      TextView textAddressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (textAddressCurrent == null) {
        break missingId;
      }

      id = R.id.text_cart;
      View textCart = ViewBindings.findChildViewById(rootView, id);
      if (textCart == null) {
        break missingId;
      }

      id = R.id.text_choice_current;
      View textChoiceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (textChoiceCurrent == null) {
        break missingId;
      }

      id = R.id.text_filter_applied;
      View textFilterApplied = ViewBindings.findChildViewById(rootView, id);
      if (textFilterApplied == null) {
        break missingId;
      }

      id = R.id.text_subway_current;
      TextView textSubwayCurrent = ViewBindings.findChildViewById(rootView, id);
      if (textSubwayCurrent == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      View tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_subway_label;
      View tvSubwayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayLabel == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.gr_at_home;
      // findChildViewById is generic, so the Group type is inferred from the assignment; a view of
      // another class under gr_at_home fails with ClassCastException rather than breaking out.
      Group grAtHome = ViewBindings.findChildViewById(rootView, id);
      if (grAtHome == null) {
        break missingId;
      }

      id = R.id.cl_completed;
      View clCompletedView = ViewBindings.findChildViewById(rootView, id);
      if (clCompletedView == null) {
        break missingId;
      }
      // BookingAddressCompletedBinding.bind casts the view to LinearLayout, so the cl_completed
      // include must have a LinearLayout root.
      BookingAddressCompletedBinding clCompleted = BookingAddressCompletedBinding.bind(clCompletedView);

      // The arguments follow the field order; the cast requires booking_address's own root to be a
      // LinearLayout.
      return new BookingAddressBinding((LinearLayout) rootView, btnSelectOnMap, edAddressInput, edCommentInput, edFlatInput, subwayDivider, tabs, textAddressCurrent, textCart, textChoiceCurrent, textFilterApplied, textSubwayCurrent, tvAddressLabel, tvSubwayLabel, tvHeader, grAtHome, clCompleted);
    }
    // Reached only through a break; getResourceName turns the missing id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
