package app.backup

import app.R

/** Opens the backup actions (the home screen's Backup item). */
interface BackupNavigator {
    fun openBackup()

    interface Owner {
        val navigator: BackupNavigator

        val backupNavigator: BackupNavigator get() = navigator
    }
}

/** The backup's screen side: BackupPresenter. */
interface BackupContract : BackupNavigator {
    fun showActionDialog()

    override fun openBackup() = showActionDialog()

    /** What the screen asks of the data side. */
    interface Callback {
        fun onTextLoaded(text: String)

        fun onExportRequested()
    }
}

/** The backup's data side: BackupManager. */
interface BackupActions : BackupContract.Callback {
    fun loadBackup(text: String)

    fun saveBackup()

    override fun onTextLoaded(text: String) = loadBackup(text)

    override fun onExportRequested() = saveBackup()
}

/** The actions of the backup dialog, in its order. */
enum class BackupAction(val labelResId: Int) {
    LoadBackup(R.string.backup_load),
    SaveBackup(R.string.backup_save),
    SendBackup(R.string.backup_send),
}

/** The action each host (by class name) chose last, kept until its exported text arrives. */
object ActionCache {
    val actions = mutableMapOf<String, BackupAction>()
}
