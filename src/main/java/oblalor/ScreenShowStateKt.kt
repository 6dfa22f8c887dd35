/*
 * Renders a diagnostic-selection screen: a search bar whose text changes go to the caller, and a
 * content area that shows either an illustration or a scrolling list, depending on the current
 * list state. The list mixes three kinds of rows: selectable diagnosis entries, a pagination-error
 * row with retry, and animated skeleton placeholders. All state comes in through the parameters,
 * and every user action goes back out through the callbacks, so the screen holds no data of its
 * own. The private row layout draws one diagnosis entry and then a divider.
 */
package oblalor

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import compose.ext.rippleClickable
import app.diagnostic.search.BankDiagnosis
import app.diagnostic.search.BankListState
import app.diagnostic.search.RenlaRioState
import app.clinic5.MedicalDirectionModel
import app.coldstart.SpecializationIconMapper
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.UiKit
import ui.kit.input.input
import ui.kit.input.skeletonColor
import app.ui.compose2.ListDividerLayout
import app.ui.compose2.SearchBarScreenLayout
import uikitres.R
import shimmer.createShimmerTheme as shimmerTheme

/**
 * The crossfade is keyed by the list state's class, not its value, so going from one ListItems to
 * another with new items updates in place without a fade, while Empty to ListItems fades. Any
 * other list state reaches the empty else branch and draws nothing.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun SelectDiagnostic(
    state: RenlaRioState,
    lazyListState: LazyListState,
    onDiagnosisSelected: (MedicalDirectionModel) -> Unit,
    onFilterUpdated: (String) -> Unit,
    onRetryClicked: () -> Unit,
) = SearchBarScreenLayout(
    hintRes = R.string.search_examination,
    searchBarState = state.searchBarState,
    onInputUpdated = onFilterUpdated,
    content = { contentPadding ->
        // Crossfade between list states, keyed by the state's class
        updateTransition(state.listState, label = null).Crossfade(
            contentKey = { it::class },
        ) { listState ->
            when (listState) {
                // The top padding comes from the search layout's contentPadding, so the
                // illustration starts below the search bar. The 72dp side insets narrow the image
                // inside the full-size area.
                BankListState.Empty -> {
                    Column(
                        modifier = Modifier.padding(top = contentPadding)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.uikit_illustration_search),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(start = 72.dp, end = 72.dp)
                                .align(Alignment.CenterHorizontally)
                        )
                    }
                }

                is BankListState.ListItems -> {
                    // The scroll state is passed in by the caller, so the caller controls and
                    // keeps the scroll position across recompositions. The top padding is the
                    // search bar's padding plus 16dp; for example, 56dp of bar padding gives 72dp
                    // above the first row.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        state = lazyListState,
                        contentPadding = PaddingValues(top = contentPadding + 16.dp, bottom = 16.dp),
                    ) {
                        // contentType uses the item's simple class name, so the lazy list reuses
                        // compositions only between rows of the same kind. No key is given, so
                        // rows are identified by position.
                        itemsIndexed(
                            items = listState.items,
                            contentType = { _, item -> item::class.simpleName },
                        ) { _, item ->
                            when (item) {
                                is BankDiagnosis.Diagnosed -> {
                                    // The whole model is forwarded, so the selection callback
                                    // receives exactly the item that was drawn.
                                    DiagnosisItemLayout(
                                        item = item.model,
                                        onDiagnosisClick = onDiagnosisSelected,
                                    )
                                }

                                // Retry is forwarded unchanged. This row only appears where the
                                // list state places a PaginationError item.
                                BankDiagnosis.PaginationError -> {
                                    PaginationErrorListItem(
                                        onRetryClicked = onRetryClicked,
                                    )
                                }

                                // Each Shim row is a skeleton placeholder. ShimmerBounds.Window
                                // measures the shimmer against the window rather than the row, so
                                // the highlight on stacked placeholder rows moves together as one
                                // sweep.
                                BankDiagnosis.Shim -> {
                                    // Loading placeholder row
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(16.dp)
                                            .shimmer(
                                                rememberShimmer(
                                                    ShimmerBounds.Window,
                                                    shimmerTheme(UiKit.Colors.skeletonColor()),
                                                )
                                            ),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // A 40dp circle stands in for the leading icon.
                                        Spacer(
                                            modifier = Modifier
                                                .size(40.dp)
                                                .clip(CircleShape)
                                                .background(UiKit.Colors.skeletonColor())
                                        )
                                        // weight(1f) gives this column the width left over after
                                        // the circle and the 16dp horizontal padding.
                                        Column(
                                            modifier = Modifier
                                                .padding(horizontal = 16.dp)
                                                .fillMaxWidth()
                                                .weight(1f)
                                        ) {
                                            // The first text bar is 180dp wide and 8dp tall. A
                                            // 100dp corner radius is more than half the height, so
                                            // both ends come out fully rounded.
                                            Spacer(
                                                modifier = Modifier
                                                    .width(180.dp)
                                                    .height(8.dp)
                                                    .clip(RoundedCornerShape(100.dp))
                                                    .background(UiKit.Colors.skeletonColor())
                                            )
                                            // The second, shorter bar (92dp) sits 8dp below the
                                            // first, which suggests a subtitle line.
                                            Spacer(
                                                modifier = Modifier
                                                    .padding(top = 8.dp)
                                                    .width(92.dp)
                                                    .height(8.dp)
                                                    .clip(RoundedCornerShape(100.dp))
                                                    .background(UiKit.Colors.skeletonColor())
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    },
)

/**
 * Draws one tappable diagnosis row: an icon chosen from the model's alias, then the model's name.
 * A divider follows every row, including the last one in the list.
 */
@Composable
private fun DiagnosisItemLayout(
    item: MedicalDirectionModel,
    onDiagnosisClick: (MedicalDirectionModel) -> Unit,
) {
    // The minimum height of 64dp keeps rows the same size when a name is short. The click handler
    // captures this row's item, so each row reports its own model.
    Row(
        modifier = Modifier
            .heightIn(min = 64.dp)
            .rippleClickable { onDiagnosisClick(item) },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon resource is looked up from item.alias through SpecializationIconMapper, and the
        // image is drawn at 32dp.
        Image(
            painter = painterResource(
                SpecializationIconMapper.getBigIcon(item.alias)
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .size(32.dp)
        )
        // There is no start padding here, because spacedBy(16dp) already puts 16dp between the
        // icon and the text. weight(1f) lets long names wrap inside the remaining width.
        Text(
            text = item.name,
            style = UiKit.Typography.input(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
                .weight(1f),
        )
    }
    // The divider is emitted after the Row, not inside it, so it spans below the row rather than
    // taking up space beside the text.
    ListDividerLayout()
}
