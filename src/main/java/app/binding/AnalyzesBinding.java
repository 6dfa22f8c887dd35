/*
 * Wraps the analyzes layout: a LinearLayout root and the RecyclerView rvAnalyzes, whose presence
 * bind checks. inflate creates the layout and routes it through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds analyzes: the views its callers use.
 */
public final class AnalyzesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAnalyzes;

  private AnalyzesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvAnalyzes) {
    this.rootView = rootView;
    this.rvAnalyzes = rvAnalyzes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only for layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.analyzes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzesBinding bind(@NonNull View rootView) {
    int id = R.id.rvAnalyzes;
    RecyclerView rvAnalyzes = ViewBindings.findChildViewById(rootView, id);
    // With only one required view, a direct check is enough and no labeled block is needed. The
    // message carries the package-qualified name from getResourceName.
    if (rvAnalyzes == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AnalyzesBinding((LinearLayout) rootView, rvAnalyzes);
  }
}
