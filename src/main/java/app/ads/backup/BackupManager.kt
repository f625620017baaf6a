/*
 * Moves the page store's state to and from a JSON backup string on an IO coroutine. loadBackup
 * decodes a BackupFormatV1 and writes page modes, dice quantities and lots input into the store.
 * saveBackup reads those same values, encodes them and sends the JSON on messages. A decode or
 * encode failure is wrapped with a short description and sent on errors instead.
 */
package app.ads.backup

import app.backup.BackupActions
import app.context.EventChannel
import app.context.MutableEventChannel
import app.context.consume
import app.context.createChannel
import app.context.send
import app.page.PageStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BackupManager(
    private val scope: CoroutineScope,
    private val repo: PageStore
) : BackupActions {
    private val messagesChannel: MutableEventChannel<String> = createChannel()
    private val errorsChannel: MutableEventChannel<Exception> = createChannel()

    val messages: EventChannel<String>
        get() = messagesChannel
    val errors: EventChannel<Exception>
        get() = errorsChannel

    override fun loadBackup(text: String) {
        scope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                Json.decodeFromString<BackupFormatV1>(text)
            }.onSuccess {
                // Reached only after the whole text has decoded, so malformed input leaves every
                // store value as it was.
                repo.setPageModes(it.fromRecords())
                repo.diceQuantity = it.dice.quantity
                repo.diceCustomQuantity = it.dice.customQuantity
                repo.lotsInput = it.lots.total to it.lots.marked
            }.onFailure {
                errorsChannel.send(Exception("Can't load backup", it))
            }
        }.consume()
    }

    override fun saveBackup() {
        scope.launch(Dispatchers.IO) {
            // These values are read before encoding and outside runCatching, so only a failure of
            // the encoding step is reported on errors.
            val records = repo.rawPagesFlow.value.toRecords()
            val dice = BackupFormatV1.BackupDice(repo.diceQuantity, repo.diceCustomQuantity)
            val lots = BackupFormatV1.BackupLots(repo.lotsInput.first, repo.lotsInput.second)
            kotlin.runCatching {
                Json.encodeToString(BackupFormatV1(records, dice, lots))
            }.onSuccess {
                messagesChannel.send(it)
            }.onFailure {
                errorsChannel.send(Exception("Can't save backup", it))
            }
        }.consume()
    }
}
