/*
 * Shows a finished payment. It reads the amount text and the title resource id from the arguments,
 * sets the title on the hosting activity, and returns a ComposeView with a centred success block
 * above an OK button that finishes the activity. Nothing is loaded here: the content is fixed
 * strings plus the passed amount.
 */
package paymentsuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.ui.common.DrawableRes
import app.ui.common.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.textGrey
import ui.kit.input.title2
import ui.uikit.Primary

/**
 * The payment confirmation of FinancePaymentSuccessActivity: the title string goes to the toolbar,
 * the formatted amount under the success text; OK closes the screen.
 */
class PaymentSuccessFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        // A missing amount becomes an empty string, so an empty line is drawn and nothing throws.
        val amount = arguments.getString("extra::payment_amount").orEmpty()
        // getInt gives 0 when the key is absent, so callers must pass a real string resource id.
        requireActivity().setTitle(arguments.getInt("extra::title_string"))
        return ComposeView(requireContext()).apply {
            // Disposed with the fragment's view lifecycle, so every new view builds a new
            // composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The text block fills the height left above the button; the button and spacer
                // stay at the bottom.
                Column(modifier = Modifier.fillMaxSize()) {
                    // The text block takes the space left above the button and is centred in it.
                    Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                            // contentDescription is null, so accessibility services treat the
                            // image as decoration.
                            Image(painter = painterResource(DrawableRes.ic_ok), contentDescription = null)
                            Text(
                                text = stringResource(StringRes.finances_payment_success),
                                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
                                textAlign = TextAlign.Center,
                                style = AppTheme.Typography.title2(),
                            )
                            // The amount is shown exactly as passed; this screen does no
                            // formatting.
                            Text(
                                text = amount,
                                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 32.dp),
                                textAlign = TextAlign.Center,
                                style = AppTheme.Typography.title2(),
                            )
                            // Grey label directly under the amount, 4 dp below it.
                            Text(
                                text = stringResource(StringRes.amount_of_payment),
                                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 4.dp),
                                textAlign = TextAlign.Center,
                                style = AppTheme.Typography.body(AppTheme.Colors.textGrey()),
                            )
                            // Grey note 32 dp below the amount label.
                            Text(
                                text = stringResource(StringRes.finances_payment_delay),
                                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 32.dp),
                                textAlign = TextAlign.Center,
                                style = AppTheme.Typography.body(AppTheme.Colors.textGrey()),
                            )
                        }
                    }
                    // Finishes the whole activity, not only this fragment.
                    AppTheme.Button.Primary(
                        text = stringResource(StringRes.ok),
                        onClick = { requireActivity().finish() },
                    )
                    // Leaves 16 dp between the button and the bottom edge.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
