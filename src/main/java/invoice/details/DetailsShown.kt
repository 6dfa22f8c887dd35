/*
 * Renders a read-only invoice details screen in Compose. detailsShown lays out a scrolling column
 * and calls four private blocks in a fixed order: company, invoice header, services with their
 * total, and attached files. Each block receives plain values taken from the invoice item and
 * keeps no shared state; only the files block remembers a derived value. The company block is
 * shown only when the trimmed branch name is not blank, and the services and files blocks emit
 * nothing when their lists are empty. File taps go straight to the caller's callback.
 */
package invoice.details

import app.ui.state.Amount
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import attachments.FileAttachment
import app.format.DateFormatters
import files.compose.FileListBlock
import app.clinic.FileModel2
import billing.InvoiceServiceItem as InvoiceService
import billing.InvoiceListItem as IssuerState
import java.time.ZoneId
import java.time.ZonedDateTime
import app.mapping.ServiceMapper
import compose.ext.asMoneyString
import resources.R
import ui.kit.input.AppTheme
import ui.kit.input.backgroundColor
import ui.kit.input.body
import ui.kit.input.title2

/**
 * Shows a heading, then a single body text that joins the company lines with newlines.
 */
@Composable
private fun companyInfoBlock(
    companyTitle: String,
    issuingAddress_formattedAddress: String,
    iban: String,
    reference: String,
) {
    Text(
        text = stringResource(R.string.company),
        style = AppTheme.TextStyles.title2(),
        modifier = Modifier.padding(horizontal = 16.dp),
    )

    val contents = buildList<String> {
        add(companyTitle)
        add(issuingAddress_formattedAddress.trim())
        // The payment line is added only when both iban and reference are non-blank; a blank
        // reference with a filled iban drops the line entirely instead of formatting a half-empty
        // string.
        if (!(iban.isBlank() || reference.isBlank())) {
            add(stringResource(R.string.invoice_info_format, iban.trim(), reference.trim()))
        }
    }

    // Blank entries are filtered out before joining, so a blank address leaves no empty line
    // between the company title and the payment line.
    Text(
        text = contents.filterNot { it.isBlank() }.joinToString(separator = "\n"),
        style = AppTheme.TextStyles.body(),
        modifier = Modifier.padding(16.dp),
    )
}

/**
 * Shows the trimmed invoice title above the issue date, which is formatted in the zone passed down
 * from detailsShown rather than the zone stored in dateIssued.
 */
@Composable
private fun invoiceInfoBlock(
    title: String,
    dateIssued: ZonedDateTime,
    timeZone: ZoneId,
) {
    Text(
        text = stringResource(R.string.bill),
        style = AppTheme.TextStyles.title2(),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
    )

    val contents = listOf(
        title.trim(),
        dateIssued.format(DateFormatters.dateTimeFormatter(timeZone)),
    )

    Text(
        text = contents.joinToString(separator = "\n"),
        style = AppTheme.TextStyles.body(),
        modifier = Modifier.padding(16.dp),
    )
}

@Composable
private fun invoiceServicesBlock(
    services: List<InvoiceService>,
    currencyAmount: Amount.CurrencyAmount,
    unitAmount: Amount.UnitAmount?,
) {
    // Returning before any output means an empty list shows no Services heading, no zero count and
    // no Sum row.
    if(services.isEmpty())
        return
    Text(
        text = stringResource(R.string.services),
        style = AppTheme.TextStyles.title2(),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
    )
    // The count is passed twice: first to choose the plural form, then as the value formatted into
    // that form.
    Text(
        text = pluralStringResource(
            R.plurals.finances_total_services_in_invoice,
            services.count(),
            services.count()
        ),
        style = AppTheme.TextStyles.body(),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
    )
    LocalContext.current.resources

    // Each row shows a bullet, then the name, which takes the remaining width through weight, and
    // then the price only when it is non-null, so an unpriced service has no amount at its end.
    services.forEach {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
        ) {
            Text(
                text = "\u2022 ",
                style = AppTheme.TextStyles.body(),
            )
            Text(
                text = it.name,
                style = AppTheme.TextStyles.body(),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            )
            it.price?.let {
                Text(
                    text = it.asMoneyString(),
                    style = AppTheme.TextStyles.body(),
                    modifier = Modifier.padding(start = 16.dp),
                )
            }
        }
    }
    // Both children sit in one Box and are aligned to opposite ends, so the Sum label and the
    // totals share a line. The currency total is always shown, and the unit amount is appended in
    // parentheses only when it is present.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.sum),
            modifier = Modifier.align(Alignment.CenterStart),
            style = AppTheme.TextStyles.title2()
        )
        Row(
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            Text(
                text = currencyAmount.asMoneyString(),
                style = AppTheme.TextStyles.title2()
            )
            unitAmount?.let {
                Text(
                    text = " (" + it.asMoneyString() + ")",
                    style = AppTheme.TextStyles.title2()
                )
            }
        }
    }
}

@Composable
private fun filesBlock(
    files: List<FileModel2>,
    baseUrl: String,
    onFileClicked: (FileAttachment) -> Unit,
) {
    // With no files, neither the Additional heading nor the list is emitted.
    if (files.isEmpty()) return
    Column {
        Text(
            text = stringResource(R.string.additional),
            style = AppTheme.TextStyles.title2(),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 32.dp),
        )

        // Mapped once per distinct files and baseUrl; a change to either maps the list again.
        val attachments = remember(files, baseUrl) {
            // The booleans and baseUrl are passed through unchanged; the result is the attachment
            // list that FileListBlock renders.
            ServiceMapper.mapServices(
                files,
                true,
                baseUrl,
                false,
            )
        }
        FileListBlock(
            attachments,
            onFileClicked = onFileClicked
        )
    }
}

/**
 * The outer column fills the screen and paints the background, while the inner column scrolls, so
 * long content scrolls over a background that stays in place.
 */
@Composable
fun detailsShown(
    invoice: IssuerState,
    zoneId: ZoneId,
    baseUrl: String,
    onFileClicked: (FileAttachment) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.Surfaces.backgroundColor()),
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize(),
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // The branch name is trimmed before the blank check, and the trimmed value is what
            // gets displayed.
            invoice.branchName.trim().let {
                if (it.isNotBlank()) companyInfoBlock(
                    it,
                    invoice.companyAddress,
                    invoice.iban,
                    invoice.reference,
                )
            }
            // The invoice header block is always shown, even when the other blocks are skipped.
            invoiceInfoBlock(
                invoice.invoice_number,
                invoice.invoiceAt,
                zoneId,
            )
            invoiceServicesBlock(
                invoice.services,
                invoice.totalAmount,
                invoice.totalAmountUnit,
            )
            filesBlock(
                invoice.files,
                baseUrl,
                onFileClicked,
            )
        }
    }
}
