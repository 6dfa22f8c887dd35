/*
 * Binds a complex-analysis list item. inflate inflates the item layout, and bind fetches a card
 * container, an icon and three text views by id. Every child is required, and the first absent one
 * ends the lookup with an exception naming its resource. The card is a ConstraintLayout found
 * inside the root ConstraintLayout, and the two are kept as separate fields.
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

public final class ComplexAnalysisItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field is named card but is found through ViewIds.clCard; renaming one does not change the
   * other.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ImageView ivComplexAnalysisIcon;

  @NonNull
  public final MaterialTextView tvComplexAnalysisDescription;

  @NonNull
  public final MaterialTextView tvComplexAnalysisTitle;

  @NonNull
  public final MaterialTextView tvComplexTitle;

  /**
   * Three MaterialTextView parameters share a type, so their order must match bind's call exactly
   * or texts land in the wrong fields.
   */
  public ComplexAnalysisItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull ImageView ivComplexAnalysisIcon,
      @NonNull MaterialTextView tvComplexAnalysisDescription,
      @NonNull MaterialTextView tvComplexAnalysisTitle, @NonNull MaterialTextView tvComplexTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivComplexAnalysisIcon = ivComplexAnalysisIcon;
    this.tvComplexAnalysisDescription = tvComplexAnalysisDescription;
    this.tvComplexAnalysisTitle = tvComplexAnalysisTitle;
    this.tvComplexTitle = tvComplexTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplexAnalysisItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the item itself; attaching, if requested,
    // follows.
    View root = inflater.inflate(LayoutIds.item_complex_analysis, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplexAnalysisItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // One shared exit for all five null checks; only the first missing view is reported.
    missingId: {
      id = ViewIds.clCard;
      // findChildViewById is generic, so the declared type here decides the cast; a view with this
      // id that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.ivComplexAnalysisIcon;
      ImageView ivComplexAnalysisIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComplexAnalysisIcon == null) {
        break missingId;
      }

      id = ViewIds.tvComplexAnalysisDescription;
      MaterialTextView tvComplexAnalysisDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvComplexAnalysisDescription == null) {
        break missingId;
      }

      id = ViewIds.tvComplexAnalysisTitle;
      MaterialTextView tvComplexAnalysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComplexAnalysisTitle == null) {
        break missingId;
      }

      id = ViewIds.tvComplexTitle;
      MaterialTextView tvComplexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComplexTitle == null) {
        break missingId;
      }

      // The cast requires the item's root element to be a ConstraintLayout.
      return new ComplexAnalysisItemBinding((ConstraintLayout) rootView, card, ivComplexAnalysisIcon,
          tvComplexAnalysisDescription, tvComplexAnalysisTitle, tvComplexTitle);
    }
    // Failure path only, reached through a break with id still set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
