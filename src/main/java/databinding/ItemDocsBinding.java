/*
 * Exposes five text views of the item_docs row (made-at, name, patient, signed-at and status)
 * under a LinearLayout root. inflate builds the row and bind checks it. The ids are searched in a
 * fixed order, and the first absent one ends the search with an exception that names it. All five
 * fields are MaterialTextView, so each lookup also fixes the class that child must have.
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
 * Binds item_docs: the views its callers use.
 */
public final class ItemDocsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView madeAtText;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView patientText;

  @NonNull
  public final MaterialTextView signedAtText;

  @NonNull
  public final MaterialTextView status;

  private ItemDocsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView madeAtText,
      @NonNull MaterialTextView nameText,
      @NonNull MaterialTextView patientText,
      @NonNull MaterialTextView signedAtText,
      @NonNull MaterialTextView status) {
    this.rootView = rootView;
    this.madeAtText = madeAtText;
    this.nameText = nameText;
    this.patientText = patientText;
    this.signedAtText = signedAtText;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root gets layout params from parent but is attached only when attachToParent is true,
    // and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Suppose made_at_text and name_text exist but patient_text does not. Then id equals
    // R.id.patient_text at the break, the remaining two ids are skipped, and the message reports
    // patient_text.
    missingId: {
      id = R.id.made_at_text;
      MaterialTextView madeAtText = ViewBindings.findChildViewById(rootView, id);
      if (madeAtText == null) {
        break missingId;
      }

      id = R.id.name_text;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.patient_text;
      MaterialTextView patientText = ViewBindings.findChildViewById(rootView, id);
      if (patientText == null) {
        break missingId;
      }

      id = R.id.signed_at_text;
      MaterialTextView signedAtText = ViewBindings.findChildViewById(rootView, id);
      if (signedAtText == null) {
        break missingId;
      }

      id = R.id.status;
      MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Only reachable with all five children found. The constructor arguments follow the same
      // order as the lookups.
      return new ItemDocsBinding((LinearLayout) rootView, madeAtText, nameText, patientText, signedAtText, status);
    }
    // Runs only after a break, because the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
