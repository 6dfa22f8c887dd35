/*
 * Inflates or wraps doctor_profile_layout and holds its three required children. bind looks up
 * each child and rejects the layout if any one is missing. inflate inflates detached and then
 * optionally attaches the root to the parent.
 */
package ui.singletons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;

/**
 * Binds doctor_profile_layout: a found doctor's card (its Compose content over the card
 * background) and the list of the doctor's clinics with their time slots.
 */
public final class DoctorProfileLayout implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardBackground;

  @NonNull
  public final ComposeView rootBlocks;

  @NonNull
  public final RecyclerView slotsList;

  private DoctorProfileLayout(@NonNull LinearLayout rootView, @NonNull FrameLayout cardBackground,
      @NonNull ComposeView rootBlocks, @NonNull RecyclerView slotsList) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.rootBlocks = rootBlocks;
    this.slotsList = slotsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorProfileLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doctor_profile_layout, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoctorProfileLayout bind(@NonNull View rootView) {
    // findViewById searches rootView and all its descendants and returns the first view with a
    // matching id.
    FrameLayout cardBackground = rootView.findViewById(R.id.cardBackground);
    ComposeView rootBlocks = rootView.findViewById(R.id.rootBlocks);
    RecyclerView slotsList = rootView.findViewById(R.id.slotsList);
    // One check covers all three views, so the message does not say which of them is missing.
    if (cardBackground == null || rootBlocks == null || slotsList == null) {
      throw new NullPointerException("Missing required view in doctor_profile_layout");
    }
    // rootView must be a LinearLayout. Any other root fails here with a ClassCastException, even
    // after all three children were found.
    return new DoctorProfileLayout((LinearLayout) rootView, cardBackground, rootBlocks, slotsList);
  }
}
