/*
 * Settings row that also exposes an identity key through getKey.
 */
package app.settings;

public interface SettingsItem extends SettingsRow {
    Object getKey();
}
