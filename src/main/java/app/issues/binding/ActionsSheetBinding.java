/*
 * Holds typed references to the views of the bottom_sheet_actions layout: the delete and edit
 * action views with their image and text views, two dividers and a pull image. inflate builds the
 * layout and hands its root to bind, and bind is also the entry point when the view already
 * exists. bind either finds every required child and returns a binding, or throws naming the first
 * view it could not find.
 */
package app.issues.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import helpdesk.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionsSheetBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind casts the view it was given to
     * ConstraintLayout, so a root of another type fails with ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final View actionDelete;

    public final ImageView actionDeleteIv;

    public final MaterialTextView actionDeleteLabel;

    public final View actionEdit;

    public final ImageView actionEditIv;

    public final MaterialTextView actionEditLabel;

    public final View dividerAfterEdit;

    public final View dividerBeforeActions;

    public final ImageView pullView;

    public ActionsSheetBinding(ConstraintLayout rootView, View actionDelete, ImageView actionDeleteIv,
            MaterialTextView actionDeleteLabel, View actionEdit, ImageView actionEditIv,
            MaterialTextView actionEditLabel, View dividerAfterEdit, View dividerBeforeActions,
            ImageView pullView) {
        this.rootView = rootView;
        this.actionDelete = actionDelete;
        this.actionDeleteIv = actionDeleteIv;
        this.actionDeleteLabel = actionDeleteLabel;
        this.actionEdit = actionEdit;
        this.actionEditIv = actionEditIv;
        this.actionEditLabel = actionEditLabel;
        this.dividerAfterEdit = dividerAfterEdit;
        this.dividerBeforeActions = dividerBeforeActions;
        this.pullView = pullView;
    }

    @Override
    public  ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's XML layout parameters are not applied and the view stays
     * unattached until the caller adds it.
     */
    public static  ActionsSheetBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static  ActionsSheetBinding inflate( LayoutInflater inflater,  ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below; a given parent still
        // supplies the layout parameters. With attachToParent true, parent must not be null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.bottom_sheet_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static  ActionsSheetBinding bind( View rootView) {
        int id;
        // Each lookup stores its id before searching, so when the chain stops, id names the first
        // view that is missing and later ids are never checked.
        id = R.id.actionDelete;
        View actionDelete = ViewBindings.findChildViewById(rootView, id);
        if (actionDelete != null) {
            id = R.id.actionDeleteIv;
            ImageView actionDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (actionDeleteIv != null) {
                id = R.id.actionDeleteLabel;
                MaterialTextView actionDeleteLabel = ViewBindings.findChildViewById(rootView, id);
                if (actionDeleteLabel != null) {
                    id = R.id.actionEdit;
                    View actionEdit = ViewBindings.findChildViewById(rootView, id);
                    if (actionEdit != null) {
                        id = R.id.actionEditIv;
                        ImageView actionEditIv = ViewBindings.findChildViewById(rootView, id);
                        if (actionEditIv != null) {
                            id = R.id.actionEditLabel;
                            MaterialTextView actionEditLabel = ViewBindings.findChildViewById(rootView, id);
                            if (actionEditLabel != null) {
                                id = R.id.dividerAfterEdit;
                                View dividerAfterEdit = ViewBindings.findChildViewById(rootView, id);
                                if (dividerAfterEdit != null) {
                                    id = R.id.dividerBeforeActions;
                                    View dividerBeforeActions = ViewBindings.findChildViewById(rootView, id);
                                    if (dividerBeforeActions != null) {
                                        id = R.id.pullView;
                                        ImageView pullView = ViewBindings.findChildViewById(rootView, id);
                                        if (pullView != null) {
                                            return new ActionsSheetBinding((ConstraintLayout) rootView,
                                                    actionDelete, actionDeleteIv, actionDeleteLabel, actionEdit,
                                                    actionEditIv, actionEditLabel, dividerAfterEdit,
                                                    dividerBeforeActions, pullView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Example: if the layout lacks actionEditIv,
        // the first four lookups succeed, id is left as R.id.actionEditIv, and the message ends
        // with that resource's full name, of the form package:id/actionEditIv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
