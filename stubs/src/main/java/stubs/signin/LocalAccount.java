// Stand-in setting: the one account that Google Sign-In and Firebase Auth sign in here, as neither
// service can be had. It is read from system properties stubs.account.uid, stubs.account.email and
// stubs.account.name, each with a local default.
package stubs.signin;

public final class LocalAccount {
    private LocalAccount() {
    }

    public static String uid() {
        return System.getProperty("stubs.account.uid", "local-owner");
    }

    public static String email() {
        return System.getProperty("stubs.account.email", "owner@example.com");
    }

    public static String displayName() {
        return System.getProperty("stubs.account.name", "Local Owner");
    }

    /** The ID token the sign-in stand-in issues for the account and Firebase Auth accepts. */
    public static String idToken() {
        return "local-id-token:" + uid();
    }
}
