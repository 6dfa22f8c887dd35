/*
 * Binds the item_docs_for_sign row under a LinearLayout root: a badge view, made-at, patient and
 * title texts, and a sign button view. inflate builds the row and hands it to bind. bind searches
 * the five ids in turn and throws, naming the id, at the first one that is absent. The
 * made_at_text and patient_text ids are also used by item_docs, but here they are resolved inside
 * this row's own tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.ondoc.patient.R;

/**
 * Binds item_docs_for_sign: the views its callers use.
 */
public final class ItemDocsForSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * badge and signButton are kept as plain View, so bind applies no widget-specific cast to either
   * of them.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final MaterialTextView madeAtText;

  @NonNull
  public final MaterialTextView patientText;

  @NonNull
  public final View signButton;

  @NonNull
  public final MaterialTextView titleText;

  private ItemDocsForSignBinding(@NonNull LinearLayout rootView,
      @NonNull View badge,
      @NonNull MaterialTextView madeAtText,
      @NonNull MaterialTextView patientText,
      @NonNull View signButton,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.badge = badge;
    this.madeAtText = madeAtText;
    this.patientText = patientText;
    this.signButton = signButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocsForSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater attaches nothing itself. attachToParent true adds the root afterwards and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_docs_for_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocsForSignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Consider a row missing only sign_button. It fails at the fourth lookup: badge, made_at_text
    // and patient_text are found, id is R.id.sign_button at the break, and title_text is never
    // searched.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.made_at_text;
      MaterialTextView madeAtText = ViewBindings.findChildViewById(rootView, id);
      if (madeAtText == null) {
        break missingId;
      }

      id = R.id.patient_text;
      MaterialTextView patientText = ViewBindings.findChildViewById(rootView, id);
      if (patientText == null) {
        break missingId;
      }

      id = R.id.sign_button;
      View signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a LinearLayout for this cast.
      return new ItemDocsForSignBinding((LinearLayout) rootView, badge, madeAtText, patientText, signButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
