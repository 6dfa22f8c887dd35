/*
 * Gives typed access to the item_youtube_player layout: its LinearLayout root and the player view
 * inside it. inflate always inflates without attaching, adds the root to parent itself when asked,
 * then passes it to bind. bind casts the root and finds the player by id.
 */
package doctor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import me.ondoc.patient.R;

/**
 * Binds item_youtube_player: the views its callers use.
 */
public final class ItemYoutubePlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YouTubePlayerView player;

  private ItemYoutubePlayerBinding(@NonNull LinearLayout rootView, @NonNull YouTubePlayerView player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.item_youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYoutubePlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new ItemYoutubePlayerBinding((LinearLayout) rootView, rootView.findViewById(R.id.player));
  }
}
