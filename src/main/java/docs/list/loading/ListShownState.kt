/*
 * Renders a loaded document list as a Compose LazyColumn. Each row is chosen by the SignListItem
 * subtype. Headings, the swipe-to-hide help card, the two request cards and the pagination error
 * row are drawn in Compose. Document rows and placeholders are inflated view-binding layouts,
 * which bindDocumentForSignRow and bindSignedDocumentRow fill with data. The list holds no data of
 * its own beyond the lazy list state and each help row's swipe state, and every user action leaves
 * through a callback parameter. Reaching the bottom of the list calls onBottomReached, so the
 * caller can load and append the next page.
 */
package docs.list.loading

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.model.SignedDocumentDto.SignedDocumentStatus
import app.signing.ListState
import app.signing.SignListItem
import databinding.ItemDocsBinding
import databinding.ItemDocsEmptyBinding
import databinding.ItemDocsForSignBinding
import databinding.ItemDocsForSignEmptyBinding
import databinding.ItemDocsShimBinding
import docs.R as DocsR
import paging.observeBottomReached
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.UiKitColors
import ui.kit.input.UiKitTypography
import ui.kit.input.bgBlue
import ui.kit.input.caption
import ui.kit.input.main14
import ui.kit.input.garneZoBackground
import ui.kit.input.taxCardBackground
import ui.kit.input.title1
import ui.kit.input.white
import uikit.R

/**
 * Draws one row per entry of state.items, in the given order. The context is passed only to the
 * binding helpers, which use it for string and colour lookups. The opt-in covers
 * animateItemPlacement and SwipeToDismissBox.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ListShownState(
    state: ListState.ListShown,
    context: Context,
    onBottomReached: () -> Unit,
    onSignedDocumentClicked: (SignListItem.SignedDocumentItem) -> Unit,
    onDocumentForSignClicked: (SignListItem.DocumentForSignItem) -> Unit,
    onDocumentWithEsiaForSignClicked: (SignListItem.DocumentForSignItem) -> Unit,
    onPageLoadRetryClicked: () -> Unit,
    onTaxRequestClicked: () -> Unit,
    onMedRequestClicked: () -> Unit,
    onSwipeToDismiss: () -> Unit,
) {
    // The remembered lazy list state is handed to observeBottomReached together with
    // onBottomReached, and the state it returns drives the list. The 16dp bottom padding keeps the
    // last row off the screen edge.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = UiKitColors.bgBlue()
            ),
        state = observeBottomReached(rememberLazyListState(), onBottomReached),
        contentPadding = PaddingValues(
            bottom = 16.dp,
        ),
    ) {
        val items = state.items
        // Lazy list keys must be unique within one list, because a repeated key makes LazyColumn
        // throw. They also let animateItemPlacement follow a row when the list changes. A document
        // awaiting signature is keyed by its item id combined with the entry's own hashCode. A
        // signed document is keyed by its id alone.
        itemsIndexed(
            items = items,
            key = { _, it ->
                when (it) {
                    is SignListItem.DocumentForSignItem -> it.item.id + it.hashCode()
                    // These marker entries are matched as single objects, without is, so each one
                    // is keyed by that object's hashCode.
                    SignListItem.DocumentsForSignTitle,
                    SignListItem.SignedDocumentTitleItem,
                    SignListItem.ShimItem,
                    SignListItem.PaginationErrorItem,
                    SignListItem.EmptyDocumentsForSign,
                    SignListItem.EmptySignedDocument,
                    SignListItem.RequestReferencesRowItem,
                    SignListItem.HelpItem -> it.hashCode()
                    is SignListItem.SignedDocumentItem -> it.item.id
                }
            }
        ) { _, item ->
            Column(
                modifier = Modifier.animateItemPlacement(),
            ) {
                // The when covers every subtype that the key lambda also covers, and each branch
                // emits exactly one row inside the animated Column.
                when (item) {
                    is SignListItem.DocumentForSignItem -> {
                        // The factory inflates the layout once, and update runs after inflation
                        // and again on recomposition with new values. Because of this, the binder
                        // rewrites texts and listeners on the same views and never creates new
                        // ones.
                        AndroidViewBinding(
                            factory = ItemDocsForSignBinding::inflate,
                            modifier = Modifier.animateItemPlacement(),
                            update = {
                                bindDocumentForSignRow(
                                    this,
                                    item,
                                    onDocumentForSignClicked,
                                    onDocumentWithEsiaForSignClicked,
                                    context,
                                )
                            }
                        )
                    }

                    // Static placeholder for an empty to-sign section, with no update block, so
                    // nothing is bound into it.
                    SignListItem.EmptyDocumentsForSign -> AndroidViewBinding(
                        factory = ItemDocsForSignEmptyBinding::inflate,
                        modifier = Modifier.animateItemPlacement(),
                    )

                    // Section heading above the documents awaiting signature, padded on three
                    // sides with no bottom gap.
                    SignListItem.DocumentsForSignTitle -> {
                        Text(
                            text = stringResource(R.string.emc_signed_documents_to_sign_title),
                            modifier = Modifier
                                .animateItemPlacement()
                                .padding(
                                    top = 16.dp,
                                    start = 16.dp,
                                    end = 16.dp,
                                ),
                            style = UiKitTypography.title1(),
                        )
                    }

                    // Wraps the help card in a swipe container so the user can hide it.
                    SignListItem.HelpItem -> Box(
                        modifier = Modifier
                            .animateItemPlacement()
                            .padding(
                                top = 16.dp,
                                start = 16.dp,
                                end = 16.dp,
                            )
                    ) {
                        // The swipe state is remembered per help row and starts in the settled
                        // state.
                        val dismissState = rememberSwipeToDismissBoxState()
                        // A swipe towards the start dismisses the item.
                        when (dismissState.currentValue) {
                            // This check runs during composition, so onSwipeToDismiss is called
                            // again on every recomposition for as long as the state stays at
                            // EndToStart.
                            SwipeToDismissBoxValue.EndToStart -> onSwipeToDismiss()
                            else -> Unit
                        }
                        // Only the end-to-start swipe is enabled, which matches the one value
                        // checked above. The background content shows through as the card slides
                        // away.
                        SwipeToDismissBox(
                            state = dismissState,
                            backgroundContent = {
                                Box(
                                    modifier = Modifier
                                        .fillParentMaxSize()
                                        .padding(end = 40.dp),
                                ) {
                                    // The icon and its label sit centred at the end side, 40dp in
                                    // from the edge, so they appear in the area the card uncovers.
                                    Column(
                                        modifier = Modifier.align(Alignment.CenterEnd),
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                    ) {
                                        // Tinted white and given no content description, so
                                        // accessibility services skip it and read only the label
                                        // below.
                                        Image(
                                            imageVector = ImageVector.vectorResource(DocsR.drawable.ic_visibility_off),
                                            contentDescription = null,
                                            modifier = Modifier.size(32.dp),
                                            colorFilter = ColorFilter.tint(UiKitColors.white()),
                                        )
                                        Text(
                                            text = stringResource(R.string.hide),
                                            modifier = Modifier.padding(top = 8.dp),
                                            style = UiKitTypography.caption(),
                                        )
                                    }
                                }
                            },
                            enableDismissFromStartToEnd = false,
                            enableDismissFromEndToStart = true,
                        ) {
                            HelpCard()
                        }
                    }

                    // Row shown when loading a page failed. Its retry action is forwarded to
                    // onPageLoadRetryClicked.
                    SignListItem.PaginationErrorItem -> PaginationErrorListItem(onPageLoadRetryClicked)

                    SignListItem.RequestReferencesRowItem -> Box(
                        modifier = Modifier.animateItemPlacement(),
                    ) {
                        // Two side-by-side request cards, one for the tax action and one for the
                        // medical action.
                        RequestReferenceItemLayout(
                            onTaxRequestClicked = onTaxRequestClicked,
                            onMedRequestClicked = onMedRequestClicked,
                        )
                    }

                    // Static placeholder shown when there are no signed documents, with no update
                    // block.
                    SignListItem.EmptySignedDocument -> AndroidViewBinding(
                        factory = ItemDocsEmptyBinding::inflate,
                        modifier = Modifier.animateItemPlacement(),
                    )

                    is SignListItem.SignedDocumentItem -> {
                        // Inflates the signed-document layout. On every update,
                        // bindSignedDocumentRow resets its texts, colours, status label and click
                        // handling.
                        AndroidViewBinding(
                            factory = ItemDocsBinding::inflate,
                            modifier = Modifier.animateItemPlacement(),
                            update = {
                                bindSignedDocumentRow(this, item, context, onSignedDocumentClicked)
                            }
                        )
                    }

                    // Heading above the signed documents. The 32dp top padding separates it from
                    // the section above.
                    SignListItem.SignedDocumentTitleItem -> Text(
                        text = stringResource(R.string.emc_signed_documents_all_title),
                        modifier = Modifier
                            .animateItemPlacement()
                            .padding(
                                top = 32.dp,
                                start = 16.dp,
                                end = 16.dp,
                            ),
                        style = UiKitTypography.title1(),
                    )

                    // Static layout with no update block, so it carries no document data.
                    SignListItem.ShimItem -> AndroidViewBinding(
                        factory = ItemDocsShimBinding::inflate,
                        modifier = Modifier.animateItemPlacement(),
                    )
                }
            }
        }
    }
}

/**
 * The caller's modifier is appended after fillMaxSize, so its weight, clip, background and click
 * handling shape the whole card. The icon is pinned to the centre-end, and the text sits top-start
 * with a larger 28dp bottom padding.
 */
@Composable
private fun CardItem(
    text: String,
    icon: Painter,
    modifier: Modifier
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
    ) {
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterEnd),
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 28.dp
                )
                .align(Alignment.TopStart),
            style = UiKitTypography.main14(),
        )
    }
}

/**
 * IntrinsicSize.Min gives the row the height of its taller card, and each card fills that height,
 * so both end up the same size. Each card also takes weight 1f. For a 360dp-wide row, 16dp padding
 * on each side leaves 328dp, and the 16dp spacing leaves 312dp, so each card gets 156dp.
 */
@Composable
private fun RequestReferenceItemLayout(
    onTaxRequestClicked: () -> Unit,
    onMedRequestClicked: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(16.dp),
    ) {
        // Clip comes before background and clickable, so both the fill and the bounded ripple
        // follow the 12dp rounded corners. Each card remembers its own interaction source.
        CardItem(
            text = stringResource(R.string.emc_signed_documents_tax_reduction),
            icon = painterResource(DocsR.drawable.ic_tax),
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(UiKitColors.taxCardBackground())
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = onTaxRequestClicked,
                ),
        )
        CardItem(
            text = stringResource(R.string.emc_signed_documents_med_extract),
            icon = painterResource(DocsR.drawable.ic_med),
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(UiKitColors.garneZoBackground())
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = onMedRequestClicked,
                ),
        )
    }
}

/**
 * Fills a signed-document row. Name, creation date and patient text are always set, and the status
 * then decides the colours, the status label and whether the row is clickable. PREPARING shows an
 * orange label, greys the texts and makes the row unclickable. FINISHED hides the label, uses
 * black text and forwards clicks. WAITING_FOR_CLINIC_SIGN shows a red label, uses black text and
 * forwards clicks. Any other status leaves these view properties as the last bind or inflation
 * left them.
 */
private fun bindSignedDocumentRow(
    binding: ItemDocsBinding,
    item: SignListItem.SignedDocumentItem,
    context: Context,
    onSignedDocumentClicked: (SignListItem.SignedDocumentItem) -> Unit,
) {
    with(item.item) {
        binding.nameText.text = name
        binding.madeAtText.text = madeAt
        binding.patientText.text = context.getString(
            R.string.patient_with_name,
            fullName,
        )
        // Produces "<signed-at label>: <signedAt>" from a localised label and the raw signedAt
        // value.
        binding.signedAtText.text = buildString {
            append(context.getString(R.string.emc_signed_documents_signed_at), ": ", signedAt)
        }

        when (status) {
            // A preparing document shows an orange status and grey text, and any earlier click
            // listener is cleared in this branch.
            SignedDocumentStatus.PREPARING -> {
                binding.status.isVisible = true
                binding.status.text = context.getString(
                    R.string.emc_signed_documents_waiting_file,
                )
                binding.status.setTextColor(
                    ContextCompat.getColor(context, R.color.uikit_orange),
                )
                binding.nameText.setTextColor(
                    ContextCompat.getColor(context, R.color.uikit_text_grey)
                )
                binding.patientText.setTextColor(
                    ContextCompat.getColor(context, R.color.uikit_text_grey)
                )
                binding.signedAtText.setTextColor(
                    ContextCompat.getColor(context, R.color.uikit_text_grey)
                )
                binding.root.setOnClickListener(null)
                Unit
            }

            // Text colours are set back to black and the label is hidden here because the same
            // views may have been bound as PREPARING earlier, when this entry had that status
            // under the same key.
            SignedDocumentStatus.FINISHED -> {
                binding.nameText.setTextColor(
                    ContextCompat.getColor(context, R.color.uikit_text_black)
                )
                binding.patientText.setTextColor(
                    ContextCompat.getColor(context, R.color.uikit_text_black)
                )
                binding.signedAtText.setTextColor(
                    ContextCompat.getColor(context, R.color.uikit_text_black)
                )
                binding.status.isVisible = false
                binding.root.setOnClickListener {
                    onSignedDocumentClicked(item)
                }
                Unit
            }

            SignedDocumentStatus.WAITING_FOR_CLINIC_SIGN -> {
                binding.status.isVisible = true
                binding.status.text = context.getString(
                    R.string.emc_signed_documents_waiting_clinic,
                )
                binding.status.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.uikit_red,
                    ),
                )
                binding.nameText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.uikit_text_black,
                    )
                )
                binding.patientText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.uikit_text_black,
                    )
                )
                binding.signedAtText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.uikit_text_black,
                    )
                )
                // Clicks forward the whole list entry, as in the FINISHED branch, so the caller
                // gets the document together with its status.
                binding.root.setOnClickListener {
                    onSignedDocumentClicked(item)
                }
                Unit
            }

            else -> Unit
        }
    }
}

/**
 * Fills a row for a document awaiting signature. Whether signByEsiaFile is null decides which
 * callback both the whole row and the sign button call. If it is null, both call
 * onDocumentForSignClicked, and otherwise both call onDocumentWithEsiaForSignClicked.
 */
private fun bindDocumentForSignRow(
    binding: ItemDocsForSignBinding,
    document: SignListItem.DocumentForSignItem,
    onDocumentForSignClicked: (SignListItem.DocumentForSignItem) -> Unit,
    onDocumentWithEsiaForSignClicked: (SignListItem.DocumentForSignItem) -> Unit,
    context: Context,
) {
    with(document.item) {
        // Both branches set both listeners, so a rebind after signByEsiaFile changes replaces
        // every earlier listener.
        if (signByEsiaFile == null) {
            binding.root.setOnClickListener {
                onDocumentForSignClicked(
                    document
                )
            }
            binding.signButton.setOnClickListener {
                onDocumentForSignClicked(
                    document
                )
            }
        } else {
            binding.root.setOnClickListener {
                onDocumentWithEsiaForSignClicked(
                    document
                )
            }
            binding.signButton.setOnClickListener {
                onDocumentWithEsiaForSignClicked(
                    document
                )
            }
        }
        // Title, creation date and patient text are set on each update, so they always follow the
        // current entry.
        binding.titleText.text = name
        binding.madeAtText.text = madeAt
        binding.patientText.text = context.getString(
            R.string.patient_with_name,
            fullName,
        )
        // The badge is shown only while isUnread is true and is hidden again on rebind once it
        // turns false.
        binding.badge.isVisible = isUnread
    }
}
