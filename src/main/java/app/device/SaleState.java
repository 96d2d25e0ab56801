/*
 * Keeps the sale being rung up as static state shared across the app: product lines, payments and
 * derived totals. addSaleProduct merges a product into the lines and then calls recalculateTotals.
 * recalculatePayments sums the payments, in one store rate's terms, into paidTotal. resetSale
 * clears everything and chooses rateId.
 */
package app.device;

import android.os.Build;

import com.annimon.stream.Stream;
import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Customer;
import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.Models.Payment;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.Models.StoreRate;
import com.drarano.keslakay.Models.StoreRateInfo;

import java.util.ArrayList;
import java.util.List;

public class SaleState {
    public static List<SaleProduct> saleProducts = new ArrayList<>();
    public static List<Payment> payments = new ArrayList<>();
    /**
     * recalculateTotals overwrites these; discountRate is an input there and, once above zero,
     * stays until resetSale.
     */
    public static double subtotal;
    public static double discountRate;
    public static double discountAmount;
    public static double taxRate;
    public static double taxAmount;
    public static double grandTotal;
    public static double dailyTurnover;
    public static double paidTotal;
    public static int rateId;
    public static Customer customer;

    /**
     * Runs on the calling thread, the main thread for every caller, so the list and totals have
     * changed when this method returns.
     */
    public static void addSaleProduct(Product product, Double quantity) {

        {
            try {
                // An existing line is updated in place; otherwise a new line copies the product,
                // pricing at storePrice and keeping product.price in originalPrice.
                SaleProduct tmp = findSaleProduct(product.id);
                if (tmp == null) {
                    tmp = new SaleProduct();
                    tmp.productId = product.id.intValue();
                    tmp.quantity = quantity;
                    tmp.productName = product.name;
                    try {
                        tmp.productCategory = BoxProvider.getCategoryBox().get(product.categoryId.intValue()).name;
                    } catch (Exception e) {
                        //do nothing here
                    }
                    tmp.originalRateId = product.rateId;
                    tmp.originalPrice = product.price;
                    tmp.cost = product.cost;
                    tmp.price = product.storePrice;
                } else {

                    // A quantity of exactly 1.0 adds to the line, while any other value replaces
                    // it: a line holding 3 becomes 4 after adding 1.0, but 2 after adding 2.0.
                    tmp.quantity = quantity.equals(1.0) ? tmp.quantity + quantity : quantity;
                }
                tmp.total = tmp.quantity * tmp.price;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Removing and re-adding moves the line to the end; before API 24 the list is
                    // replaced by a filtered copy.
                    saleProducts.removeIf(st -> st.productId.longValue() == product.id.longValue());
                } else {
                    saleProducts = Stream.of(saleProducts).filterNot(st -> st.productId.longValue() == product.id.longValue()).toList();
                }
                saleProducts.add(tmp);
                recalculateTotals(rateId, 1.0);
            } catch (Exception ex) {
                CustomerLog.logException(ex);
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the first line whose productId equals id, or null. id must not be null.
     */
    public static SaleProduct findSaleProduct(Long id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return saleProducts.stream().filter(st -> id.equals(st.productId.longValue())).findAny().orElse(null);
        else
            return Stream.of(saleProducts).filter(st -> id.equals(st.productId.longValue())).findFirstOrElse(null);
    }

    public static void resetSale() {
        saleProducts = new ArrayList<>();
        payments = new ArrayList<>();
        taxRate = 0.0;
        discountRate = 0.0;
        grandTotal = 0.0;
        subtotal = 0.0;
        paidTotal = 0.0;
        discountAmount = 0.0;
        taxAmount = 0.0;
        customer = null;
        try {
            // Uses the current user's rateId unless it is 0, then the device store's; any
            // exception, such as no user or device, falls back to 1.
            rateId = App.getCurrentUser().rateId == 0 ? App.getDevice().store.rateId.intValue() : App.getCurrentUser().rateId;
        } catch (Exception e) {
            rateId = 1;
        }
    }

    public static void recalculateTotals(int rateId, Double rate) {
        subtotal = 0.0;
        grandTotal = 0.0;
        taxRate = 0.0;
        discountAmount = 0.0;
        taxAmount = 0.0;
        for (SaleProduct product :
                saleProducts) {
            subtotal += product.total;
        }
        grandTotal = subtotal;
        // Looked up only while discountRate is 0; a positive customer discount overrides the
        // store's because it is applied second.
        if (discountRate == 0.0) {
            try {
                if (App.getDevice().store.discount > 0.0)
                    discountRate = App.getDevice().store.discount;

                if (customer != null && customer.discount > 0.0)
                    discountRate = customer.discount;
            } catch (Exception e) {
                discountRate = 0.0;
            }
        }

        // Example: subtotal 100 with discount 10 gives discountAmount 10; tax 16 on the discounted
        // 90 gives 14.4, so grandTotal is 100 - 10 + 14.4 = 104.4.
        if (discountRate > 0.0)
            discountAmount = subtotal * (discountRate / 100.0);

        grandTotal = subtotal - discountAmount;

        try {
            taxRate = App.getDevice().store.taxe;
        } catch (Exception e) {
            taxRate = 0.0;
        }

        if (taxRate > 0.0)
            taxAmount = grandTotal * (taxRate / 100.0);

        grandTotal = subtotal - discountAmount + taxAmount;
    }

    public static void recalculatePayments(StoreRate storeRate) {
        paidTotal = 0.0;
        for (Payment payment :
                payments) {
            try {
                // Converts into the given rate: a matching rate adds the amount as is; a lower
                // payment rateId divides by storeRate.salesRate (50 at 2.0 gives 25); otherwise
                // the amount is multiplied by the salesRate stored for the payment's own rate.
                if (payment.rateId.intValue() == storeRate.rateId.intValue())
                    paidTotal += payment.amount;
                else if (storeRate.rateId > payment.rateId)
                    paidTotal += payment.amount / storeRate.salesRate;
                else
                    paidTotal += payment.amount * BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, payment.rateId).build().findFirst().salesRate;
            } catch (Exception ex) {
                // A failure on one payment, such as no stored rate for it, is logged and that
                // payment adds nothing.
                CustomerLog.logException(ex);
                ex.printStackTrace();
            }
        }
    }
}
