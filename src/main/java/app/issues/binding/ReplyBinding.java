/*
 * Binds the bottom_sheet_reply layout, rooted in a ConstraintLayout, to a button, a
 * TextInputEditText with a TextInputLayout, a pull image, a RecyclerView and three text views.
 * inflate creates the layout and passes the root to bind; bind can also be called on an existing
 * view. bind looks up eight children in a fixed order and throws NullPointerException for the
 * first one missing.
 */
package app.issues.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import helpdesk.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReplyBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * From R.id.btnAddReply; addReplyEdit and addReplyLayout come from R.id.etAddReply and
     * R.id.tilAddReply.
     */
    public final MaterialButton addReplyButton;

    public final TextInputEditText addReplyEdit;

    public final ImageView pullView;

    public final RecyclerView filesList;

    public final TextInputLayout addReplyLayout;

    /**
     * From R.id.tvAddOrEditReply; filesHeader and titleText come from R.id.tvFilesHeader and
     * R.id.tvTitle.
     */
    public final MaterialTextView addOrEditReplyText;

    public final MaterialTextView filesHeader;

    public final MaterialTextView titleText;

    /**
     * Stores references only; nothing is checked here, so the non-null guarantee comes from bind.
     */
    public ReplyBinding(ConstraintLayout rootView, MaterialButton addReplyButton,
            TextInputEditText addReplyEdit, ImageView pullView, RecyclerView filesList,
            TextInputLayout addReplyLayout, MaterialTextView addOrEditReplyText,
            MaterialTextView filesHeader, MaterialTextView titleText) {
        this.rootView = rootView;
        this.addReplyButton = addReplyButton;
        this.addReplyEdit = addReplyEdit;
        this.pullView = pullView;
        this.filesList = filesList;
        this.addReplyLayout = addReplyLayout;
        this.addOrEditReplyText = addOrEditReplyText;
        this.filesHeader = filesHeader;
        this.titleText = titleText;
    }

    @Override
    public  ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root keeps no XML layout parameters until it is added to a container.
     */
    public static  ReplyBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static  ReplyBinding inflate( LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot true would return parent instead of the new view, so the
        // root is inflated detached, added by hand if asked, and then bound.
        View root = inflater.inflate(R.layout.bottom_sheet_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static  ReplyBinding bind( View rootView) {
        int id;
        id = R.id.btnAddReply;
        // Each id is stored before its lookup, so after a failed check id identifies exactly the
        // missing child.
        MaterialButton btnAddReply = ViewBindings.findChildViewById(rootView, id);
        if (btnAddReply != null) {
            id = R.id.etAddReply;
            TextInputEditText etAddReply = ViewBindings.findChildViewById(rootView, id);
            if (etAddReply != null) {
                id = R.id.pullView;
                ImageView pullView = ViewBindings.findChildViewById(rootView, id);
                if (pullView != null) {
                    id = R.id.rvFiles;
                    RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
                    if (rvFiles != null) {
                        id = R.id.tilAddReply;
                        TextInputLayout tilAddReply = ViewBindings.findChildViewById(rootView, id);
                        if (tilAddReply != null) {
                            id = R.id.tvAddOrEditReply;
                            MaterialTextView tvAddOrEditReply = ViewBindings.findChildViewById(rootView, id);
                            if (tvAddOrEditReply != null) {
                                id = R.id.tvFilesHeader;
                                MaterialTextView tvFilesHeader = ViewBindings.findChildViewById(rootView, id);
                                if (tvFilesHeader != null) {
                                    id = R.id.tvTitle;
                                    MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        return new ReplyBinding((ConstraintLayout) rootView, btnAddReply, etAddReply,
                                                pullView, rvFiles, tilAddReply, tvAddOrEditReply, tvFilesHeader,
                                                tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tilAddReply is absent, four lookups pass, id holds R.id.tilAddReply and the
        // message ends with its resource name. No partial binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
