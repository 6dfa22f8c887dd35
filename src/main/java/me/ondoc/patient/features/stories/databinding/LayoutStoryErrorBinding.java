/*
 * Gives typed access to the story error block, whose LinearLayout root holds one required view,
 * upgradeButton. It can be built on its own through inflate or bind, and
 * FragmentStoriesMainBinding.bind also calls bind when it finds the included error layout.
 */
package me.ondoc.patient.features.stories.databinding;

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
 * Binds layout_story_error, the story screen's error block: the views its callers use.
 */
public final class LayoutStoryErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View: callers can set listeners on it but need a cast for button-specific
   * methods.
   */
  @NonNull
  public final View upgradeButton;

  /**
   * This constructor is private, so instances come only from bind, once upgrade_button has been
   * found.
   */
  private LayoutStoryErrorBinding(@NonNull LinearLayout rootView, @NonNull View upgradeButton) {
    this.rootView = rootView;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached; when attachToParent is true, it is added by hand, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_story_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryErrorBinding bind(@NonNull View rootView) {
    // With only one view there is no labelled block: the check and the error sit inline, and the
    // message carries upgrade_button's full resource name.
    int id = R.id.upgrade_button;
    View upgradeButton = ViewBindings.findChildViewById(rootView, id);
    if (upgradeButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
    return new LayoutStoryErrorBinding((LinearLayout) rootView, upgradeButton);
  }
}
