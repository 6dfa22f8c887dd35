/*
 * Renders a clinic profile's content state as a scrolling column with a top bar laid over it that
 * turns opaque as the header scrolls away. The header writes two positions into float states
 * created by the root composable: the bottom edge of the clinic name in root coordinates, and the
 * offset of a zero-height marker above the contact buttons. The top bar combines these with the
 * scroll position into a collapse fraction. That fraction drives the bar's background alpha, icon
 * tint, status bar icon flag, divider and title, and picks where the scroll settles once scrolling
 * stops. Section rows appear only for the sections present in the state, and taps either navigate
 * through the navigator from the lambda or call the supplied callbacks.
 */
package app.profile.loading

import android.animation.ArgbEvaluator
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.clinic.R
import clinicstate.CallState
import clinicstate.ClinicContactButtonState
import app.clinic.ui2.ClinicButtonSpacing
import app.clinic.ui2.ClinicContactWithAppointmentLayout
import synetec.ContactsSectionLayout as ContactsSection
import app.navigation7.Navigator as ActivityNavigation
import app.ui.compose2.AccessRightsSectionLayout
import app.ui.compose2.FullScreenLoadingOverlayLayout
import app.ui.compose2.GlideImageFixedPreview
import app.ui.compose2.ListDividerLayout
import app.ui.compose2.ReviewSectionLayout
import app.ui.compose2.SectionLayout
import ui.kit.input.AppTheme
import ui.kit.input.backgroundSecondary
import ui.kit.input.body
import ui.kit.input.contentOnImage
import ui.kit.input.contentPrimary
import ui.kit.input.gradientEnd
import ui.kit.input.gradientStart
import ui.kit.input.headline
import ui.kit.input.strokePrimary
import ui.kit.input.textLink
import ui.systembars.SystemBarsController
import clinic.profile.SyneTecState
import kotlinx.coroutines.flow.reduce
import kotlin.math.min
import app.ui.kit.R as UiKitR

/**
 * Stacks three layers in one Box: the scrolling content, the top bar and the loading overlay. The
 * two remembered float states are the only link between the header, which writes them, and the top
 * bar, which reads them.
 */
@Composable
fun ProfileShownStateLayout(
    state: SyneTecState.Content,
    systemUiController: SystemBarsController,
    scrollState: ScrollState,
    snackbarHostState: SnackbarHostState,
    activityNavigation: () -> ActivityNavigation,
    onBackClicked: () -> Unit,
    onEditClicked: () -> Unit,
    openBrowser: (String) -> Unit,
    onToggleFavorite: () -> Unit,
    onMakeAppointmentClicked: () -> Unit,
    onCallClicked: (CallState.CallAvailable) -> Unit,
    onAboutClinicClicked: () -> Unit,
    onClinicCampaignClicked: (Long) -> Unit,
    onMapClicked: () -> Unit,
    onBuildRouteClicked: (lat: Double, lng: Double) -> Unit,
    onAffiliateClicked: (Long) -> Unit,
    onShowAllAffiliates: () -> Unit,
    onSubmitReview: () -> Unit,
    onAdjustClinicRightsClicked: () -> Unit,
) {
    Box {
        // Starts at positive infinity so the top bar's title stays hidden until the name text has
        // been measured and has reported its real bottom edge.
        val headerSize = remember { mutableFloatStateOf(Float.POSITIVE_INFINITY) }
        // Holds the y offset of the header's zero-height marker inside the column, and stays 0
        // until the header is first laid out.
        val topAppBarSize = remember { mutableFloatStateOf(0f) }
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxWidth()
                .padding(bottom = 16.dp),
        ) {
            HeaderLayout(
                info = state.info,
                snackbarHostState = snackbarHostState,
                topBarHeight = topAppBarSize,
                headerHeight = headerSize,
                openBrowser = openBrowser,
                onMakeAppointmentClicked = onMakeAppointmentClicked,
                onCallClicked = onCallClicked,
            )
            ListDividerLayout(Modifier.padding(top = 24.dp))
            val sections = state.sections
            // Each row is emitted only when its section is in the state, so the row order here is
            // the order on screen.
            if (sections.contains(SyneTecState.Section.Doctors)) {
                SectionLayout(
                    stringResource(UiKitR.string.clinic_doctors),
                    UiKitR.drawable.ic_doc,
                ) {
                    // The navigator comes from the lambda at tap time, not during composition.
                    activityNavigation().navigate(ActivityNavigation.Destination.ClinicDoctors(state.clinicId))
                }
            }
            if (sections.contains(SyneTecState.Section.Prices)) {
                SectionLayout(
                    stringResource(UiKitR.string.clinic_price_list),
                    UiKitR.drawable.ic_wallet,
                ) {
                    activityNavigation().navigate(ActivityNavigation.Destination.ClinicPriceList(state.clinicId))
                }
            }
            if (sections.contains(SyneTecState.Section.Reviews)) {
                SectionLayout(
                    stringResource(UiKitR.string.reviews),
                    UiKitR.drawable.ic_star,
                ) {
                    activityNavigation().navigate(ActivityNavigation.Screen.ClinicReviews(state.clinicId))
                }
            }
            // The clinic's medical directions; the list opens on the first of them.
            val specialties = sections.filterIsInstance<SyneTecState.Section.Specialties>().firstOrNull()
            if (specialties != null) {
                SectionLayout(
                    stringResource(UiKitR.string.clinic_directions),
                    UiKitR.drawable.ic_garnezo_consultation,
                ) {
                    activityNavigation().navigate(
                        ActivityNavigation.Destination.ClinicDirections(state.clinicId, specialties.specialties.first().id)
                    )
                }
            }
            // Unlike the rows above it, this opens the general analyzes screen on its default tab
            // and passes no clinic id.
            if (sections.contains(SyneTecState.Section.Analyzes)) {
                SectionLayout(
                    stringResource(UiKitR.string.nav_item_analyzes),
                    UiKitR.drawable.uikit_ic_analyse,
                ) {
                    activityNavigation().navigate(
                        ActivityNavigation.Destination.Analyzes(ActivityNavigation.Destination.Analyzes.Tab.Default)
                    )
                }
            }
            val about = sections.filterIsInstance<SyneTecState.Section.Description>().firstOrNull()
            if (about != null) {
                // The same row is titled as company info or as about the clinic, depending on the
                // description's isCompany flag.
                SectionLayout(
                    stringResource(if (about.isCompany) UiKitR.string.company_info else UiKitR.string.about_clinic),
                    UiKitR.drawable.ic_clinic,
                    onAboutClinicClicked,
                )
            }
            val campaigns = state.campaigns
            if (campaigns != null) {
                MarketingCampaignSectionLayout(state.clinicId, campaigns, activityNavigation, onClinicCampaignClicked)
            }
            val affiliates = state.affiliates
            if (affiliates != null) {
                ClinicAffiliatesSectionLayout(affiliates, onShowAllAffiliates, onAffiliateClicked)
            }
            val review = state.review
            if (review != null) {
                ReviewSectionLayout(review, onSubmitReview)
            }
            // Cross-fades over 90 ms whenever shareRights changes, including to or from null; a
            // null value renders nothing, so the section fades out instead of vanishing.
            AnimatedContent(
                targetState = state.shareRights,
                transitionSpec = {
                    fadeIn(animationSpec = tween(90)) togetherWith
                        fadeOut(animationSpec = tween(90))
                },
            ) { accessRights ->
                if (accessRights != null) {
                    AccessRightsSectionLayout(accessRights, onAdjustClinicRightsClicked)
                }
            }
        }
        // Declared after the column so it draws above the scrolled content.
        AnimatedTopAppBarLayout(
            state = state,
            systemUiController = systemUiController,
            scrollState = scrollState,
            topBarHeight = topAppBarSize,
            headerHeight = headerSize,
            onFavoriteClicked = onToggleFavorite,
            onBackClicked = onBackClicked,
            onEditClicked = onEditClicked,
        )
        // Last child of the Box, so it covers both the content and the top bar while loading.
        FullScreenLoadingOverlayLayout(state.isLoading)
    }
}

/**
 * Builds the overlaid top bar. On every recomposition it recomputes a collapse fraction from the
 * scroll position and the measured bar height, ranging from 0 with the header fully shown to 1
 * once the header has scrolled under the bar. The fraction drives every visual change in the bar,
 * and a long-lived effect uses it to settle the scroll position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AnimatedTopAppBarLayout(
    state: SyneTecState.Content,
    systemUiController: SystemBarsController,
    scrollState: ScrollState,
    topBarHeight: MutableState<Float>,
    headerHeight: MutableState<Float>,
    onFavoriteClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onEditClicked: () -> Unit,
) {
    Box {
        // Must stay equal to the 202.dp header Box height in HeaderLayout, since the collapse math
        // assumes the header is exactly this tall.
        val headerHeightPx = with(LocalDensity.current) { 202.dp.toPx() }
        val topBarBounds = remember { mutableStateOf(Rect.Zero) }
        // Distance the content scrolls before the header is fully hidden behind the bar. For
        // example, at density 2 the header is 404 px; with a 160 px bar (status bar plus 56.dp)
        // the range is 244 px. Before the bar is measured its height is 0 and the range is the
        // whole header.
        val collapseRange = headerHeightPx - topBarBounds.value.height
        // Fraction of that range already scrolled, capped at 1: a scroll of 122 px with a 244 px
        // range gives 0.5. Wrapped with rememberUpdatedState so the effect below, started once,
        // always reads the latest value.
        val collapseFraction = rememberUpdatedState(min(scrollState.value.toFloat(), collapseRange) / collapseRange)
        val halfButtonHeightPx = with(LocalDensity.current) { (ClinicButtonSpacing / 2).toPx() }
        // The settling effect exists only while the content can scroll past the collapse range;
        // when this turns false the effect leaves composition and is cancelled.
        if (scrollState.maxValue > collapseRange) {
            // Once scrolling stops, settle the header either fully expanded or aligned under the top bar.
            LaunchedEffect(Unit) {
                // reduce keeps the previous isScrollInProgress as its accumulator, so each
                // emission is compared with the one before it; the step returns isScrolling so
                // that value becomes the next "was". The snapshot flow never completes, so the
                // collection runs until the effect is cancelled.
                snapshotFlow { scrollState.isScrollInProgress }
                    .reduce { wasScrolling, isScrolling ->
                        if (wasScrolling && !isScrolling) {
                            // Any scroll that stopped between 0 and 1 counts as partial and
                            // springs back to fully expanded; at 0 that scroll is a no-op.
                            val isPartiallyCollapsed = collapseFraction.value < 1f
                            // Fully collapsed but still within the header's own height: the
                            // content is pulled to the aligned position below rather than left
                            // mid-header.
                            val isHeaderNotAligned = collapseFraction.value == 1f && scrollState.value < headerHeightPx
                            // An exception from the scroll animation is caught so it does not end
                            // the collection and stop later settling.
                            runCatching {
                                if (isPartiallyCollapsed) {
                                    scrollState.animateScrollTo(0)
                                } else if (isHeaderNotAligned) {
                                    // Scrolls so that the marker above the contacts ends up half a
                                    // ClinicButtonSpacing above the bar's bottom edge, measured
                                    // from the column's top. For example, with the marker at 700
                                    // px, a 160 px bar and a 16 px half spacing, the target is
                                    // 556.
                                    scrollState.animateScrollTo(
                                        (topBarHeight.value - topBarBounds.value.height + halfButtonHeightPx).toInt()
                                    )
                                }
                            }
                        }
                        isScrolling
                    }
            }
        }
        // Over a photo, the icon tint blends from the on-image color at fraction 0 to the primary
        // content color at 1; without a photo it stays primary.
        val contentColor = if (!state.info.photoUrl.isNullOrBlank()) {
            val argbEvaluator = remember { ArgbEvaluator() }
            Color(
                argbEvaluator.evaluate(
                    collapseFraction.value,
                    AppTheme.Colors.contentOnImage().toArgb(),
                    AppTheme.Colors.contentPrimary().toArgb(),
                ) as Int
            )
        } else {
            AppTheme.Colors.contentPrimary()
        }
        // Dark icons are wanted when there is no photo, or once the bar is more than half opaque.
        val useDarkIcons = state.info.photoUrl.isNullOrBlank() || collapseFraction.value > 0.5f
        // Keyed on the flag, so the system bars controller is called only when the flag flips, not
        // on every scroll frame.
        LaunchedEffect(useDarkIcons) {
            systemUiController.setLightStatusBarIcons(useDarkIcons)
        }
        // Background and position tracking come before statusBarsPadding, so both cover the status
        // bar area. The recorded bounds are therefore the status bar inset plus 56.dp, which is
        // the height used in the collapse range.
        Box(
            modifier = Modifier
                .background(Color.White.copy(alpha = collapseFraction.value))
                .onGloballyPositioned { topBarBounds.value = it.boundsInRoot() }
                .statusBarsPadding()
                .height(56.dp),
            contentAlignment = Alignment.Center,
        ) {
            TopAppBar(
                title = {
                    // The title appears once the header title has scrolled under the top bar.
                    AnimatedVisibility(
                        visible = headerHeight.value < topBarBounds.value.bottom,
                        enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
                        exit = fadeOut() + slideOutVertically(targetOffsetY = { it / 2 }),
                    ) {
                        Text(
                            text = state.info.name,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.Typography.headline(),
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBackClicked) {
                        Icon(
                            imageVector = ImageVector.vectorResource(UiKitR.drawable.ic_back),
                            contentDescription = null,
                            tint = contentColor,
                        )
                    }
                },
                actions = {
                    if (state.info.canEdit) {
                        IconButton(onClick = onEditClicked) {
                            Icon(
                                imageVector = Icons.Default.Edit,
                                contentDescription = null,
                                tint = contentColor,
                            )
                        }
                    }
                    val favoriteState = state.info.favoriteButtonState
                    if (favoriteState is SyneTecState.FavoriteButtonState.Shown) {
                        IconButton(onClick = onFavoriteClicked) {
                            Icon(
                                imageVector = ImageVector.vectorResource(
                                    when (favoriteState) {
                                        // The when covers both Shown variants, so it needs no else
                                        // branch.
                                        SyneTecState.FavoriteButtonState.Shown.Favorite -> R.drawable.ic_favorite_on
                                        SyneTecState.FavoriteButtonState.Shown.NotFavorite -> R.drawable.ic_favorite_off
                                    }
                                ),
                                contentDescription = null,
                                tint = contentColor,
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    scrolledContainerColor = Color.Transparent,
                ),
            )
        }
        // Aligned to the bottom of the outer Box, which is sized by the bar, so the divider sits
        // along the bar's lower edge and appears only when fully collapsed.
        AnimatedVisibility(
            visible = collapseFraction.value == 1f,
            modifier = Modifier.align(Alignment.BottomStart),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            HorizontalDivider()
        }
    }
}

/**
 * Emits its children straight into the caller's scrolling column rather than its own container. It
 * also writes the name's bottom edge and the marker's offset into the two states the top bar
 * reads.
 */
@Composable
private fun HeaderLayout(
    info: SyneTecState.Info,
    snackbarHostState: SnackbarHostState,
    topBarHeight: MutableFloatState,
    headerHeight: MutableFloatState,
    openBrowser: (String) -> Unit,
    onMakeAppointmentClicked: () -> Unit,
    onCallClicked: (CallState.CallAvailable) -> Unit,
) {
    // Fixed height that the top bar's collapse range depends on.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(202.dp)
    ) {
        // A null photo URL shows the placeholder background instead. A blank but non-null URL
        // still goes to the image loader, whereas the top bar treats blank as no photo.
        info.photoUrl?.let { photoUrl ->
            val maskBrush = imageMaskGradientBrush()
            GlideImageFixedPreview(
                photoUrl,
                null,
                R.drawable.bg_clinic_image_placeholder,
                Modifier
                    .fillMaxSize()
                    .background(AppTheme.Colors.backgroundSecondary())
                    .drawWithContent {
                        drawContent()
                        // The gradient is drawn after the image so it sits on top and keeps the
                        // bar's icons readable over the photo.
                        drawRect(maskBrush)
                    },
                contentScale = ContentScale.Crop,
            )
        } ?: ClinicBackgroundPlaceholder()
        val borderColor = AppTheme.Colors.strokePrimary()
        val borderWidth = with(LocalDensity.current) { 1.dp.toPx() }
        // The circular logo is pinned to the header's bottom-left corner with a 16.dp inset and
        // overlaps the photo, with a thin stroke-colored circle drawn over the clipped image.
        GlideImageFixedPreview(
            info.logoUrl,
            null,
            UiKitR.drawable.ic_clinic_placeholder,
            Modifier
                .padding(16.dp)
                .size(96.dp)
                .align(Alignment.BottomStart)
                .clip(CircleShape)
                .drawWithContent {
                    drawContent()
                    drawCircle(borderColor, style = Stroke(width = borderWidth))
                },
        )
    }
    // Reports its bottom edge in root coordinates, which moves with scrolling, so the top bar can
    // tell when the name has passed under it.
    Text(
        text = info.name,
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            .onGloballyPositioned { headerHeight.floatValue = it.boundsInRoot().bottom },
        style = AppTheme.Typography.headline(),
    )
    val website = info.website
    if (website != null) {
        // Shown only when a website exists; tapping passes the same string to openBrowser.
        Text(
            text = website,
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .clickable { openBrowser(website) },
            style = AppTheme.Typography.body(color = AppTheme.Colors.textLink()),
        )
    }
    // Zero-height marker whose y offset inside the column is the anchor the top bar settles to. It
    // sits after the name and website, so a missing website moves it up.
    Spacer(
        modifier = Modifier
            .height(0.dp)
            .fillMaxWidth()
            .onGloballyPositioned { topBarHeight.floatValue = it.positionInParent().y }
    )
    ClinicContactWithAppointmentLayout(
        snackbarHostState,
        info.contacts,
        Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
        onMakeAppointmentClicked,
        onCallClicked,
    )
}

/**
 * Vertical gradient from gradientStart at the top to gradientEnd. The infinite end y resolves to
 * the bottom of whatever area it is drawn on, so it always spans the full height.
 */
@Composable
fun imageMaskGradientBrush(): Brush = Brush.linearGradient(
    listOf(AppTheme.Colors.gradientStart(), AppTheme.Colors.gradientEnd()),
    start = Offset(0f, 0f),
    end = Offset(0f, Float.POSITIVE_INFINITY),
)

/**
 * Fallback header background: the same placeholder image used while a photo loads, cropped to fill
 * over the secondary background color.
 */
@Composable
fun ClinicBackgroundPlaceholder() {
    Image(
        painter = painterResource(R.drawable.bg_clinic_image_placeholder),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.Colors.backgroundSecondary()),
        contentScale = ContentScale.Crop,
    )
}
