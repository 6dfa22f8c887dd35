/*
 * Wraps an already inflated view tree whose root is a FrameLayout and keeps final, typed
 * references to thirty-eight of its descendants plus the root, so callers reach each widget
 * through a field instead of repeated lookups. The static bind method is the entry point: it
 * resolves each descendant by its ResourceIds constant in one fixed order and stops at the first
 * lookup that comes back null, throwing with that ID's resource name. Only when all thirty-eight
 * lookups succeed does it call the constructor, which just stores the references. getRoot then
 * returns the same view that was passed to bind.
 */
package app.debt.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import me.ondoc.platform.ui.widgets.ShimmerFrameLayout;

import app.resources2.ResourceIds;

import stdlib.kotlin.android.ui.widgets.RefreshLayout;

/**
 * Holds no state beyond the final view references set once in the constructor, so an instance
 * stays tied to the one view tree it was bound to; binding a new tree means calling bind again.
 */
public final class FeedHeaderBinding implements ViewBinding {
    /**
     * Filled from the view with ID ResourceIds.vpnAlert, the last lookup but one in bind, so a
     * missing view here is reported only after all earlier IDs were found.
     */
    @NonNull
    public final LottieAnimationView vpnAlertView;

    /**
     * Filled from ResourceIds.walletImage, the final lookup in bind; reaching it means every other
     * descendant was already resolved.
     */
    @NonNull
    public final ImageView walletImage;

    /**
     * The root passed to bind, cast to FrameLayout; it is not searched for by ID and is what
     * getRoot returns.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Filled from ResourceIds.container_refresh, the first lookup in bind, so when the given view
     * has no such child the error names this ID before any other is checked.
     */
    @NonNull
    public final RefreshLayout refreshLayout;

    /**
     * Filled from ResourceIds.container_scroll, the second lookup.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Filled from ResourceIds.fh_iv_barcode; declared as ImageView, so any ImageView subclass
     * under that ID is accepted.
     */
    @NonNull
    public final ImageView barcodeImage;

    /**
     * Filled from ResourceIds.fh_iv_barcode_bg, looked up right after barcodeImage.
     */
    @NonNull
    public final ImageView barcodeBackground;

    /**
     * One of three ShimmerFrameLayout fields; this one comes from ResourceIds.fh_shimmer_actual,
     * and the constructor takes all three as adjacent same-typed parameters.
     */
    @NonNull
    public final ShimmerFrameLayout actualShimmer;

    /**
     * Filled from ResourceIds.fh_rv_actual; one of three RecyclerView fields that bind passes to
     * the constructor in the order actual, feed, greeting.
     */
    @NonNull
    public final RecyclerView actualRecycler;

    /**
     * Filled from ResourceIds.fh_tv_actual, one of three AppCompatTextView fields.
     */
    @NonNull
    public final AppCompatTextView actualText;

    /**
     * Filled from ResourceIds.headerConstraint; the field name does not follow the ID name, so
     * search by ID when tracing it in layouts.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Filled from ResourceIds.fh_user_status.
     */
    @NonNull
    public final TextView userStatusText;

    /**
     * Filled from ResourceIds.fh_user_status_bg, looked up just after userStatusText.
     */
    @NonNull
    public final ImageView userStatusBackground;

    /**
     * Filled from ResourceIds.fh_feed_placeholders_container.
     */
    @NonNull
    public final LinearLayout placeholdersContainer;

    /**
     * Filled from ResourceIds.fh_feed_placeholders_grid; typed as the androidx GridLayout, not the
     * framework one, so the view under that ID must be the androidx class or a subclass of it.
     */
    @NonNull
    public final GridLayout placeholdersGrid;

    /**
     * Filled from ResourceIds.fh_cl_debt; the field name differs from the ID name.
     */
    @NonNull
    public final ConstraintLayout debtContainer;

    /**
     * Filled from ResourceIds.fh_btn_feed_history; declared as Button, so the view under that ID
     * must be a Button or subclass.
     */
    @NonNull
    public final Button feedHistoryButton;

    /**
     * Filled from ResourceIds.debt_count; one of three TextView parameters the constructor takes
     * in the order debtCount, debtCountUnit, debtTitle, which differs from the field order here.
     */
    @NonNull
    public final TextView debtCount;

    /**
     * Filled from ResourceIds.debtTitle, looked up after debt_count_unit.
     */
    @NonNull
    public final TextView debtTitle;

    /**
     * Filled from ResourceIds.debt_count_unit.
     */
    @NonNull
    public final TextView debtCountUnit;

    /**
     * Filled from ResourceIds.fh_rv_greeting, the third of the RecyclerView lookups.
     */
    @NonNull
    public final RecyclerView greetingRecycler;

    /**
     * Filled from ResourceIds.fh_shimmer_greeting, the third ShimmerFrameLayout lookup.
     */
    @NonNull
    public final ShimmerFrameLayout greetingShimmer;

    /**
     * Filled from ResourceIds.storyFrame.
     */
    @NonNull
    public final FrameLayout storyFrame;

    /**
     * Filled from ResourceIds.storyBadge and kept as a plain View, so any view type under that ID
     * passes the type check.
     */
    @NonNull
    public final View storyBadge;

    /**
     * Filled from ResourceIds.storyTitle; declared as MaterialTextView, stricter than the TextView
     * fields, so a plain TextView under that ID fails bind with a ClassCastException.
     */
    @NonNull
    public final MaterialTextView storyTitle;

    /**
     * Filled from ResourceIds.storyImage.
     */
    @NonNull
    public final ImageView storyImage;

    /**
     * Filled from ResourceIds.storyClose.
     */
    @NonNull
    public final ImageView storyClose;

    /**
     * Filled from ResourceIds.fh_shimmer_feed.
     */
    @NonNull
    public final ShimmerFrameLayout feedShimmer;

    /**
     * Filled from ResourceIds.view5; the numbered divider fields map to IDs view4, view5, view6,
     * view8 and view9 by their number.
     */
    @NonNull
    public final View dividerFive;

    /**
     * Filled from ResourceIds.view4.
     */
    @NonNull
    public final View dividerFour;

    /**
     * Filled from ResourceIds.view9.
     */
    @NonNull
    public final View dividerNine;

    /**
     * Filled from ResourceIds.view6.
     */
    @NonNull
    public final View dividerSix;

    /**
     * Filled from ResourceIds.view8.
     */
    @NonNull
    public final View dividerEight;

    /**
     * Filled from ResourceIds.view, the unnumbered ID, not from any ID containing "top".
     */
    @NonNull
    public final View topDivider;

    /**
     * Filled from ResourceIds.fh_tv_emergency_call.
     */
    @NonNull
    public final AppCompatTextView emergencyCallText;

    /**
     * Filled from ResourceIds.fh_tv_search_doctors_title.
     */
    @NonNull
    public final AppCompatTextView searchDoctorsTitle;

    /**
     * Filled from ResourceIds.fh_container_search; declared as CardView.
     */
    @NonNull
    public final CardView searchContainer;

    /**
     * Filled from ResourceIds.fh_et_search; declared as AppCompatEditText.
     */
    @NonNull
    public final AppCompatEditText searchInput;

    /**
     * Filled from ResourceIds.fh_rv_feed.
     */
    @NonNull
    public final RecyclerView feedRecycler;

    /**
     * Only stores its arguments and does no lookups or null checks of its own; the NonNull
     * annotations are not enforced at run time, so the guarantee that no field is null comes from
     * bind. Arguments are positional and many share a type (seven plain View parameters, three
     * RecyclerView, three ShimmerFrameLayout, three AppCompatTextView, several ImageView), so
     * swapping two of them here or in bind still compiles but wires the wrong view to a field.
     */
    public FeedHeaderBinding(@NonNull FrameLayout rootLayout, @NonNull RefreshLayout refreshLayout, @NonNull NestedScrollView scrollView, @NonNull TextView debtCount, @NonNull TextView debtCountUnit, @NonNull TextView debtTitle, @NonNull Button feedHistoryButton, @NonNull ConstraintLayout debtContainer, @NonNull CardView searchContainer, @NonNull AppCompatEditText searchInput, @NonNull LinearLayout placeholdersContainer, @NonNull GridLayout placeholdersGrid, @NonNull ImageView barcodeImage, @NonNull ImageView barcodeBackground, @NonNull RecyclerView actualRecycler, @NonNull RecyclerView feedRecycler, @NonNull RecyclerView greetingRecycler, @NonNull ShimmerFrameLayout actualShimmer, @NonNull ShimmerFrameLayout feedShimmer, @NonNull ShimmerFrameLayout greetingShimmer, @NonNull AppCompatTextView actualText, @NonNull AppCompatTextView emergencyCallText, @NonNull AppCompatTextView searchDoctorsTitle, @NonNull TextView userStatusText, @NonNull ImageView userStatusBackground, @NonNull ConstraintLayout headerLayout, @NonNull View storyBadge, @NonNull ImageView storyClose, @NonNull FrameLayout storyFrame, @NonNull ImageView storyImage, @NonNull MaterialTextView storyTitle, @NonNull View topDivider, @NonNull View dividerFour, @NonNull View dividerFive, @NonNull View dividerSix, @NonNull View dividerEight, @NonNull View dividerNine, @NonNull LottieAnimationView vpnAlertView, @NonNull ImageView walletImage) {
        // The assignments follow field declaration order rather than parameter order; the order
        // has no effect since each one only copies a reference.
        this.rootLayout = rootLayout;
        this.vpnAlertView = vpnAlertView;
        this.walletImage = walletImage;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.barcodeImage = barcodeImage;
        this.barcodeBackground = barcodeBackground;
        this.actualShimmer = actualShimmer;
        this.actualRecycler = actualRecycler;
        this.actualText = actualText;
        this.headerLayout = headerLayout;
        this.userStatusText = userStatusText;
        this.userStatusBackground = userStatusBackground;
        this.placeholdersContainer = placeholdersContainer;
        this.placeholdersGrid = placeholdersGrid;
        this.debtContainer = debtContainer;
        this.feedHistoryButton = feedHistoryButton;
        this.debtCount = debtCount;
        this.debtTitle = debtTitle;
        this.debtCountUnit = debtCountUnit;
        this.greetingRecycler = greetingRecycler;
        this.greetingShimmer = greetingShimmer;
        this.storyFrame = storyFrame;
        this.storyBadge = storyBadge;
        this.storyTitle = storyTitle;
        this.storyImage = storyImage;
        this.storyClose = storyClose;
        this.feedShimmer = feedShimmer;
        this.dividerFive = dividerFive;
        this.dividerFour = dividerFour;
        this.dividerNine = dividerNine;
        this.dividerSix = dividerSix;
        this.dividerEight = dividerEight;
        this.topDivider = topDivider;
        this.emergencyCallText = emergencyCallText;
        this.searchDoctorsTitle = searchDoctorsTitle;
        this.searchContainer = searchContainer;
        this.searchInput = searchInput;
        this.feedRecycler = feedRecycler;
    }

    /**
     * Meets the ViewBinding contract by returning the FrameLayout given to bind, which is the
     * parent searched for every other field.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Resolves all thirty-eight descendants of view, in one fixed order, with
     * ViewBindings.findChildViewById, which searches inside the children of view rather than
     * matching view itself. Each result is checked before the next lookup, so the first missing ID
     * ends the search and later IDs are never checked. For example, if debt_count is found but
     * debt_count_unit is not, the four lookups after it are skipped and the exception names
     * debt_count_unit. On success the root is cast to FrameLayout and every reference is passed to
     * the constructor.
     */
    @NonNull
    public static FeedHeaderBinding bind(@NonNull View view) {
        // Holds the ID being looked up; it is reassigned before each lookup so that, when a check
        // fails, it still holds the ID that failed for the message at the end.
        int id;
        id = ResourceIds.container_refresh;
        // The generic lookup infers its return type from the variable, so a view of the wrong
        // class under this ID throws ClassCastException here rather than the missing-view
        // exception below. If view is not a ViewGroup it has no children to search, every lookup
        // returns null, and the first one already fails, naming container_refresh.
        RefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
        if (refreshLayout != null) {
            id = ResourceIds.container_scroll;
            NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
            if (scrollView != null) {
                id = ResourceIds.debt_count;
                // Where two descendants share an ID, the lookup returns the first match it reaches
                // while walking the children in order, so the layout should keep each of these IDs
                // unique inside the tree.
                TextView debtCount = ViewBindings.findChildViewById(view, id);
                if (debtCount != null) {
                    id = ResourceIds.debt_count_unit;
                    TextView debtCountUnit = ViewBindings.findChildViewById(view, id);
                    if (debtCountUnit != null) {
                        id = ResourceIds.debtTitle;
                        TextView debtTitle = ViewBindings.findChildViewById(view, id);
                        if (debtTitle != null) {
                            id = ResourceIds.fh_btn_feed_history;
                            // Unlike the plain View fields further down, this lookup type-checks
                            // against Button, so changing the widget class in the layout also
                            // requires changing this line, the field and the constructor
                            // parameter.
                            Button feedHistoryButton = ViewBindings.findChildViewById(view, id);
                            if (feedHistoryButton != null) {
                                id = ResourceIds.fh_cl_debt;
                                ConstraintLayout debtContainer = ViewBindings.findChildViewById(view, id);
                                if (debtContainer != null) {
                                    id = ResourceIds.fh_container_search;
                                    CardView searchContainer = ViewBindings.findChildViewById(view, id);
                                    if (searchContainer != null) {
                                        id = ResourceIds.fh_et_search;
                                        AppCompatEditText searchInput = ViewBindings.findChildViewById(view, id);
                                        if (searchInput != null) {
                                            id = ResourceIds.fh_feed_placeholders_container;
                                            LinearLayout placeholdersContainer = ViewBindings.findChildViewById(view, id);
                                            if (placeholdersContainer != null) {
                                                id = ResourceIds.fh_feed_placeholders_grid;
                                                GridLayout placeholdersGrid = ViewBindings.findChildViewById(view, id);
                                                if (placeholdersGrid != null) {
                                                    id = ResourceIds.fh_iv_barcode;
                                                    ImageView barcodeImage = ViewBindings.findChildViewById(view, id);
                                                    if (barcodeImage != null) {
                                                        id = ResourceIds.fh_iv_barcode_bg;
                                                        ImageView barcodeBackground = ViewBindings.findChildViewById(view, id);
                                                        if (barcodeBackground != null) {
                                                            id = ResourceIds.fh_rv_actual;
                                                            RecyclerView actualRecycler = ViewBindings.findChildViewById(view, id);
                                                            if (actualRecycler != null) {
                                                                id = ResourceIds.fh_rv_feed;
                                                                // The three RecyclerView lookups run actual, feed,
                                                                // greeting; the same order is repeated in the
                                                                // constructor call, and reordering one without the
                                                                // other swaps the lists silently.
                                                                RecyclerView feedRecycler = ViewBindings.findChildViewById(view, id);
                                                                if (feedRecycler != null) {
                                                                    id = ResourceIds.fh_rv_greeting;
                                                                    RecyclerView greetingRecycler = ViewBindings.findChildViewById(view, id);
                                                                    if (greetingRecycler != null) {
                                                                        id = ResourceIds.fh_shimmer_actual;
                                                                        ShimmerFrameLayout actualShimmer = ViewBindings.findChildViewById(view, id);
                                                                        if (actualShimmer != null) {
                                                                            id = ResourceIds.fh_shimmer_feed;
                                                                            ShimmerFrameLayout feedShimmer = ViewBindings.findChildViewById(view, id);
                                                                            if (feedShimmer != null) {
                                                                                id = ResourceIds.fh_shimmer_greeting;
                                                                                ShimmerFrameLayout greetingShimmer = ViewBindings.findChildViewById(view, id);
                                                                                if (greetingShimmer != null) {
                                                                                    id = ResourceIds.fh_tv_actual;
                                                                                    AppCompatTextView actualText = ViewBindings.findChildViewById(view, id);
                                                                                    if (actualText != null) {
                                                                                        id = ResourceIds.fh_tv_emergency_call;
                                                                                        AppCompatTextView emergencyCallText = ViewBindings.findChildViewById(view, id);
                                                                                        if (emergencyCallText != null) {
                                                                                            id = ResourceIds.fh_tv_search_doctors_title;
                                                                                            AppCompatTextView searchDoctorsTitle = ViewBindings.findChildViewById(view, id);
                                                                                            if (searchDoctorsTitle != null) {
                                                                                                id = ResourceIds.fh_user_status;
                                                                                                TextView userStatusText = ViewBindings.findChildViewById(view, id);
                                                                                                if (userStatusText != null) {
                                                                                                    id = ResourceIds.fh_user_status_bg;
                                                                                                    ImageView userStatusBackground = ViewBindings.findChildViewById(view, id);
                                                                                                    if (userStatusBackground != null) {
                                                                                                        id = ResourceIds.headerConstraint;
                                                                                                        // Resolved by ID like the others even though it may
                                                                                                        // sit inside another bound container; the search
                                                                                                        // looks at all levels below the root, not only at
                                                                                                        // its direct children.
                                                                                                        ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, id);
                                                                                                        if (headerLayout != null) {
                                                                                                            id = ResourceIds.storyBadge;
                                                                                                            View storyBadge = ViewBindings.findChildViewById(view, id);
                                                                                                            if (storyBadge != null) {
                                                                                                                id = ResourceIds.storyClose;
                                                                                                                ImageView storyClose = ViewBindings.findChildViewById(view, id);
                                                                                                                if (storyClose != null) {
                                                                                                                    id = ResourceIds.storyFrame;
                                                                                                                    FrameLayout storyFrame = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (storyFrame != null) {
                                                                                                                        id = ResourceIds.storyImage;
                                                                                                                        ImageView storyImage = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (storyImage != null) {
                                                                                                                            id = ResourceIds.storyTitle;
                                                                                                                            MaterialTextView storyTitle = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (storyTitle != null) {
                                                                                                                                id = ResourceIds.view;
                                                                                                                                // This and the five lookups after it return plain
                                                                                                                                // View, so only existence is checked and any widget
                                                                                                                                // class is accepted.
                                                                                                                                View topDivider = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (topDivider != null) {
                                                                                                                                    id = ResourceIds.view4;
                                                                                                                                    View dividerFour = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (dividerFour != null) {
                                                                                                                                        id = ResourceIds.view5;
                                                                                                                                        View dividerFive = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (dividerFive != null) {
                                                                                                                                            id = ResourceIds.view6;
                                                                                                                                            View dividerSix = ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (dividerSix != null) {
                                                                                                                                                id = ResourceIds.view8;
                                                                                                                                                View dividerEight = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (dividerEight != null) {
                                                                                                                                                    id = ResourceIds.view9;
                                                                                                                                                    View dividerNine = ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (dividerNine != null) {
                                                                                                                                                        id = ResourceIds.vpnAlert;
                                                                                                                                                        // Cast to LottieAnimationView through the inferred
                                                                                                                                                        // type, so the view under vpnAlert must be that
                                                                                                                                                        // class or a subclass.
                                                                                                                                                        LottieAnimationView vpnAlertView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (vpnAlertView != null) {
                                                                                                                                                            id = ResourceIds.walletImage;
                                                                                                                                                            ImageView walletImage = ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (walletImage != null) {
                                                                                                                                                                // Reached only when every lookup above was non-null;
                                                                                                                                                                // the cast of view to FrameLayout is done only at
                                                                                                                                                                // this point, so a root of another type fails with
                                                                                                                                                                // ClassCastException only after all children were
                                                                                                                                                                // found, not before the lookups.
                                                                                                                                                                return new FeedHeaderBinding((FrameLayout) view, refreshLayout, scrollView, debtCount, debtCountUnit, debtTitle, feedHistoryButton, debtContainer, searchContainer, searchInput, placeholdersContainer, placeholdersGrid, barcodeImage, barcodeBackground, actualRecycler, feedRecycler, greetingRecycler, actualShimmer, feedShimmer, greetingShimmer, actualText, emergencyCallText, searchDoctorsTitle, userStatusText, userStatusBackground, headerLayout, storyBadge, storyClose, storyFrame, storyImage, storyTitle, topDivider, dividerFour, dividerFive, dividerSix, dividerEight, dividerNine, vpnAlertView, walletImage);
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
        // Reached when any check above fails; id then holds the ID of the first missing view, and
        // getResourceName turns it into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        // Failure is reported as an unchecked NullPointerException, so callers of bind do not have
        // to declare or catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
