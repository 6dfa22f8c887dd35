package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;
import ui.TabsBinding;

/**
 * Binds booking_address: the views its callers use.
 */
public final class BookingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnSelectOnMap;

  @NonNull
  public final View edAddressInput;

  @NonNull
  public final View edCommentInput;

  @NonNull
  public final View edFlatInput;

  @NonNull
  public final View subwayDivider;

  @NonNull
  public final TabsBinding tabs;

  @NonNull
  public final View textAddressCurrent;

  @NonNull
  public final View textCart;

  @NonNull
  public final View textChoiceCurrent;

  @NonNull
  public final View textFilterApplied;

  @NonNull
  public final View textSubwayCurrent;

  @NonNull
  public final View tvAddressLabel;

  @NonNull
  public final View tvSubwayLabel;

  private BookingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull View btnSelectOnMap,
      @NonNull View edAddressInput,
      @NonNull View edCommentInput,
      @NonNull View edFlatInput,
      @NonNull View subwayDivider,
      @NonNull TabsBinding tabs,
      @NonNull View textAddressCurrent,
      @NonNull View textCart,
      @NonNull View textChoiceCurrent,
      @NonNull View textFilterApplied,
      @NonNull View textSubwayCurrent,
      @NonNull View tvAddressLabel,
      @NonNull View tvSubwayLabel) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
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
    missingId: {
      id = R.id.btn_select_on_map;
      View btnSelectOnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOnMap == null) {
        break missingId;
      }

      id = R.id.ed_address_input;
      View edAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (edAddressInput == null) {
        break missingId;
      }

      id = R.id.ed_comment_input;
      View edCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (edCommentInput == null) {
        break missingId;
      }

      id = R.id.ed_flat_input;
      View edFlatInput = ViewBindings.findChildViewById(rootView, id);
      if (edFlatInput == null) {
        break missingId;
      }

      id = R.id.subway_divider;
      View subwayDivider = ViewBindings.findChildViewById(rootView, id);
      if (subwayDivider == null) {
        break missingId;
      }

      id = R.id.tabs;
      View tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }
      TabsBinding tabs = TabsBinding.bind(tabsView);

      id = R.id.text_address_current;
      View textAddressCurrent = ViewBindings.findChildViewById(rootView, id);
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
      View textSubwayCurrent = ViewBindings.findChildViewById(rootView, id);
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

      return new BookingAddressBinding((LinearLayout) rootView, btnSelectOnMap, edAddressInput, edCommentInput, edFlatInput, subwayDivider, tabs, textAddressCurrent, textCart, textChoiceCurrent, textFilterApplied, textSubwayCurrent, tvAddressLabel, tvSubwayLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
