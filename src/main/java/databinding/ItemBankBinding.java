/*
 * Gives typed access to the item_bank row: a logo image, a bank name text and a checkbox view
 * under a LinearLayout root. inflate builds the row and delegates to bind. bind looks up the three
 * ids in a fixed order and stops at the first one that is absent. The binding is created only once
 * every child is found, so its fields are never partly set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import me.ondoc.patient.R;

/**
 * Binds item_bank: the views its callers use.
 */
public final class ItemBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView abLogo;

  @NonNull
  public final MaterialTextView bankName;

  /**
   * Held as a plain View, so bind applies no widget-specific cast to this child.
   */
  @NonNull
  public final View checkbox;

  private ItemBankBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView abLogo,
      @NonNull MaterialTextView bankName,
      @NonNull View checkbox) {
    this.rootView = rootView;
    this.abLogo = abLogo;
    this.bankName = bankName;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root takes layout params from parent without being attached. attachToParent true then
    // adds it, and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the child that
    // failed. For example, if ab_logo is found but bank_name is not, the message names bank_name
    // and checkbox is never searched.
    missingId: {
      id = R.id.ab_logo;
      AppCompatImageView abLogo = ViewBindings.findChildViewById(rootView, id);
      if (abLogo == null) {
        break missingId;
      }

      id = R.id.bank_name;
      MaterialTextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.checkbox;
      View checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast requires the layout's root to
      // be a LinearLayout.
      return new ItemBankBinding((LinearLayout) rootView, abLogo, bankName, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
