package app.navigation2;

/**
 * What NavigationViewModel.navigate takes: a route to go to (RouteBase and its kinds), or one of
 * AltScreenDefinitions' two instances (NavigationEvent.Back and NavigationEvent.Idle). The screens'
 * content lambdas that this class also held are in ScreenDefinitionsContent.
 */
public abstract class ScreenDefinitions {
    public static final int RESERVED_S = 0;
    public static final int RESERVED_T = 0;
}
