/*
 * Throws a NullPointerException when a required value is null, with a message that names the
 * parameter or expression. One helper throws for a property read before it was set.
 */
package checks;

/**
 * The null checks of the option screens: each throws when a value that must be there is not.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Always throws, whatever name is. IllegalStateException marks a property that was never set,
     * not a null argument.
     */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("property " + name + " has not been initialized");
    }
}
