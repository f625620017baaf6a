/*
 * Shows a bottom sheet describing one product and its purchasable offers, and forwards a tapped
 * offer to the host fragment or activity. The product is kept in saved state, so the fragment
 * still finds it after recreation through the no-argument constructor. The view turns the product
 * into OfferItem rows for a delegation adapter. While the view is at least started, it watches the
 * host's purchased flow for that product and closes itself once the flow reports true.
 */
package billing

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.context.applyPaddingOffsets
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.context.onInsetsFromSystemBars
import app.savedstate.savedState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ProductDialogFragment() : BottomSheetDialogFragment(R.layout.product_dialog) {

    /**
     * Whichever of parentFragment and activity is non-null must implement Host, or this cast throws.
     */
    private val host: Product
        get() = (parentFragment ?: activity).let { it as Host }.product
    /**
     * Backed by the fragment's saved state, so the secondary constructor sets it before the view
     * exists, and onViewCreated reads it on every rebuild.
     */
    private var product by savedState<Product.ProductDetails>()

    constructor(product: Product.ProductDetails) : this() {
        this.product = product
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tvTitle = view.findViewById<TextView>(R.id.title)
        val tvDescription = view.findViewById<TextView>(R.id.description)
        val tvSymbols = view.findViewById<View>(R.id.empty)
        val rvOffers = view.findViewById<RecyclerView>(R.id.offers)
        tvTitle.text = product.name
        tvDescription.text = product.description
        tvDescription.visibility = if (tvDescription.text.isNullOrBlank()) View.GONE else View.VISIBLE
        val adapter =
            ListDelegationAdapter<List<OfferItem>>(
                SubscriptionAdapters.createAdapterDelegate {
                    // Inapp products are bought by id alone. Subscriptions also pass the tapped
                    // offer's id, taken by casting the clicked item to OfferItem.
                    if (product is Product.ProductDetails.Inapp) {
                        host.setReceipt(product.id)
                    } else if (product is Product.ProductDetails.Sub) {
                        host.update(product.id, (it as OfferItem).id)
                    }
                }
            )
        rvOffers.adapter = adapter
        adapter.setItems(
            when (val p = product) {
                is Product.ProductDetails.Sub -> {
                    // Each offer row starts with the wrapped caption, then has one line per
                    // renewal label, and trial labels get an asterisk suffix. The footnote
                    // explaining the asterisk appears only when a trial exists. For labels [Trial,
                    // other], the lines are caption, "trial *" and other, plus one footnote.
                    p.offers.map { offer ->
                        OfferItem(
                            offer.token,
                            getString(
                                R.string.offer_price_period,
                                offer.price,
                                SubscriptionAdapters.periodText(offer.period, requireContext())
                            ),
                            listOf(
                                getString(
                                    R.string.wrapped_caption
                                )
                            ) + offer.labels.map { renewal ->
                                SubscriptionAdapters.renewalLabel(renewal, requireContext())
                                    .let { if (renewal is Product.Renewal.Trial) "$it *" else it }
                            },
                            if (offer.labels.any { it is Product.Renewal.Trial }) listOf("* ${getString(
                                R.string.requires_activation_warning
                            )}") else emptyList()
                        )
                    }
                }

                is Product.ProductDetails.Inapp -> {
                    // A one-time product always maps to a single row with its price and no
                    // footnotes.
                    listOf(
                        OfferItem(
                            p.id,
                            p.price,
                            listOf(
                                getString(
                                    R.string.one_time_text
                                )
                            ),
                            emptyList<String>()
                        )
                    )
                }
            }
        )
        // An empty offer list hides the list and shows the empty view instead.
        rvOffers.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
        tvSymbols.visibility = if (rvOffers.isVisible) View.GONE else View.VISIBLE
        val purchased = host.purchasedFlow(product.id)
        val viewLifecycle = viewLifecycleOwner.lifecycle
        // flowWithLifecycle stops collection below STARTED and restarts it on return, so the
        // dialog is not dismissed while the view is stopped.
        viewLifecycle.coroutineScope.launch {
            purchased.flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED)
                .collectLatest { if (it) dismiss() }
        }
        // Pads the bottom by the system bar inset so the rows are not drawn under the navigation
        // bar.
        view.onInsetsFromSystemBars {
            applyPaddingOffsets(bottom = it.bottom)
        }
    }

    /**
     * Uses the theme's productDialogTheme attribute when it resolves, and otherwise falls back to
     * the ProductDialog style.
     */
    override fun getTheme(): Int = TypedValue().let { value ->
        if (requireContext().theme.resolveAttribute(R.attr.productDialogTheme, value, true))
            value.resourceId
        else
            R.style.ProductDialog
    }

    /**
     * skipCollapsed makes a downward drag hide the sheet instead of stopping at the collapsed
     * height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme).also {
        it.behavior.apply {
            state = 3
            skipCollapsed = true
        }
    }

    interface Host : Product.ProductHolder
}
