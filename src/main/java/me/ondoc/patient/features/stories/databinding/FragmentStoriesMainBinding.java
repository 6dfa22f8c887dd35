/*
 * Gives typed access to the stories screen layout under a LinearLayout root. The views are the
 * slide image, title and btn text, the clinic icon and title, like and dislike icons, and a
 * segmented progress bar. There are also forward and rewind areas, a loading view, a retry view,
 * two groups and an included error block. bind finds each view by id in declaration order and
 * throws, naming the first view it cannot find. The error block is kept as a
 * LayoutStoryErrorBinding rather than as a view.
 */
package me.ondoc.patient.features.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.ondoc.patient.R;

import pt.tornelas.segmentedprogressbar.SegmentedProgressBar;

/**
 * Binds fragment_stories_main: the views its callers use.
 */
public final class FragmentStoriesMainBinding implements ViewBinding {
  /**
   * The root returned by getRoot, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn is a MaterialTextView, not a Button, so only text and generic View calls apply to it.
   */
  @NonNull
  public final MaterialTextView btn;

  @NonNull
  public final AppCompatImageView clinicIcon;

  @NonNull
  public final MaterialTextView clinicTitle;

  /**
   * The ConstraintLayout content container; ConstraintLayout Groups, such as visibilityGroup, act
   * on views inside a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the nested binding of the included error block, so its upgrade button is reached as
   * errorLayout.upgradeButton.
   */
  @NonNull
  public final LayoutStoryErrorBinding errorLayout;

  /**
   * forwardArea and rewindArea are typed only as View, so callers get generic View methods such as
   * click or touch listeners, and need a cast for anything else.
   */
  @NonNull
  public final View forwardArea;

  @NonNull
  public final AppCompatImageView iconDislike;

  @NonNull
  public final AppCompatImageView iconLike;

  /**
   * loadingProgress is also typed only as View, so callers can show or hide it but get no
   * progress-specific methods.
   */
  @NonNull
  public final View loadingProgress;

  /**
   * Typed as SegmentedProgressBar from its library, so callers can use that class's own methods
   * without a cast.
   */
  @NonNull
  public final SegmentedProgressBar progress;

  /**
   * This retryButton belongs to this layout and is separate from the upgradeButton inside
   * errorLayout.
   */
  @NonNull
  public final View retryButton;

  @NonNull
  public final View rewindArea;

  @NonNull
  public final AppCompatImageView slide;

  @NonNull
  public final MaterialTextView title;

  /**
   * titleGroup is typed only as View, unlike visibilityGroup, which is a ConstraintLayout Group.
   */
  @NonNull
  public final View titleGroup;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call shows
   * or hides them all.
   */
  @NonNull
  public final Group visibilityGroup;

  /**
   * This constructor is private, so instances come only from bind, which passes views already
   * checked for null.
   */
  private FragmentStoriesMainBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView btn,
      @NonNull AppCompatImageView clinicIcon,
      @NonNull MaterialTextView clinicTitle,
      @NonNull ConstraintLayout contentLayout, @NonNull LayoutStoryErrorBinding errorLayout,
      @NonNull View forwardArea,
      @NonNull AppCompatImageView iconDislike,
      @NonNull AppCompatImageView iconLike,
      @NonNull View loadingProgress,
      @NonNull SegmentedProgressBar progress,
      @NonNull View retryButton,
      @NonNull View rewindArea,
      @NonNull AppCompatImageView slide,
      @NonNull MaterialTextView title,
      @NonNull View titleGroup, @NonNull Group visibilityGroup) {
    this.rootView = rootView;
    this.btn = btn;
    this.clinicIcon = clinicIcon;
    this.clinicTitle = clinicTitle;
    this.contentLayout = contentLayout;
    this.errorLayout = errorLayout;
    this.forwardArea = forwardArea;
    this.iconDislike = iconDislike;
    this.iconLike = iconLike;
    this.loadingProgress = loadingProgress;
    this.progress = progress;
    this.retryButton = retryButton;
    this.rewindArea = rewindArea;
    this.slide = slide;
    this.title = title;
    this.titleGroup = titleGroup;
    this.visibilityGroup = visibilityGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoriesMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and added by hand when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stories_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoriesMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing view; if btn
    // through slide are found but title is absent, id is R.id.title and the message names title.
    missingId: {
      id = R.id.btn;
      MaterialTextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.clinic_icon;
      AppCompatImageView clinicIcon = ViewBindings.findChildViewById(rootView, id);
      if (clinicIcon == null) {
        break missingId;
      }

      id = R.id.clinic_title;
      MaterialTextView clinicTitle = ViewBindings.findChildViewById(rootView, id);
      if (clinicTitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Binding the included block now checks its upgrade_button, so a missing one throws from
      // LayoutStoryErrorBinding before forward_area is looked up.
      LayoutStoryErrorBinding binding_errorLayout = LayoutStoryErrorBinding.bind(errorLayout);

      id = R.id.forward_area;
      View forwardArea = ViewBindings.findChildViewById(rootView, id);
      if (forwardArea == null) {
        break missingId;
      }

      id = R.id.icon_dislike;
      AppCompatImageView iconDislike = ViewBindings.findChildViewById(rootView, id);
      if (iconDislike == null) {
        break missingId;
      }

      id = R.id.icon_like;
      AppCompatImageView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      View loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      SegmentedProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retry_button;
      View retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.rewind_area;
      View rewindArea = ViewBindings.findChildViewById(rootView, id);
      if (rewindArea == null) {
        break missingId;
      }

      id = R.id.slide;
      AppCompatImageView slide = ViewBindings.findChildViewById(rootView, id);
      if (slide == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_group;
      View titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // The Group is found by id like any other view and must be present, even though it draws
      // nothing itself.
      id = R.id.visibility_group;
      Group visibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (visibilityGroup == null) {
        break missingId;
      }

      // This line is reached only when every lookup has succeeded; the root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new FragmentStoriesMainBinding((LinearLayout) rootView, btn, clinicIcon, clinicTitle, contentLayout, binding_errorLayout, forwardArea, iconDislike, iconLike, loadingProgress, progress, retryButton, rewindArea, slide, title, titleGroup, visibilityGroup);
    }
    // getResourceName gives the package:type/name text of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
