/*
 * Two int ids assigned at class initialization, not compile-time constants.
 */
package res;

public final class ResourceIds {
    public static final int FIRST_ID;
    public static final int SECOND_ID;

    static {
        FIRST_ID = 2131361794;
        SECOND_ID = 2131361819;
    }
}
