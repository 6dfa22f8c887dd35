/*
 * Binds the views of the external_link layout: three groups, text and image views, and a
 * call-to-action button. inflate builds the layout and hands its root to bind. bind finds twelve
 * required children in a fixed order and throws with the resource name of the first one it cannot
 * find. The root must be a LinearLayout, which bind casts without a check.
 */
package s90;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import me.ondoc.patient.R;

/**
 * Binds external_link: the views its callers use.
 */
public final class ExternalLinkBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so callers reach the root only through the ViewBinding
   * interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Groups are ConstraintLayout helpers: changing a Group's visibility changes the visibility of
   * every view it references.
   */
  @NonNull
  public final Group grLinkAndPsw;

  @NonNull
  public final Group grPassword;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final ImageView ivPasswordToggle;

  @NonNull
  public final ImageView btnCopyPassword;

  @NonNull
  public final TextView tvExpireAt;

  @NonNull
  public final ImageView btnCopyLink;

  @NonNull
  public final Group grUnavailable;

  @NonNull
  public final ImageView ivUnavailableIcon;

  @NonNull
  public final TextView tvUnavailableTitle;

  @NonNull
  public final TextView tvUnavailableCaption;

  @NonNull
  public final MaterialButton btCta;

  /**
   * The constructor is private, so instances come only from bind, which sets every field to a
   * found, non-null view.
   */
  private ExternalLinkBinding(@NonNull LinearLayout rootView,
      @NonNull Group grLinkAndPsw,
      @NonNull Group grPassword,
      @NonNull TextView tvPassword,
      @NonNull ImageView ivPasswordToggle,
      @NonNull ImageView btnCopyPassword,
      @NonNull TextView tvExpireAt,
      @NonNull ImageView btnCopyLink,
      @NonNull Group grUnavailable,
      @NonNull ImageView ivUnavailableIcon,
      @NonNull TextView tvUnavailableTitle,
      @NonNull TextView tvUnavailableCaption,
      @NonNull MaterialButton btCta) {
    this.rootView = rootView;
    this.grLinkAndPsw = grLinkAndPsw;
    this.grPassword = grPassword;
    this.tvPassword = tvPassword;
    this.ivPasswordToggle = ivPasswordToggle;
    this.btnCopyPassword = btnCopyPassword;
    this.tvExpireAt = tvExpireAt;
    this.btnCopyLink = btnCopyLink;
    this.grUnavailable = grUnavailable;
    this.ivUnavailableIcon = ivUnavailableIcon;
    this.tvUnavailableTitle = tvUnavailableTitle;
    this.tvUnavailableCaption = tvUnavailableCaption;
    this.btCta = btCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching so the root gets layout params from parent, then
    // added by hand when asked; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.external_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalLinkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gr_link_and_psw;
      // findChildViewById searches rootView's children by id. A view with this id but another type
      // would fail at this typed assignment with ClassCastException.
      Group grLinkAndPsw = ViewBindings.findChildViewById(rootView, id);
      if (grLinkAndPsw == null) {
        break missingId;
      }

      // Each step sets id before its lookup, so after a break, id holds exactly the view that was
      // missing.
      id = R.id.gr_password;
      Group grPassword = ViewBindings.findChildViewById(rootView, id);
      if (grPassword == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_toggle;
      ImageView ivPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordToggle == null) {
        break missingId;
      }

      id = R.id.btn_copy_password;
      ImageView btnCopyPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPassword == null) {
        break missingId;
      }

      id = R.id.tv_expire_at;
      TextView tvExpireAt = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireAt == null) {
        break missingId;
      }

      id = R.id.btn_copy_link;
      ImageView btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      // Example: a layout with every view except gr_unavailable and tv_unavailable_title breaks
      // here, and the message names gr_unavailable, not the later one.
      id = R.id.gr_unavailable;
      Group grUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (grUnavailable == null) {
        break missingId;
      }

      id = R.id.iv_unavailable_icon;
      ImageView ivUnavailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUnavailableIcon == null) {
        break missingId;
      }

      id = R.id.tv_unavailable_title;
      TextView tvUnavailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableTitle == null) {
        break missingId;
      }

      id = R.id.tv_unavailable_caption;
      TextView tvUnavailableCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableCaption == null) {
        break missingId;
      }

      id = R.id.bt_cta;
      MaterialButton btCta = ViewBindings.findChildViewById(rootView, id);
      if (btCta == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The argument order must match the
      // constructor's parameters, since several share a type and would swap without a compile
      // error.
      return new ExternalLinkBinding((LinearLayout) rootView, grLinkAndPsw, grPassword, tvPassword, ivPasswordToggle, btnCopyPassword, tvExpireAt, btnCopyLink, grUnavailable, ivUnavailableIcon, tvUnavailableTitle, tvUnavailableCaption, btCta);
    }
    // The name comes from Resources, so the message reads package:id/entry rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
