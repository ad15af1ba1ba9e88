/*
 * Builds the app theme: two Material 3 colour schemes mapped role by role from the light and dark
 * project palettes, and ProvideTheme, which chooses a palette by darkTheme, builds the
 * weight-grouped typography, measures the available window to classify the screen as Small, Medium
 * or Large, and provides the palette, typography, device type, dimensions and two view-model
 * helpers as composition locals before drawing content inside ScreenComposable. Composables that
 * read those locals must sit inside ProvideTheme's content. The measured size starts as (-1, -1),
 * so the first composition classifies the screen as Small until the measure pass stores the real
 * size and recomposition follows.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import app.backup.ReceiptContext
import app.backup.UserSession
import app.report.dimensionsForScreen
import app.ui.screens.ScreenComposable

object AppTheme {
    /** Materialize the project-defined seed colors into Material 3 schemes. */
    val lightColors = lightColorScheme(
        primary = ColorPalettes.light.primary,
        onPrimary = ColorPalettes.light.onPrimary,
        primaryContainer = ColorPalettes.light.primaryContainer,
        onPrimaryContainer = ColorPalettes.light.onPrimaryContainer,
        inversePrimary = ColorPalettes.light.inversePrimary,
        secondary = ColorPalettes.light.secondary,
        onSecondary = ColorPalettes.light.onSecondary,
        secondaryContainer = ColorPalettes.light.secondaryContainer,
        onSecondaryContainer = ColorPalettes.light.onSecondaryContainer,
        tertiary = ColorPalettes.light.tertiary,
        onTertiary = ColorPalettes.light.onTertiary,
        tertiaryContainer = ColorPalettes.light.tertiaryContainer,
        onTertiaryContainer = ColorPalettes.light.onTertiaryContainer,
        background = ColorPalettes.light.background,
        onBackground = ColorPalettes.light.onBackground,
        surface = ColorPalettes.light.surface,
        onSurface = ColorPalettes.light.onSurface,
        surfaceVariant = ColorPalettes.light.surfaceVariant,
        onSurfaceVariant = ColorPalettes.light.onSurfaceVariant,
        surfaceTint = ColorPalettes.light.surfaceTint,
        inverseSurface = ColorPalettes.light.inverseSurface,
        inverseOnSurface = ColorPalettes.light.inverseOnSurface,
        error = ColorPalettes.light.error,
        onError = ColorPalettes.light.onError,
        errorContainer = ColorPalettes.light.errorContainer,
        onErrorContainer = ColorPalettes.light.onErrorContainer,
        outline = ColorPalettes.light.outline,
        outlineVariant = ColorPalettes.light.outlineVariant,
        scrim = ColorPalettes.light.scrim,
    )

    /**
     * Mirrors the light mapping from the dark palette; any role left out of one list keeps the
     * Material default only in that scheme.
     */
    val darkColors = darkColorScheme(
        primary = ColorPalettes.dark.primary,
        onPrimary = ColorPalettes.dark.onPrimary,
        primaryContainer = ColorPalettes.dark.primaryContainer,
        onPrimaryContainer = ColorPalettes.dark.onPrimaryContainer,
        inversePrimary = ColorPalettes.dark.inversePrimary,
        secondary = ColorPalettes.dark.secondary,
        onSecondary = ColorPalettes.dark.onSecondary,
        secondaryContainer = ColorPalettes.dark.secondaryContainer,
        onSecondaryContainer = ColorPalettes.dark.onSecondaryContainer,
        tertiary = ColorPalettes.dark.tertiary,
        onTertiary = ColorPalettes.dark.onTertiary,
        tertiaryContainer = ColorPalettes.dark.tertiaryContainer,
        onTertiaryContainer = ColorPalettes.dark.onTertiaryContainer,
        background = ColorPalettes.dark.background,
        onBackground = ColorPalettes.dark.onBackground,
        surface = ColorPalettes.dark.surface,
        onSurface = ColorPalettes.dark.onSurface,
        surfaceVariant = ColorPalettes.dark.surfaceVariant,
        onSurfaceVariant = ColorPalettes.dark.onSurfaceVariant,
        surfaceTint = ColorPalettes.dark.surfaceTint,
        inverseSurface = ColorPalettes.dark.inverseSurface,
        inverseOnSurface = ColorPalettes.dark.inverseOnSurface,
        error = ColorPalettes.dark.error,
        onError = ColorPalettes.dark.onError,
        errorContainer = ColorPalettes.dark.errorContainer,
        onErrorContainer = ColorPalettes.dark.onErrorContainer,
        outline = ColorPalettes.dark.outline,
        outlineVariant = ColorPalettes.dark.outlineVariant,
        scrim = ColorPalettes.dark.scrim,
    )

    /**
     * These locals have no fallback value. Reading any of them outside ProvideTheme throws an
     * IllegalStateException with the message below. The colour, typography, dimension and device
     * type locals are the top-level ones of ThemeLocals.kt.
     */
    val LocalAppColors = app.theme.LocalAppColors

    val LocalTypography = app.theme.LocalTypography

    /**
     * Created here rather than aliased, so ProvideTheme is the only place in this code that gives
     * it a value, taken from the view model.
     */
    val LocalSmsHelper = compositionLocalOf<ReceiptContext> {
        error("No ReceiptContext provided")
    }

    val LocalSharePrefHelper = compositionLocalOf<UserSession> {
        error("No UserSession provided")
    }

    val LocalDimens = app.theme.LocalDimens

    /** The role-based text styles (heading, title, body, label, caption). */
    val LocalAppTypography = theme.LocalAppTypography

    /** The palette in effect, read inside ProvideTheme. */
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    /** The role-based text styles in effect. */
    val typography: theme.AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current

    val LocalDeviceType = app.theme.LocalDeviceType

    /**
     * Both defaults are evaluated at the call site during composition: darkTheme follows the
     * system setting and viewModel is obtained through Hilt from the nearest ViewModelStoreOwner.
     */
    @Composable
    fun ProvideTheme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        viewModel: SettingsViewModel = hiltViewModel(),
        content: @Composable () -> Unit,
    ) {
        val density = LocalDensity.current
        // colorScheme drives the Material components through ScreenComposable, while colors is the
        // project palette published through LocalAppColors; both switch on the same flag, so they
        // always describe the same mode.
        val colorScheme = if (darkTheme) darkColors else lightColors
        val colors = if (darkTheme) ColorPalettes.dark else ColorPalettes.light
        // Rebuilt whenever the palette or density in effect changes.
        val typography = remember(colors, density) {
            // Every weight in the typography takes subtitleColor as its colour, so switching mode
            // gives all weights the new palette's subtitle colour.
            TufeeTypography(colors.subtitleColor, density)
        }
        // remember without keys keeps one state object across recompositions; (-1, -1) marks a
        // size that has not been measured yet.
        val windowSizeState = remember { mutableStateOf(Pair(-1, -1)) }

        // Empty layout that records the available width and height in dp
        val layoutDensity = LocalDensity.current
        // The measure policy runs during layout, after this composition pass, so the size read
        // below lags the real window by one recomposition.
        Layout(
            measurePolicy = remember(layoutDensity) {
                // Keyed on density so that a density change produces a policy that converts with
                // the new value.
                MeasurePolicy { _, constraints ->
                    windowSizeState.value = with(layoutDensity) {
                        // toDp divides pixels by density and toInt truncates, e.g. a 1080 px width
                        // at density 2.625 gives 411.43 dp, stored as 411.
                        Pair(
                            constraints.maxWidth.toDp().value.toInt(),
                            constraints.maxHeight.toDp().value.toInt()
                        )
                    }
                    // Reports a zero size and places no children, so the probe takes no space and
                    // draws nothing.
                    layout(0, 0) {}
                }
            }
        )

        // Reading value here subscribes this composition to the state; mutableStateOf compares
        // structurally and Pair is a data class, so storing the same size again does not trigger
        // recomposition.
        val windowSize = windowSizeState.value
        // Width breakpoints in dp: 840 and up is large, 600 to 839 is medium
        val tufeeDeviceType = remember(windowSize) {
            val (width, _) = windowSize
            // Only width decides the type: 411 is Small, 700 is Medium, 1280 is Large, and the
            // unmeasured -1 is Small.
            when {
                width >= 840 -> ScreenType.Large
                width in 600..839 -> ScreenType.Medium
                else -> ScreenType.Small
            }
        }
        // The dimension set chosen for the device type is what LocalDimens supplies to the
        // content.
        val screenDimensions = dimensionsForScreen(tufeeDeviceType)

        val view = LocalView.current

        // isInEditMode is true inside the IDE layout preview, where system bars are not changed.
        if (!view.isInEditMode) {
            // SideEffect runs the built effect after every successful composition of ProvideTheme,
            // so the bars follow the current palette and mode.
            SideEffect(SystemBarsEffect(view, colors, darkTheme))
        }

        // Both x coordinates are 0 and the infinite end y is resolved to the height of the drawn
        // area, giving a vertical gradient from top to bottom.
        val brush = Brush.linearGradient(
            listOf(colors.gradientStartColor, colors.gradientEndColor),
            start = Offset(0f, 0f),
            end = Offset(0f, Float.POSITIVE_INFINITY)
        )

        // Define the CompositionLocal provider with theme-related values
        CompositionLocalProvider(
            LocalAppColors provides colors,
            LocalTypography provides typography,
            LocalSmsHelper provides viewModel.smsHelper,
            LocalDeviceType provides tufeeDeviceType,
            LocalDimens provides screenDimensions,
            LocalSharePrefHelper provides viewModel.sharePrefHelper
        ) {
            // Render the content with the color scheme and the background brush
            ScreenComposable(
                materialColors = colorScheme,
                gradientBrush = brush,
                screenContent = content
            )
        }
    }
}
