/*
 * Gives callers typed access to a layout whose root is a LinearLayout holding one required
 * MaterialButton. inflate builds the view tree and passes it to bind. bind looks the button up,
 * checks it, and only then calls the private constructor. Callers holding an already-inflated view
 * can call bind directly, as FragmentDoctorSearchBinding does with its layout_empty_state view.
 */
package me.ondoc.patient.features.doctor.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import me.ondoc.patient.R;

/**
 * Binds doctor_search_empty_state: the views its callers use.
 */
public final class DoctorSearchEmptyStateBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it and bind guarantees it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddNewDoctor;

  private DoctorSearchEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddNewDoctor) {
    this.rootView = rootView;
    this.btnAddNewDoctor = btnAddNewDoctor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorSearchEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root instead of the parent,
    // while still using parent for layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.doctor_search_empty_state, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoctorSearchEmptyStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_new_doctor;
      MaterialButton btnAddNewDoctor = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewDoctor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DoctorSearchEmptyStateBinding((LinearLayout) rootView, btnAddNewDoctor);
    }
    // Turns the numeric id into its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
