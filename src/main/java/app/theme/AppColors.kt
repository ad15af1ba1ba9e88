/*
 * Holds the app's colour palette as Compose Color values, built once from packed Long values that
 * arrive in constructor order. Every property is a val set at construction, which is consistent
 * with the @Stable marking: an instance never changes afterwards. The alias getters at the end
 * resolve to the stored slots. So one colour can be read under several names, and changing a
 * slot's value changes all of its aliases together.
 */
package app.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * The app's palette. ColorPalettes passes the 53 values by position as packed colour values (what
 * Color(...) returns to Java), in the order of this constructor: the Material 3 roles, then the
 * app's text, icon and bar colours, a ten-step overlay ramp, the attendance status colours, the
 * divider and the background gradient. The names after the slots are the other names screens
 * read the same colours under.
 */
@Stable
class AppColors(
    primary: Long,
    onPrimary: Long,
    primaryContainer: Long,
    onPrimaryContainer: Long,
    secondary: Long,
    onSecondary: Long,
    secondaryContainer: Long,
    onSecondaryContainer: Long,
    tertiary: Long,
    onTertiary: Long,
    tertiaryContainer: Long,
    onTertiaryContainer: Long,
    error: Long,
    onError: Long,
    errorContainer: Long,
    onErrorContainer: Long,
    outline: Long,
    background: Long,
    onBackground: Long,
    surface: Long,
    onSurface: Long,
    surfaceVariant: Long,
    onSurfaceVariant: Long,
    inverseSurface: Long,
    inverseOnSurface: Long,
    inversePrimary: Long,
    surfaceTint: Long,
    outlineVariant: Long,
    scrim: Long,
    subtitleColor: Long,
    iconTint: Long,
    titleColor: Long,
    chipBackground: Long,
    statusBarColor: Long,
    navigationBarColor: Long,
    overlay5: Long,
    overlay10: Long,
    overlay20: Long,
    overlay30: Long,
    overlay40: Long,
    overlay50: Long,
    overlay60: Long,
    overlay70: Long,
    overlay80: Long,
    overlay90: Long,
    presentColor: Long,
    absentColor: Long,
    holidayColor: Long,
    leaveColor: Long,
    unmarkedColor: Long,
    divider: Long,
    gradientStartColor: Long,
    gradientEndColor: Long
) {
    /**
     * Each initializer reads the constructor parameter with the same name, which shadows the
     * property inside the initializer. So each property is filled from its own slot. toULong keeps
     * the same 64 bits, so a negative Long (top bit set) turns into the same packed value that
     * Color expects, not a different number.
     */
    val primary: Color = Color(primary.toULong())
    val onPrimary: Color = Color(onPrimary.toULong())
    val primaryContainer: Color = Color(primaryContainer.toULong())
    val onPrimaryContainer: Color = Color(onPrimaryContainer.toULong())
    val secondary: Color = Color(secondary.toULong())
    val onSecondary: Color = Color(onSecondary.toULong())
    val secondaryContainer: Color = Color(secondaryContainer.toULong())
    val onSecondaryContainer: Color = Color(onSecondaryContainer.toULong())
    val tertiary: Color = Color(tertiary.toULong())
    val onTertiary: Color = Color(onTertiary.toULong())
    val tertiaryContainer: Color = Color(tertiaryContainer.toULong())
    val onTertiaryContainer: Color = Color(onTertiaryContainer.toULong())
    val error: Color = Color(error.toULong())
    val onError: Color = Color(onError.toULong())
    val errorContainer: Color = Color(errorContainer.toULong())
    val onErrorContainer: Color = Color(onErrorContainer.toULong())
    val outline: Color = Color(outline.toULong())
    val background: Color = Color(background.toULong())
    val onBackground: Color = Color(onBackground.toULong())
    val surface: Color = Color(surface.toULong())
    val onSurface: Color = Color(onSurface.toULong())
    val surfaceVariant: Color = Color(surfaceVariant.toULong())
    val onSurfaceVariant: Color = Color(onSurfaceVariant.toULong())
    val inverseSurface: Color = Color(inverseSurface.toULong())
    val inverseOnSurface: Color = Color(inverseOnSurface.toULong())
    val inversePrimary: Color = Color(inversePrimary.toULong())
    val surfaceTint: Color = Color(surfaceTint.toULong())
    val outlineVariant: Color = Color(outlineVariant.toULong())
    val scrim: Color = Color(scrim.toULong())
    val subtitleColor: Color = Color(subtitleColor.toULong())
    val iconTint: Color = Color(iconTint.toULong())
    val titleColor: Color = Color(titleColor.toULong())
    val chipBackground: Color = Color(chipBackground.toULong())
    val statusBarColor: Color = Color(statusBarColor.toULong())
    val navigationBarColor: Color = Color(navigationBarColor.toULong())
    /**
     * The ten overlay slots are converted exactly like the others. Any alpha or tint difference
     * between steps comes only from the values passed in.
     */
    val overlay5: Color = Color(overlay5.toULong())
    val overlay10: Color = Color(overlay10.toULong())
    val overlay20: Color = Color(overlay20.toULong())
    val overlay30: Color = Color(overlay30.toULong())
    val overlay40: Color = Color(overlay40.toULong())
    val overlay50: Color = Color(overlay50.toULong())
    val overlay60: Color = Color(overlay60.toULong())
    val overlay70: Color = Color(overlay70.toULong())
    val overlay80: Color = Color(overlay80.toULong())
    val overlay90: Color = Color(overlay90.toULong())
    /**
     * The attendance colours are converted the same way. unmarkedColor is also read as disabled,
     * so greyed-out controls and unmarked days share one colour.
     */
    val presentColor: Color = Color(presentColor.toULong())
    val absentColor: Color = Color(absentColor.toULong())
    val holidayColor: Color = Color(holidayColor.toULong())
    val leaveColor: Color = Color(leaveColor.toULong())
    val unmarkedColor: Color = Color(unmarkedColor.toULong())
    val divider: Color = Color(divider.toULong())
    val gradientStartColor: Color = Color(gradientStartColor.toULong())
    val gradientEndColor: Color = Color(gradientEndColor.toULong())

    /**
     * The aliases are getters with no storage of their own. For example, textPrimary, primaryText,
     * textColor and title all return titleColor, and hint and gray text return subtitleColor.
     */
    val textPrimary: Color get() = titleColor
    val primaryText: Color get() = titleColor
    val textColor: Color get() = titleColor
    val title: Color get() = titleColor
    val textSecondary: Color get() = subtitleColor
    val secondaryText: Color get() = subtitleColor
    val hintText: Color get() = subtitleColor
    val hintColor: Color get() = subtitleColor
    val gray: Color get() = subtitleColor
    val icon: Color get() = iconTint
    val foregroundColor: Color get() = iconTint
    val secondaryIcon: Color get() = iconTint
    val textAndIcon: Color get() = iconTint
    val dividerColor: Color get() = divider
    val separator: Color get() = divider
    /**
     * Cards and secondary backgrounds reuse chipBackground, so any change to the chip colour also
     * changes both of them.
     */
    val cardBackground: Color get() = chipBackground
    val backgroundSecondary: Color get() = chipBackground
    val disabled: Color get() = unmarkedColor
    /**
     * Due amounts are drawn in the palette's error colour, not in a slot of their own.
     */
    val dueAmount: Color get() = error
    /**
     * The gradient and panel names share two slots: gradientStart and panelStart return
     * gradientStartColor, while gradientEnd and panelEnd return gradientEndColor.
     */
    val gradientStart: Color get() = gradientStartColor
    val panelStart: Color get() = gradientStartColor
    val gradientEnd: Color get() = gradientEndColor
    val panelEnd: Color get() = gradientEndColor
}
