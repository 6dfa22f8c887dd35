/*
 * Wraps the item_divider_loading row, whose LinearLayout root holds one nested shimmer row bound
 * through ItemShimmerBinding. inflate builds the view tree and hands it to bind, which looks up
 * shimmer_item and wraps it, so every binding this class returns has both views present.
 */
package clinics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds item_divider_loading: the views its callers use.
 */
public final class ItemDividerLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemShimmerBinding shimmerItem;

  private ItemDividerLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemShimmerBinding shimmerItem) {
    this.rootView = rootView;
    this.shimmerItem = shimmerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_divider_loading, parent, false);
    // Passing false above lets parent supply layout params without attaching; when the flag is
    // true the root is added here, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.shimmer_item;
      View shimmerItemView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemView == null) {
        break missingId;
      }
      // The nested bind runs its own lookup, so a shimmer row lacking its divider also throws from
      // here.
      ItemShimmerBinding shimmerItem = ItemShimmerBinding.bind(shimmerItemView);

      return new ItemDividerLoadingBinding((LinearLayout) rootView, shimmerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
