/*
 * Gives the home screen typed access to its seven required views. inflate creates the tree and
 * defers to bind, which resolves the children in a fixed order. bind builds the binding only when
 * all of them are found. A missing child stops the lookup there and raises a NullPointerException
 * naming its resource, so the children after it are never looked up.
 */
package me.ondoc.patient.legacy.ui.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import me.ondoc.patient.R;

/**
 * Binds activity_home_content: the home screen's toolbar, the container of its fragments and the
 * bottom navigation.
 */
public final class ActivityHomeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is final and set only in the private constructor, which only bind calls, so
   * each one is non-null for the binding's whole life.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * toolbarDivider is typed as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final FrameLayout containerFragments;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView badge;

  private ActivityHomeContentBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle,
      @NonNull View toolbarDivider,
      @NonNull FrameLayout containerFragments,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull ImageView avatar,
      @NonNull TextView badge) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.toolbarDivider = toolbarDivider;
    this.containerFragments = containerFragments;
    this.bottomNavigation = bottomNavigation;
    this.avatar = avatar;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here parent only supplies layout params, and attachToParent decides the attaching. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The break reports views in lookup order. If both avatar and badge are missing, the message
    // names avatar, because it is checked first.
    missingId: {
      id = R.id.toolbar;
      // ViewBindings.findChildViewById returns null rather than throwing when no view under
      // rootView has the id, and each check below relies on that.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.container_fragments;
      FrameLayout containerFragments = ViewBindings.findChildViewById(rootView, id);
      if (containerFragments == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast still requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActivityHomeContentBinding((LinearLayout) rootView, toolbar, toolbarTitle, toolbarDivider, containerFragments, bottomNavigation, avatar, badge);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
