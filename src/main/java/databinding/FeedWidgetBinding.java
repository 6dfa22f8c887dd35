/*
 * Wraps feed_widget, exposing its root LinearLayout plus a container view, a badge view, two
 * ImageViews and a title TextView. inflate parses the layout against the optional parent and
 * leaves every lookup to bind. bind checks the five ids in field order and either returns a fully
 * populated binding or throws naming the first id it could not find.
 */
package databinding;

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
 * Binds feed_widget: the views its callers use.
 */
public final class FeedWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById searches only below the root, so container is never the root itself, and
   * getRoot and container return distinct views.
   */
  @NonNull
  public final View container;

  @NonNull
  public final View ianBadge;

  @NonNull
  public final ImageView ianIcon;

  @NonNull
  public final ImageView ianImage;

  @NonNull
  public final TextView ianTvTitle;

  private FeedWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull View container,
      @NonNull View ianBadge,
      @NonNull ImageView ianIcon,
      @NonNull ImageView ianImage,
      @NonNull TextView ianTvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ianBadge = ianBadge;
    this.ianIcon = ianIcon;
    this.ianImage = ianImage;
    this.ianTvTitle = ianTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A null parent is allowed only with attachToParent false, because true would make the addView
    // call throw NullPointerException.
    View root = inflater.inflate(R.layout.feed_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // ian_badge is typed as View, so its class can change in the layout without breaking bind.
      // The ImageView and TextView lookups that follow do not allow that.
      id = R.id.ian_badge;
      View ianBadge = ViewBindings.findChildViewById(rootView, id);
      if (ianBadge == null) {
        break missingId;
      }

      id = R.id.ian_icon;
      ImageView ianIcon = ViewBindings.findChildViewById(rootView, id);
      if (ianIcon == null) {
        break missingId;
      }

      id = R.id.ian_image;
      ImageView ianImage = ViewBindings.findChildViewById(rootView, id);
      if (ianImage == null) {
        break missingId;
      }

      id = R.id.ian_tv_title;
      TextView ianTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ianTvTitle == null) {
        break missingId;
      }

      return new FeedWidgetBinding((LinearLayout) rootView, container, ianBadge, ianIcon, ianImage,
          ianTvTitle);
    }
    // Reached only through break, with id holding the last id assigned, which is the one whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
