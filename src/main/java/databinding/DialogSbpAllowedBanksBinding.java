/*
 * Wraps dialog_sbp_allowed_banks, exposing its root LinearLayout and eight children: a back view,
 * a title, a banks list view, a RecyclerView, a loader layout, two loader texts and a continue
 * Button. The one-argument inflate forwards with no parent, and the three-argument inflate parses
 * the layout and optionally attaches it. Both end in bind, which resolves every child before the
 * private constructor runs, so a returned binding has no null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ondoc.patient.R;

/**
 * Binds dialog_sbp_allowed_banks: the views its callers use.
 */
public final class DialogSbpAllowedBanksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view class with the back_button id passes bind, but only View
   * methods are available without a cast.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final View layoutBanksList;

  @NonNull
  public final RecyclerView banksRecycler;

  @NonNull
  public final View bankLoaderLayout;

  @NonNull
  public final TextView loaderTitle;

  @NonNull
  public final TextView loaderDescription;

  @NonNull
  public final Button abBtnContinue;

  private DialogSbpAllowedBanksBinding(@NonNull LinearLayout rootView,
      @NonNull View backButton,
      @NonNull TextView title,
      @NonNull View layoutBanksList,
      @NonNull RecyclerView banksRecycler,
      @NonNull View bankLoaderLayout,
      @NonNull TextView loaderTitle,
      @NonNull TextView loaderDescription,
      @NonNull Button abBtnContinue) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.layoutBanksList = layoutBanksList;
    this.banksRecycler = banksRecycler;
    this.bankLoaderLayout = bankLoaderLayout;
    this.loaderTitle = loaderTitle;
    this.loaderDescription = loaderDescription;
    this.abBtnContinue = abBtnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSbpAllowedBanksBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    // attachToParent must stay false here, because true would make addView throw
    // NullPointerException.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSbpAllowedBanksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sbp_allowed_banks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSbpAllowedBanksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the message names the earliest
      // one. For example, with both title and ab_btn_continue gone, the message ends in id/title.
      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      // The typed assignment casts the found view, so a view with the title id that is not a
      // TextView throws ClassCastException instead of breaking out.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.layout_banks_list;
      View layoutBanksList = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanksList == null) {
        break missingId;
      }

      id = R.id.banks_recycler;
      RecyclerView banksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (banksRecycler == null) {
        break missingId;
      }

      id = R.id.bank_loader_layout;
      View bankLoaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLoaderLayout == null) {
        break missingId;
      }

      id = R.id.loader_title;
      TextView loaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (loaderTitle == null) {
        break missingId;
      }

      id = R.id.loader_description;
      TextView loaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (loaderDescription == null) {
        break missingId;
      }

      id = R.id.ab_btn_continue;
      Button abBtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (abBtnContinue == null) {
        break missingId;
      }

      return new DialogSbpAllowedBanksBinding((LinearLayout) rootView, backButton, title, layoutBanksList, banksRecycler, bankLoaderLayout, loaderTitle, loaderDescription, abBtnContinue);
    }
    // getResourceName turns the saved numeric id into its package:type/entry name, so the message
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
