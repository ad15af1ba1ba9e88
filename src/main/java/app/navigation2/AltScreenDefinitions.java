/*
 * Two shared instances of an otherwise empty ScreenDefinitions subclass, told apart only by
 * reference.
 */
package app.navigation2;

public final class AltScreenDefinitions extends ScreenDefinitions {

    public static final AltScreenDefinitions primary = new AltScreenDefinitions();

    public static final AltScreenDefinitions secondary = new AltScreenDefinitions();
}
