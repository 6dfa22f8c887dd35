/*
 * Gives typed access to a FrameLayout root and its one required Button. There is no inflate
 * method, so the view must already exist; FragmentDoctorSearchBinding calls bind on its
 * loading_layout view.
 */
package me.ondoc.patient.features.doctor.search.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import me.ondoc.patient.R;

/**
 * Binds doctor_search_loading: the block shown over the doctor list while it loads, with its
 * reload button.
 */
public final class DoctorSearchLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnReload;

  private DoctorSearchLoadingBinding(@NonNull FrameLayout rootView, @NonNull Button btnReload) {
    this.rootView = rootView;
    this.btnReload = btnReload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorSearchLoadingBinding bind(@NonNull View rootView) {
    // Plain findViewById also matches the root itself, not only its descendants.
    Button btnReload = rootView.findViewById(R.id.btn_reload);
    if (btnReload == null) {
      // The message names the id as fixed text, with no resource lookup.
      throw new NullPointerException("Missing required view with ID: btn_reload");
    }
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new DoctorSearchLoadingBinding((FrameLayout) rootView, btnReload);
  }
}
