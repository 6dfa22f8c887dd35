/*
 * Binds an already inflated view, whose root must be a ConstraintLayout, to an app bar binding, a
 * RecyclerView and a SwipeRefreshLayout. Only bind is offered, so the caller creates the view some
 * other way and passes it in.
 */
package app.issues.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import helpdesk.R;
import common.AppBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IssueDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * AppBarBinding over the view at R.id.appbarLayout, bound before the other two lookups run, so
     * an exception from AppBarBinding.bind ends bind before them.
     */
    public final AppBarBinding appBar;

    /**
     * From R.id.rvIssueDetailsList; refreshContainer comes from R.id.srContainer.
     */
    public final RecyclerView detailsList;

    public final SwipeRefreshLayout refreshContainer;

    public IssueDetailsBinding(ConstraintLayout rootView, AppBarBinding appBar,
            RecyclerView detailsList, SwipeRefreshLayout refreshContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.detailsList = detailsList;
        this.refreshContainer = refreshContainer;
    }

    @Override
    public  ConstraintLayout getRoot() {
        return rootView;
    }

    public static  IssueDetailsBinding bind( View rootView) {
        int id;
        id = R.id.appbarLayout;
        View appbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appbarLayout != null) {
            AppBarBinding binding_appBar = AppBarBinding.bind(appbarLayout);
            id = R.id.rvIssueDetailsList;
            RecyclerView rvIssueDetailsList = ViewBindings.findChildViewById(rootView, id);
            if (rvIssueDetailsList != null) {
                id = R.id.srContainer;
                SwipeRefreshLayout srContainer = ViewBindings.findChildViewById(rootView, id);
                if (srContainer != null) {
                    return new IssueDetailsBinding((ConstraintLayout) rootView, binding_appBar, rvIssueDetailsList,
                            srContainer);
                }
            }
        }
        // With a missing srContainer, the first two steps pass, id stays R.id.srContainer, and the
        // message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
