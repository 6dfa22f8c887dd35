/*
 * Binds the gender picker bottom sheet. inflate inflates the sheet layout, and bind fetches a pull
 * handle, a title and two option rows by id. Both option rows are included layouts bound through
 * CityItemBinding, so each exposes that binding's children rather than raw views. Any missing
 * child stops bind with an exception naming its id. The one-argument inflate returns a sheet that
 * is not attached to any parent.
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
import uikit.databinding.CityItemBinding;

public final class GenderPickerBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView pullView;

  /**
   * Typed as CityItemBinding, so the included row must have the structure that binding's bind
   * expects, or binding fails there.
   */
  @NonNull
  public final CityItemBinding rootGenderMan;

  @NonNull
  public final CityItemBinding rootGenderWoman;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * The two option bindings share a type; passing them in the wrong order compiles but swaps the
   * rows.
   */
  public GenderPickerBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pullView, @NonNull CityItemBinding rootGenderMan,
      @NonNull CityItemBinding rootGenderWoman, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.pullView = pullView;
    this.rootGenderMan = rootGenderMan;
    this.rootGenderWoman = rootGenderWoman;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the sheet itself, not the parent.
    View root = inflater.inflate(LayoutIds.bottom_sheet_gender_picker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderPickerBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.pullView;
      ImageView pullView = ViewBindings.findChildViewById(rootView, id);
      if (pullView == null) {
        break missingId;
      }

      id = ViewIds.rootGenderMan;
      View rootGenderMan = ViewBindings.findChildViewById(rootView, id);
      if (rootGenderMan == null) {
        break missingId;
      }
      // The include is bound immediately, so a failure inside CityItemBinding.bind surfaces before
      // the second row and the title are checked.
      CityItemBinding binding_rootGenderMan = CityItemBinding.bind(rootGenderMan);

      id = ViewIds.rootGenderWoman;
      View rootGenderWoman = ViewBindings.findChildViewById(rootView, id);
      if (rootGenderWoman == null) {
        break missingId;
      }
      CityItemBinding binding_rootGenderWoman = CityItemBinding.bind(rootGenderWoman);

      id = ViewIds.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the sheet's root element to be a ConstraintLayout.
      return new GenderPickerBottomSheetBinding((ConstraintLayout) rootView, pullView,
          binding_rootGenderMan, binding_rootGenderWoman, tvTitle);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
