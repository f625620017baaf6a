package billing

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/** Checks a Play purchase's signature against the app's Base64 X.509 licence key. */
object PurchaseVerifier {
    /** True only when [signature] is a valid SHA1withRSA signature of [json] by [base64Key]; false on any error. */
    fun verify(base64Key: String, json: String, signature: String): Boolean = runCatching {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(base64Key, Base64.DEFAULT)))
        Signature.getInstance("SHA1withRSA").run {
            initVerify(key)
            update(json.toByteArray())
            verify(Base64.decode(signature, Base64.DEFAULT))
        }
    }.getOrDefault(false)
}
