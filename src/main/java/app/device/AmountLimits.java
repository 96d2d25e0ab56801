/*
 * Holds two shared Long count constants: 100 for customer logs and 500 for sales.
 */
package app.device;

public class AmountLimits {
    public static final Long CUSTOMER_LOGS_KEPT = 100L;
    public static final Long SALES_KEPT = 500L;
}
