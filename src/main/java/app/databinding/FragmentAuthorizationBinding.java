/*
 * Wraps the inflated fragment_authorization layout with its root and the one required progress
 * view. bind either finds that view or throws, so a binding never holds a null view.
 */
package app.databinding;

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
 * Binds fragment_authorization: the views its callers use.
 */
public final class FragmentAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View telnotiaProgressBar;

  private FragmentAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull View telnotiaProgressBar) {
    this.rootView = rootView;
    this.telnotiaProgressBar = telnotiaProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which is what bind
    // needs, and parent still supplies the layout params. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.telnotia_progress_bar;
      View telnotiaProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (telnotiaProgressBar == null) {
        break missingId;
      }

      return new FragmentAuthorizationBinding((LinearLayout) rootView, telnotiaProgressBar);
    }
    // This is reached only through the break. getResourceName turns id into a readable name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
