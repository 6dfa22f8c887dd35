/*
 * Binds the bottom_sheet_clinic_group_list layout, whose root must be a ConstraintLayout, to a
 * divider view, a pull image, a RecyclerView and a title text view. Both inflate methods end in
 * bind, which looks the four children up in order and throws on the first one it cannot find.
 */
package app.issues.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import helpdesk.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClinicGroupListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View divider;

    public final ImageView pullView;

    /**
     * Found under R.id.rvGroupList; the field name differs from the id.
     */
    public final RecyclerView groupList;

    /**
     * Found under R.id.tvTitle.
     */
    public final MaterialTextView titleText;

    public ClinicGroupListBinding(ConstraintLayout rootView, View divider, ImageView pullView,
            RecyclerView groupList, MaterialTextView titleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.pullView = pullView;
        this.groupList = groupList;
        this.titleText = titleText;
    }

    @Override
    public  ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the caller must attach getRoot() and give it layout parameters.
     */
    public static  ClinicGroupListBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static  ClinicGroupListBinding inflate( LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_clinic_group_list, parent, false);
        // Attaching happens here rather than through the inflater, so a null parent with
        // attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static  ClinicGroupListBinding bind( View rootView) {
        int id;
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.pullView;
            ImageView pullView = ViewBindings.findChildViewById(rootView, id);
            if (pullView != null) {
                id = R.id.rvGroupList;
                RecyclerView rvGroupList = ViewBindings.findChildViewById(rootView, id);
                if (rvGroupList != null) {
                    id = R.id.tvTitle;
                    MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        return new ClinicGroupListBinding((ConstraintLayout) rootView, divider, pullView,
                                rvGroupList, tvTitle);
                    }
                }
            }
        }
        // id still holds the last id tried, which is the missing one; for example, with no tvTitle
        // in the layout the first three checks pass and the message names id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
