/*
 * Gives typed access to the language selector sheet's one RecyclerView, under a LinearLayout root.
 * A caller without a parent uses the one-argument inflate; other callers pass a parent and choose
 * whether to attach the view to it.
 */
package me.ondoc.patient.legacy.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds bottom_sheet_language_selector: the list of languages to choose from.
 */
public final class BottomSheetLanguageSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This constructor is private, so instances come only from bind, after the list has been found.
   */
  private BottomSheetLanguageSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout parameters from a parent
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards when attachToParent is true,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_language_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLanguageSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block leaves id at R.id.recycler_view when the list is missing, and the error
    // message then names that id.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This line is reached only when the list was found; the root must be a LinearLayout, or the
      // cast throws.
      return new BottomSheetLanguageSelectorBinding((LinearLayout) rootView, recyclerView);
    }
    // The id is turned into its package:type/name text, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
