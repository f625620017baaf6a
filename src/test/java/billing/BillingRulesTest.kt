/*
 * Robolectric tests of billing rules: BillingPeriod parsing of ISO 8601 durations, the text
 * SubscriptionAdapters builds for periods and renewals, and purchase validation against an RSA key
 * generated in the test.
 */
package billing

import android.util.Base64
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.KeyPairGenerator
import java.security.Signature

@RunWith(RobolectricTestRunner::class)
class BillingRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun billingPeriodsParse() {
        // Each letter fills its own field, so P1M2W3D gives 0 years, 1 month, 2 weeks and 3 days.
        // A leading minus negates, so -P7D gives -7 days.
        val year = BillingPeriod.Companion.parse("P1Y")
        assertEquals(listOf(1, 0, 0, 0), listOf(year.years, year.months, year.weeks, year.days))
        val mixed = BillingPeriod.Companion.parse("P1M2W3D")
        assertEquals(listOf(0, 1, 2, 3), listOf(mixed.years, mixed.months, mixed.weeks, mixed.days))
        assertEquals(-7, BillingPeriod.Companion.parse("-P7D").days)
        // A bare P or free text throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { BillingPeriod.Companion.parse("P") }
        assertThrows(IllegalStateException::class.java) { BillingPeriod.Companion.parse("1 month") }
    }

    @Test
    fun offerCaptionsNamePeriodsAndRenewals() {
        // Zero parts are left out of the text, nonzero ones are joined with spaces, and a count
        // above 1 is pluralised.
        assertEquals("1 month 3 days", SubscriptionAdapters.periodText(BillingPeriod(0, 1, 0, 3), context))
        assertEquals("2 years", SubscriptionAdapters.periodText(BillingPeriod(2, 0, 0, 0), context))
        val trial = Product.Renewal.Trial(BillingPeriod(0, 0, 1, 0))
        assertEquals("Free trial: 1 week", SubscriptionAdapters.renewalLabel(trial, context))
        assertEquals("Does not renew", SubscriptionAdapters.renewalLabel(Product.Renewal.NoAutoRenew.INSTANCE, context))
    }

    @Test
    fun aPurchaseIsValidOnlyWhenPurchasedAndSignedByTheKey() {
        // A fresh 1024-bit key pair signs with SHA1withRSA, the algorithm PurchaseVerifier checks.
        // The public key is encoded as Base64 X.509, the form PurchaseVerifier decodes.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        fun sign(text: String) = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(text.toByteArray())
            Base64.encodeToString(sign(), Base64.NO_WRAP)
        }
        val json = """{"productId":"premium","purchaseState":0}"""
        // The same JSON with purchaseState 4, even when validly signed, still fails as pending.
        val pending = json.replace("0}", "4}")
        val key = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
        assertTrue(Purchase(json, sign(json)).isValidPurchase(key))
        assertFalse("signed for other text", Purchase(json, sign(json.replace("premium", "free"))).isValidPurchase(key))
        assertFalse("no key", Purchase(json, sign(json)).isValidPurchase(""))
        // Text that does not decode to a valid signature gives false rather than an exception.
        assertFalse("not a signature", Purchase(json, "not a signature").isValidPurchase(key))
        assertFalse("pending", Purchase(pending, sign(pending)).isValidPurchase(key))
    }
}
