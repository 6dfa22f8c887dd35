/*
 * Gives typed access to the views of the bottom_sheet_create_issue layout: three buttons, two
 * TextInputEditText and two TextInputLayout views, a RecyclerView, two shimmer containers, five
 * text views, an image view, a barrier, and three child bindings. inflate builds the layout and
 * passes its root to bind, which runs twenty lookups in a fixed order and stops at the first miss.
 * Three of the found views are wrapped at once by DetailsBinding.bind or TabsBinding.bind, so if
 * either throws, that exception leaves bind before later ids are checked. Field names often differ
 * from the ids they come from; the constructor's parameter order links the two.
 */
package app.issues.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import helpdesk.R;
import ui.TabsBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.ondoc.platform.ui.widgets.ShimmerFrameLayout;

/**
 * All fields are final and public and are filled only by the constructor; when bind builds the
 * binding, every View it passes in was found non-null.
 */
public final class CreateIssueBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * From R.id.barrierTitle; a Barrier is a ConstraintLayout helper that positions views rather
     * than drawing anything, so it has no content to update.
     */
    public final Barrier titleBarrier;

    /**
     * From R.id.btnClinicBranches; the next two buttons come from R.id.btnClinicGroups and
     * R.id.btnCreateIssue.
     */
    public final MaterialButton clinicBranchesButton;

    public final MaterialButton clinicGroupsButton;

    public final MaterialButton createIssueButton;

    /**
     * Holds a DetailsBinding, not the View found at R.id.clinicsLoadingError; that view's children
     * are reached through it. groupsLoadingError below is a second, separate DetailsBinding built
     * the same way from R.id.groupsLoadingError.
     */
    public final DetailsBinding clinicsLoadingError;

    /**
     * From R.id.edIssueTitleInput; titleEdit comes from R.id.etTitle, a different view of the same
     * type.
     */
    public final TextInputEditText issueTitleEdit;

    public final TextInputEditText titleEdit;

    public final DetailsBinding groupsLoadingError;

    /**
     * From R.id.issueTitleInput; titleLayout comes from R.id.layoutTitleTextInput.
     */
    public final TextInputLayout issueTitleLayout;

    public final TextInputLayout titleLayout;

    public final ImageView pullView;

    /**
     * From R.id.rvFiles; the two shimmer fields come from R.id.shimClinicBranches and
     * R.id.shimClinicGroups.
     */
    public final RecyclerView filesList;

    public final ShimmerFrameLayout clinicBranchesShimmer;

    public final ShimmerFrameLayout clinicGroupsShimmer;

    /**
     * A TabsBinding built from the view at R.id.tabsLayout during bind.
     */
    public final TabsBinding tabsLayout;

    /**
     * These five text views come, in field order, from R.id.tvFilesHeader, R.id.tvFormType,
     * R.id.tvIssueDescription, R.id.tvIssueTitle and R.id.tvNewIssueTitle.
     */
    public final MaterialTextView filesHeader;

    public final MaterialTextView formTypeText;

    public final MaterialTextView issueDescriptionText;

    public final MaterialTextView issueTitleText;

    public final MaterialTextView newIssueTitleText;

    /**
     * Copies each argument into its field with no checks, so code calling it directly must supply
     * every reference itself; bind is the usual caller and passes them in lookup order.
     */
    public CreateIssueBinding(ConstraintLayout rootView, Barrier titleBarrier,
            MaterialButton clinicBranchesButton, MaterialButton clinicGroupsButton,
            MaterialButton createIssueButton, DetailsBinding clinicsLoadingError,
            TextInputEditText issueTitleEdit, TextInputEditText titleEdit,
            DetailsBinding groupsLoadingError, TextInputLayout issueTitleLayout,
            TextInputLayout titleLayout, ImageView pullView, RecyclerView filesList,
            ShimmerFrameLayout clinicBranchesShimmer, ShimmerFrameLayout clinicGroupsShimmer,
            TabsBinding tabsLayout, MaterialTextView filesHeader, MaterialTextView formTypeText,
            MaterialTextView issueDescriptionText, MaterialTextView issueTitleText,
            MaterialTextView newIssueTitleText) {
        this.rootView = rootView;
        this.titleBarrier = titleBarrier;
        this.clinicBranchesButton = clinicBranchesButton;
        this.clinicGroupsButton = clinicGroupsButton;
        this.createIssueButton = createIssueButton;
        this.clinicsLoadingError = clinicsLoadingError;
        this.issueTitleEdit = issueTitleEdit;
        this.titleEdit = titleEdit;
        this.groupsLoadingError = groupsLoadingError;
        this.issueTitleLayout = issueTitleLayout;
        this.titleLayout = titleLayout;
        this.pullView = pullView;
        this.filesList = filesList;
        this.clinicBranchesShimmer = clinicBranchesShimmer;
        this.clinicGroupsShimmer = clinicGroupsShimmer;
        this.tabsLayout = tabsLayout;
        this.filesHeader = filesHeader;
        this.formTypeText = formTypeText;
        this.issueDescriptionText = issueDescriptionText;
        this.issueTitleText = issueTitleText;
        this.newIssueTitleText = newIssueTitleText;
    }

    /**
     * Returns the ConstraintLayout type rather than View, since the constructor requires the root
     * to be one.
     */
    @Override
    public  ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root's XML layout parameters are dropped and the view
     * stays detached.
     */
    public static  CreateIssueBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static  CreateIssueBinding inflate( LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false because with true the inflater would return parent, not the
        // new root, and bind needs the root. A parent given with attachToParent false still
        // supplies layout parameters; attachToParent true with a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.bottom_sheet_create_issue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static  CreateIssueBinding bind( View rootView) {
        int id;
        // id is set before each lookup and never reset, so when any check fails all the nested ifs
        // fall through and id still holds the id that was not found.
        id = R.id.barrierTitle;
        // findChildViewById searches rootView's descendants; its generic result is cast to the
        // local's type, so a view of another class throws ClassCastException here instead of
        // yielding null.
        Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
        if (barrierTitle != null) {
            id = R.id.btnClinicBranches;
            MaterialButton btnClinicBranches = ViewBindings.findChildViewById(rootView, id);
            if (btnClinicBranches != null) {
                id = R.id.btnClinicGroups;
                MaterialButton btnClinicGroups = ViewBindings.findChildViewById(rootView, id);
                if (btnClinicGroups != null) {
                    id = R.id.btnCreateIssue;
                    MaterialButton btnCreateIssue = ViewBindings.findChildViewById(rootView, id);
                    if (btnCreateIssue != null) {
                        id = R.id.clinicsLoadingError;
                        View clinicsLoadingError = ViewBindings.findChildViewById(rootView, id);
                        if (clinicsLoadingError != null) {
                            // Bound immediately, before edIssueTitleInput is even looked up; the
                            // field keeps this binding rather than the raw view.
                            DetailsBinding binding_clinicsLoadingError = DetailsBinding.bind(clinicsLoadingError);
                            id = R.id.edIssueTitleInput;
                            TextInputEditText edIssueTitleInput = ViewBindings.findChildViewById(rootView, id);
                            if (edIssueTitleInput != null) {
                                id = R.id.etTitle;
                                TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
                                if (etTitle != null) {
                                    id = R.id.groupsLoadingError;
                                    View groupsLoadingError = ViewBindings.findChildViewById(rootView, id);
                                    if (groupsLoadingError != null) {
                                        // Same step as for clinicsLoadingError, applied to a
                                        // different view, giving an independent DetailsBinding.
                                        DetailsBinding binding_groupsLoadingError = DetailsBinding.bind(groupsLoadingError);
                                        id = R.id.issueTitleInput;
                                        TextInputLayout issueTitleInput = ViewBindings.findChildViewById(rootView, id);
                                        if (issueTitleInput != null) {
                                            id = R.id.layoutTitleTextInput;
                                            TextInputLayout layoutTitleTextInput = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutTitleTextInput != null) {
                                                id = R.id.pullView;
                                                // The remaining plain lookups follow the same
                                                // pattern; only clinicsLoadingError,
                                                // groupsLoadingError and tabsLayout get a second
                                                // bind step.
                                                ImageView pullView = ViewBindings.findChildViewById(rootView, id);
                                                if (pullView != null) {
                                                    id = R.id.rvFiles;
                                                    RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
                                                    if (rvFiles != null) {
                                                        id = R.id.shimClinicBranches;
                                                        ShimmerFrameLayout shimClinicBranches = ViewBindings.findChildViewById(rootView, id);
                                                        if (shimClinicBranches != null) {
                                                            id = R.id.shimClinicGroups;
                                                            ShimmerFrameLayout shimClinicGroups = ViewBindings.findChildViewById(rootView, id);
                                                            if (shimClinicGroups != null) {
                                                                id = R.id.tabsLayout;
                                                                View tabsLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (tabsLayout != null) {
                                                                    // Bound at once, so any requirement of
                                                                    // TabsBinding.bind is checked before tvFilesHeader
                                                                    // and the later ids.
                                                                    TabsBinding binding_tabsLayout = TabsBinding.bind(tabsLayout);
                                                                    id = R.id.tvFilesHeader;
                                                                    MaterialTextView tvFilesHeader = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvFilesHeader != null) {
                                                                        id = R.id.tvFormType;
                                                                        MaterialTextView tvFormType = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvFormType != null) {
                                                                            id = R.id.tvIssueDescription;
                                                                            MaterialTextView tvIssueDescription = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvIssueDescription != null) {
                                                                                id = R.id.tvIssueTitle;
                                                                                MaterialTextView tvIssueTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvIssueTitle != null) {
                                                                                    id = R.id.tvNewIssueTitle;
                                                                                    MaterialTextView tvNewIssueTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvNewIssueTitle != null) {
                                                                                        // Reached only when all twenty lookups succeed. The
                                                                                        // cast of rootView is the last check: a root that is
                                                                                        // not a ConstraintLayout throws ClassCastException
                                                                                        // only after every child was found.
                                                                                        return new CreateIssueBinding(
                                                                                                (ConstraintLayout) rootView,
                                                                                                barrierTitle,
                                                                                                btnClinicBranches,
                                                                                                btnClinicGroups,
                                                                                                btnCreateIssue,
                                                                                                binding_clinicsLoadingError,
                                                                                                edIssueTitleInput,
                                                                                                etTitle,
                                                                                                binding_groupsLoadingError,
                                                                                                issueTitleInput,
                                                                                                layoutTitleTextInput,
                                                                                                pullView,
                                                                                                rvFiles,
                                                                                                shimClinicBranches,
                                                                                                shimClinicGroups,
                                                                                                binding_tabsLayout,
                                                                                                tvFilesHeader,
                                                                                                tvFormType,
                                                                                                tvIssueDescription,
                                                                                                tvIssueTitle,
                                                                                                tvNewIssueTitle);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout without shimClinicGroups passes the first thirteen lookups, leaves id
        // as R.id.shimClinicGroups, and getResourceName turns it into a full name of the form
        // package:id/shimClinicGroups, which ends the message. No partial binding is ever
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, the same type every binding in this package uses for a
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
