package app.device;

/**
 * These are boxed Longs: compare them with equals or longValue, since == compares references.
 */
public class AmountLimits {
    public static final Long smallLimit = 100L;
    public static final Long largeLimit = 500L;
}
