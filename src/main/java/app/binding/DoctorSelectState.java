/*
 * Wraps an inflated item_popular_analysis layout with typed references to an icon image and two
 * text views. inflate creates the tree and hands it to bind, which finds the icon, title and
 * description in that order and throws, naming the first id it cannot find. Only a fully resolved
 * set of views reaches the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Holds the views of one card in the popular analyses lane (layout item_popular_analysis).
 */
public final class DoctorSelectState implements ViewBinding {
  /**
   * LinearLayout root returned by getRoot; bind casts its argument to this type, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnalysisIcon;

  @NonNull
  public final TextView textAnalysisTitle;

  @NonNull
  public final TextView textAnalysisDescription;

  private DoctorSelectState(@NonNull LinearLayout rootView, @NonNull ImageView ivAnalysisIcon,
      @NonNull TextView textAnalysisTitle, @NonNull TextView textAnalysisDescription) {
    this.rootView = rootView;
    this.ivAnalysisIcon = ivAnalysisIcon;
    this.textAnalysisTitle = textAnalysisTitle;
    this.textAnalysisDescription = textAnalysisDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorSelectState inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.item_popular_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoctorSelectState bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out with id still set to that lookup's id, so a
    // missing title leaves id at R.id.textAnalysisTitle and skips the description search.
    missingId: {
      id = R.id.ivAnalysisIcon;
      ImageView ivAnalysisIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAnalysisIcon == null) {
        break missingId;
      }

      id = R.id.textAnalysisTitle;
      TextView textAnalysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAnalysisTitle == null) {
        break missingId;
      }

      id = R.id.textAnalysisDescription;
      TextView textAnalysisDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAnalysisDescription == null) {
        break missingId;
      }

      return new DoctorSelectState((LinearLayout) rootView, ivAnalysisIcon, textAnalysisTitle,
          textAnalysisDescription);
    }
    // Reached only by a break, so id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
