/*
 * Wraps layout_compose_interop, a LinearLayout holding one ComposeView exposed as
 * composeContainer, so Compose content can sit inside a view-based screen. Both inflate forms end
 * in bind, which requires the container and throws NullPointerException when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds layout_compose_interop: the views its callers use.
 */
public final class LayoutComposeInteropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeContainer;

  private LayoutComposeInteropBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeContainer) {
    this.rootView = rootView;
    this.composeContainer = composeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComposeInteropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and nothing is attached; the
    // caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComposeInteropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_compose_interop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComposeInteropBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Searches rootView's descendants for the id; a null result means the inflated layout lacks
    // the container.
    ComposeView composeContainer = ViewBindings.findChildViewById(rootView, R.id.composeContainer);
    if (composeContainer == null) {
      throw new NullPointerException("Missing required view with ID: composeContainer");
    }
    // The cast throws ClassCastException if the given root is not a LinearLayout.
    return new LayoutComposeInteropBinding((LinearLayout) rootView, composeContainer);
  }
}
