/*
 * Gives typed access to the item_doctor layout: a LinearLayout root holding a favorite image, a
 * doctor image, a name text and a specializations text. inflate always inflates without attaching,
 * adds the root to parent itself when asked, then passes it to bind. bind finds all four children
 * before building the binding. When any child is absent, it throws a NullPointerException naming
 * that view's resource id, so the layout and the view types here must stay in step.
 */
package doctorbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.ondoc.patient.R;

/**
 * Binds item_doctor: the views its callers use.
 */
public final class ItemDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView specializations;

  private ItemDoctorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView favorite,
      @NonNull AppCompatImageView image,
      @NonNull MaterialTextView name,
      @NonNull MaterialTextView specializations) {
    this.rootView = rootView;
    this.favorite = favorite;
    this.image = image;
    this.name = name;
    this.specializations = specializations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs as the view
    // to search and cast.
    View root = inflater.inflate(R.layout.item_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoctorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order favorite, image, name, specializations. Each lookup sets id before
    // searching, so after a break, id still holds the view that failed.
    missingId: {
      id = R.id.favorite;
      AppCompatImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.specializations;
      MaterialTextView specializations = ViewBindings.findChildViewById(rootView, id);
      if (specializations == null) {
        break missingId;
      }

      // This line is reached only when all four views exist. The root must be a LinearLayout, or
      // the cast throws.
      return new ItemDoctorBinding((LinearLayout) rootView, favorite, image, name, specializations);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
