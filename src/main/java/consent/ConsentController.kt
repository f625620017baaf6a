package consent

import app.consent.ConsentHandler

/** The activity that carries the consent flow (AdConfig). */
interface ConsentController {
    fun getConsentHandler(): ConsentHandler
}
