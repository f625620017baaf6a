package app.ads.backup

import app.page.Page
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The backup file: saved pages, the dice quantities and the lots input (BackupManager). */
@Serializable
data class BackupFormatV1(val pages: List<BackupPage>, val dice: BackupDice, val lots: BackupLots) {
    @Serializable
    sealed class BackupPage {
        abstract val title: String
    }

    @Serializable
    @SerialName("list")
    data class BackupList(override val title: String, val data: String) : BackupPage()

    @Serializable
    @SerialName("num_session")
    data class BackupNumSession(override val title: String, val from: String, val to: String) : BackupPage()

    @Serializable
    data class BackupDice(val quantity: Int, val customQuantity: Int)

    @Serializable
    data class BackupLots(val total: Int, val marked: Int)
}

/** The backup's pages as new pages (PurchaseRecordConvertersKt). */
@Suppress("UNCHECKED_CAST")
fun BackupFormatV1.fromRecords(): List<Page> = PurchaseRecordConvertersKt.readRecords(this) as List<Page>

/** The pages as backup entries (PurchaseRecordConvertersKt). */
@Suppress("UNCHECKED_CAST")
fun List<Page>.toRecords(): List<BackupFormatV1.BackupPage> =
    PurchaseRecordConvertersKt.writeRecords(this) as List<BackupFormatV1.BackupPage>
