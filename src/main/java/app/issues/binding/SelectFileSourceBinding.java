/*
 * Binds the dialog_select_file_source layout, whose root must be a FrameLayout, to a cancel text
 * view, two image views, three more text views and two plain views. inflate builds the layout and
 * hands its root to bind; bind checks eight children in order and either returns the full binding
 * or throws for the first one missing.
 */
package app.issues.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;

import helpdesk.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectFileSourceBinding implements ViewBinding {
    /**
     * Unlike the other bindings here, the root is a FrameLayout, and bind casts to that type.
     */
    public final FrameLayout rootView;

    /**
     * From R.id.btnCancel, but typed as MaterialTextView rather than a button class.
     */
    public final MaterialTextView cancelButton;

    /**
     * From R.id.ivDoc; photoIcon, docText and photoText come from R.id.ivPhoto, R.id.tvDoc and
     * R.id.tvPhoto.
     */
    public final ImageView docIcon;

    public final ImageView photoIcon;

    public final MaterialTextView docText;

    public final MaterialTextView photoText;

    public final MaterialTextView titleText;

    /**
     * From R.id.vDoc, and photoDivider from R.id.vPhoto; both are bound as plain View.
     */
    public final View docDivider;

    public final View photoDivider;

    public SelectFileSourceBinding(FrameLayout rootView, MaterialTextView cancelButton,
            ImageView docIcon, ImageView photoIcon, MaterialTextView docText,
            MaterialTextView photoText, MaterialTextView titleText, View docDivider,
            View photoDivider) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.docIcon = docIcon;
        this.photoIcon = photoIcon;
        this.docText = docText;
        this.photoText = photoText;
        this.titleText = titleText;
        this.docDivider = docDivider;
        this.photoDivider = photoDivider;
    }

    @Override
    public  FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root is created detached and its XML layout parameters are not applied.
     */
    public static  SelectFileSourceBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static  SelectFileSourceBinding inflate( LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached afterwards only when attachToParent is true,
        // in which case parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_select_file_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static  SelectFileSourceBinding bind( View rootView) {
        int id;
        // id is updated before every lookup so that, if the chain stops, it holds the id of the
        // view that was not found.
        id = R.id.btnCancel;
        MaterialTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.ivDoc;
            ImageView ivDoc = ViewBindings.findChildViewById(rootView, id);
            if (ivDoc != null) {
                id = R.id.ivPhoto;
                ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
                if (ivPhoto != null) {
                    id = R.id.tvDoc;
                    MaterialTextView tvDoc = ViewBindings.findChildViewById(rootView, id);
                    if (tvDoc != null) {
                        id = R.id.tvPhoto;
                        MaterialTextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
                        if (tvPhoto != null) {
                            id = R.id.tvTitle;
                            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                id = R.id.vDoc;
                                View vDoc = ViewBindings.findChildViewById(rootView, id);
                                if (vDoc != null) {
                                    id = R.id.vPhoto;
                                    View vPhoto = ViewBindings.findChildViewById(rootView, id);
                                    if (vPhoto != null) {
                                        // Reached only after all eight lookups succeed.
                                        return new SelectFileSourceBinding((FrameLayout) rootView, btnCancel, ivDoc,
                                                ivPhoto, tvDoc, tvPhoto, tvTitle, vDoc, vPhoto);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: without vPhoto in the layout, seven lookups succeed, id is R.id.vPhoto, and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
