package app.settings;

/** A row of the settings list: an item, or a group of items. */
public interface SettingsRow {
}
