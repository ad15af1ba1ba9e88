package app.navigation2;

public final class StringRoute extends RouteBase {
    /**
     * Passes both strings to RouteBase unchanged and adds no state.
     */
    public StringRoute(String name, String str) {
        super(name, str);
    }
}
