/*
 * Adapts the Java settings DSL for Kotlin callers. Each wrapper takes a lambda with a builder
 * receiver and passes the Java side a callback that casts its argument to that builder before
 * running the lambda, so the cast fails if the Java code hands over any other type. build keeps
 * only the built items that are SettingsRow.
 */
package app.settings

import android.content.ComponentCallbacks

// Kotlin forms of the Java settings DSL: blocks take the builder as their receiver

fun SettingsDsl.build(block: SettingsDsl.SettingsSection.() -> Unit): List<SettingsRow> =
    buildItems { (it as SettingsDsl.SettingsSection).block() }.filterIsInstance<SettingsRow>()

fun SettingsItems.appearanceGroup(
    host: ComponentCallbacks, root: SettingsDsl.SettingsSection, theme: ThemeMode,
    block: SettingsDsl.SettingsBuilder.() -> Unit,
) = addThemeSection(host, root, theme) { (it as SettingsDsl.SettingsBuilder).block() }

fun SettingsItems.otherGroup(host: ComponentCallbacks, root: SettingsDsl.SettingsSection, block: SettingsDsl.SettingsBuilder.() -> Unit) =
    addSupportSection(host, root) { (it as SettingsDsl.SettingsBuilder).block() }

/**
 * Passes true and null for the two extra arguments of the Java overload.
 */
fun SettingsDsl.SwitchBuilder.addSwitch(text: String, checked: Boolean, onChanged: () -> Unit) =
    addSwitch(text, checked, true, null, onChanged)

// One slider stop per item, labelled with the item's title
fun <T : Any> SettingsDsl.SliderBuilder.addList(
    host: ComponentCallbacks, text: Int, selected: T, items: List<T>, icon: Int?,
    title: (T) -> String, onSelect: (T) -> Unit,
) = SettingsDsl.SliderBuilder.SliderBuilderKt.addResourceList(this, host, text, selected, items, icon, true, null, title, onSelect)
