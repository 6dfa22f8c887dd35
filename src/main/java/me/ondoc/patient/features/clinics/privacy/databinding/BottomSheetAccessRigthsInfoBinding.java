/*
 * Holds the access-rights sheet's root LinearLayout with its title and description text views,
 * looked up once so callers need not search the tree. Instances come only from the static
 * factories: inflate builds the layout and hands its root to bind, which finds both children by id
 * and throws if either is missing.
 */
package me.ondoc.patient.features.clinics.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds bottom_sheet_access_rigths_info: the views its callers use.
 */
public final class BottomSheetAccessRigthsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  private BottomSheetAccessRigthsInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAccessRigthsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAccessRigthsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached so that bind receives the layout's own root, then added by hand;
    // a true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_access_rigths_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAccessRigthsInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the missing one; the title is
    // checked before the description.
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description != null) {
        // The root is cast to LinearLayout, so a layout with another root type fails here with a
        // ClassCastException.
        return new BottomSheetAccessRigthsInfoBinding((LinearLayout) rootView, title, description);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
