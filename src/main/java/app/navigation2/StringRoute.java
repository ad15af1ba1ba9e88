package app.navigation2;

public final class StringRoute extends NavigateTo {
    /**
     * Passes both strings to NavigateTo unchanged and adds no state.
     */
    public StringRoute(String name, String str) {
        super(name, str);
    }
}
