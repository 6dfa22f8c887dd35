/*
 * Binds a list row from LayoutIds.item_pick_clinic: a divider, an ImageView and two text views
 * under a ConstraintLayout root. inflate creates the row and delegates to bind. bind resolves the
 * four children by id in field order and throws, naming the first one not found, so a returned
 * binding always has all four.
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

public final class ItemPickClinicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView ivRadioButton;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvSubways;

  public ItemPickClinicBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView ivRadioButton, @NonNull MaterialTextView tvAddress,
      @NonNull MaterialTextView tvSubways) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivRadioButton = ivRadioButton;
    this.tvAddress = tvAddress;
    this.tvSubways = tvSubways;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickClinicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is unattached so that the root view, not parent, is what bind receives. parent
    // only supplies layout params here.
    View root = inflater.inflate(LayoutIds.item_pick_clinic, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickClinicBinding bind(@NonNull View rootView) {
    // id keeps the last id searched, so after a break it identifies exactly which child lookup
    // returned null.
    int id;
    missingId: {
      id = ViewIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.ivRadioButton;
      ImageView ivRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioButton == null) {
        break missingId;
      }

      id = ViewIds.tvAddress;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = ViewIds.tvSubways;
      MaterialTextView tvSubways = ViewBindings.findChildViewById(rootView, id);
      if (tvSubways == null) {
        break missingId;
      }

      // The root cast requires the row's top view to be a ConstraintLayout. Otherwise the cast
      // fails with ClassCastException after all four lookups succeed.
      return new ItemPickClinicBinding((ConstraintLayout) rootView, bottomDivider, ivRadioButton,
          tvAddress, tvSubways);
    }
    // If the id has no resource entry, getResourceName throws Resources.NotFoundException instead
    // of this method producing its own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
