/*
 * Wraps pay_button: a LinearLayout with a container view, two image views and two MaterialButtons,
 * all exposed as typed fields. inflate builds the layout and hands the root to bind. bind looks up
 * the five children one after another and builds the binding only when every one is found.
 * Otherwise it throws with the resource name of the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import me.ondoc.patient.R;

/**
 * Binds pay_button: the views its callers use.
 */
public final class PayButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View buttonContainer;

  @NonNull
  public final AppCompatImageView telnotiaAvatar;

  @NonNull
  public final MaterialButton telnotiaCardNumber;

  @NonNull
  public final AppCompatImageView telnotiaLogo;

  @NonNull
  public final MaterialButton telnotiaPayNonePersonalizedText;

  private PayButtonBinding(@NonNull LinearLayout rootView,
      @NonNull View buttonContainer,
      @NonNull AppCompatImageView telnotiaAvatar,
      @NonNull MaterialButton telnotiaCardNumber,
      @NonNull AppCompatImageView telnotiaLogo,
      @NonNull MaterialButton telnotiaPayNonePersonalizedText) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.telnotiaAvatar = telnotiaAvatar;
    this.telnotiaCardNumber = telnotiaCardNumber;
    this.telnotiaLogo = telnotiaLogo;
    this.telnotiaPayNonePersonalizedText = telnotiaPayNonePersonalizedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView so that inflate returns the pay_button root itself, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.pay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both telnotia_avatar and telnotia_logo
      // are absent, id still holds the avatar's id when the block breaks, so the message names
      // telnotia_avatar.
      id = R.id.button_container;
      // Typed as plain View, so a view of any class under this id passes.
      View buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.telnotia_avatar;
      AppCompatImageView telnotiaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (telnotiaAvatar == null) {
        break missingId;
      }

      id = R.id.telnotia_card_number;
      MaterialButton telnotiaCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (telnotiaCardNumber == null) {
        break missingId;
      }

      id = R.id.telnotia_logo;
      AppCompatImageView telnotiaLogo = ViewBindings.findChildViewById(rootView, id);
      if (telnotiaLogo == null) {
        break missingId;
      }

      id = R.id.telnotia_pay_none_personalized_text;
      MaterialButton telnotiaPayNonePersonalizedText = ViewBindings.findChildViewById(rootView, id);
      if (telnotiaPayNonePersonalizedText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast fails if pay_button's
      // root is not a LinearLayout.
      return new PayButtonBinding((LinearLayout) rootView, buttonContainer, telnotiaAvatar, telnotiaCardNumber, telnotiaLogo, telnotiaPayNonePersonalizedText);
    }
    // id holds the last id tried, which is the missing one, because each successful lookup falls
    // through to the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
