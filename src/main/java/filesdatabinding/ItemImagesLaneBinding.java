/*
 * Holds the inflated item_images_lane row, with its LinearLayout root and its RecyclerView, so
 * callers reach both without looking up ids. inflate builds the view tree unattached, adds it to
 * parent only when attachToParent is true, then hands the root to bind, which finds the
 * RecyclerView by its id.
 */
package filesdatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;

/**
 * Binds item_images_lane: the views its callers use.
 */
public final class ItemImagesLaneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemImagesLaneBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagesLaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs to cast to LinearLayout; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_images_lane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagesLaneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemImagesLaneBinding((LinearLayout) rootView, (RecyclerView) rootView.findViewById(R.id.recyclerView));
  }
}
