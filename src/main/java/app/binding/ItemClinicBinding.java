/*
 * Wraps an inflated item_clinic layout and gives callers typed handles on seven of its children:
 * an avatar image, five text views and a plain view. inflate builds the tree and passes it to
 * bind, which looks up each child by id in declaration order and builds the binding only when
 * every one is found. A missing child stops the search and raises an exception naming that id. A
 * layout that drops or renames any of these ids therefore fails at bind time rather than on first
 * use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds item_clinic: the views its callers use.
 */
public final class ItemClinicBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to LinearLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icIvAvatar;

  @NonNull
  public final TextView icTvCampaignsCount;

  @NonNull
  public final TextView icTvClinicAddress;

  @NonNull
  public final TextView icTvClinicCashback;

  @NonNull
  public final TextView icTvClinicGeo;

  @NonNull
  public final TextView icTvClinicName;

  /**
   * Held as a bare View, so only View methods such as visibility or background apply without a
   * cast.
   */
  @NonNull
  public final View icViewConnectedStatus;

  private ItemClinicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icIvAvatar,
      @NonNull TextView icTvCampaignsCount,
      @NonNull TextView icTvClinicAddress,
      @NonNull TextView icTvClinicCashback,
      @NonNull TextView icTvClinicGeo,
      @NonNull TextView icTvClinicName,
      @NonNull View icViewConnectedStatus) {
    this.rootView = rootView;
    this.icIvAvatar = icIvAvatar;
    this.icTvCampaignsCount = icTvCampaignsCount;
    this.icTvClinicAddress = icTvClinicAddress;
    this.icTvClinicCashback = icTvClinicCashback;
    this.icTvClinicGeo = icTvClinicGeo;
    this.icTvClinicName = icTvClinicName;
    this.icViewConnectedStatus = icViewConnectedStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClinicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching waits for the flag check
    // below.
    View root = inflater.inflate(R.layout.item_clinic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClinicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The seven lookups run in the same order as the constructor's arguments; if, say,
    // ic_tv_clinic_cashback is absent, id stays at that value and the geo, name and status
    // searches are skipped.
    missingId: {
      id = R.id.ic_iv_avatar;
      ImageView icIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (icIvAvatar == null) {
        break missingId;
      }

      id = R.id.ic_tv_campaigns_count;
      TextView icTvCampaignsCount = ViewBindings.findChildViewById(rootView, id);
      if (icTvCampaignsCount == null) {
        break missingId;
      }

      id = R.id.ic_tv_clinic_address;
      TextView icTvClinicAddress = ViewBindings.findChildViewById(rootView, id);
      if (icTvClinicAddress == null) {
        break missingId;
      }

      id = R.id.ic_tv_clinic_cashback;
      TextView icTvClinicCashback = ViewBindings.findChildViewById(rootView, id);
      if (icTvClinicCashback == null) {
        break missingId;
      }

      id = R.id.ic_tv_clinic_geo;
      TextView icTvClinicGeo = ViewBindings.findChildViewById(rootView, id);
      if (icTvClinicGeo == null) {
        break missingId;
      }

      id = R.id.ic_tv_clinic_name;
      TextView icTvClinicName = ViewBindings.findChildViewById(rootView, id);
      if (icTvClinicName == null) {
        break missingId;
      }

      id = R.id.ic_view_connected_status;
      View icViewConnectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (icViewConnectedStatus == null) {
        break missingId;
      }

      return new ItemClinicBinding((LinearLayout) rootView, icIvAvatar, icTvCampaignsCount, icTvClinicAddress, icTvClinicCashback, icTvClinicGeo, icTvClinicName, icViewConnectedStatus);
    }
    // Only reached through a break, so id is the first id not found; getResourceName gives it a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
