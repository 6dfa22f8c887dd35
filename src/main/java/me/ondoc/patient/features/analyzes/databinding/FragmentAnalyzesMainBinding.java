/*
 * Holds typed references to the toolbar, search layout and input, filter and cart buttons,
 * progress bar, swipe-refresh layout and list of the fragment_analyzes_main layout. inflate
 * creates the layout and passes its root to bind. bind checks eight ids in order and returns an
 * instance only when all eight are found; otherwise it throws, naming the first missing id.
 */
package me.ondoc.patient.features.analyzes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds fragment_analyzes_main: the views its callers use.
 */
public final class FragmentAnalyzesMainBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Because bind casts the root to LinearLayout, the layout's top-level
   * view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final Button cartButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView analyzesList;

  private FragmentAnalyzesMainBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull LinearLayout searchLayout,
      @NonNull EditText searchInput,
      @NonNull Button filterButton,
      @NonNull Button cartButton,
      @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView analyzesList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.filterButton = filterButton;
    this.cartButton = cartButton;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.analyzesList = analyzesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToParent false returns the layout's own root, which bind needs, rather
   * than parent. The root is added to parent afterwards only on request, and parent must then be
   * non-null.
   */
  @NonNull
  public static FragmentAnalyzesMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_analyzes_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyzesMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if searchInput is absent, toolbar and searchLayout are found and the break happens
    // at searchInput. The message names searchInput's id even if later ids are missing too.
    missingId: {
      id = R.id.toolbar;
      // A null result means no view under rootView has this id; the typed local also fixes the
      // view class that the field expects.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.filterButton;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.cartButton;
      Button cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.analyzesList;
      RecyclerView analyzesList = ViewBindings.findChildViewById(rootView, id);
      if (analyzesList == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast still throws ClassCastException
      // when the root is not a LinearLayout.
      return new FragmentAnalyzesMainBinding((LinearLayout) rootView, toolbar, searchLayout, searchInput, filterButton, cartButton, progress, refreshLayout, analyzesList);
    }
    // Reached only by a break, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
