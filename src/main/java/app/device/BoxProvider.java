/*
 * Opens the app's ObjectBox store and keeps one Box per entity type in static fields, so any code
 * can reach a table through a static getter. initialize must run before the first getter call,
 * because until then every getter returns null. The getters only read the fields, so they always
 * hand out the boxes created by the most recent initialize. Business and Device are also requested
 * from the store in initialize, but they get no field or getter here.
 */
package app.device;

import android.content.Context;

import com.drarano.keslakay.Models.Business;
import com.drarano.keslakay.Models.CashReport;
import com.drarano.keslakay.Models.Category;
import com.drarano.keslakay.Models.Customer;
import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.Models.Device;
import com.drarano.keslakay.Models.Group;
import com.drarano.keslakay.Models.Legal;
import com.drarano.keslakay.Models.Method;
import com.drarano.keslakay.Models.Payment;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.ProductReport;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.Role;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.Models.Stock;
import com.drarano.keslakay.Models.StockReport;
import com.drarano.keslakay.Models.StoreProduct;
import com.drarano.keslakay.Models.StoreRate;
import com.drarano.keslakay.Models.User;

import app.data.ObjectBoxModel;
import io.objectbox.Box;
import io.objectbox.BoxStore;

public class BoxProvider {
    /**
     * Assigned only by initialize and held for the life of the process.
     */
    private static BoxStore boxStore;

    /**
     * Each field stays null until initialize assigns it and is then shared by all callers; every
     * Box is tied to the boxStore that produced it.
     */
    private static Box<CashReport> cashReportBox;
    private static Box<Category> categoryBox;
    private static Box<Customer> customerBox;
    private static Box<CustomerLog> customerLogBox;
    private static Box<Group> groupBox;
    private static Box<Legal> legalBox;
    private static Box<Method> methodBox;
    private static Box<Payment> paymentBox;
    private static Box<Product> productBox;
    private static Box<ProductReport> productReportBox;
    private static Box<Rate> rateBox;
    private static Box<Role> roleBox;
    private static Box<Sale> saleBox;
    private static Box<SaleProduct> saleProductBox;
    private static Box<Stock> stockBox;
    private static Box<StockReport> stockReportBox;
    private static Box<StoreProduct> storeProductBox;
    private static Box<StoreRate> storeRateBox;
    private static Box<User> userBox;

    /**
     * The getters return the cached field as is and open nothing, so a call before initialize
     * yields null and the caller's next use of it throws a NullPointerException.
     */
    public static Box<CashReport> getCashReportBox() {
        return cashReportBox;
    }

    public static Box<Category> getCategoryBox() {
        return categoryBox;
    }

    public static Box<Customer> getCustomerBox() {
        return customerBox;
    }

    public static Box<CustomerLog> getCustomerLogBox() {
        return customerLogBox;
    }

    public static Box<Group> getGroupBox() {
        return groupBox;
    }

    public static Box<Legal> getLegalBox() {
        return legalBox;
    }

    public static Box<Method> getMethodBox() {
        return methodBox;
    }

    public static Box<Payment> getPaymentBox() {
        return paymentBox;
    }

    public static Box<Product> getProductBox() {
        return productBox;
    }

    public static Box<ProductReport> getProductReportBox() {
        return productReportBox;
    }

    public static Box<Rate> getRateBox() {
        return rateBox;
    }

    public static Box<Role> getRoleBox() {
        return roleBox;
    }

    public static Box<Sale> getSaleBox() {
        return saleBox;
    }

    public static Box<SaleProduct> getSaleProductBox() {
        return saleProductBox;
    }

    public static Box<Stock> getStockBox() {
        return stockBox;
    }

    public static Box<StockReport> getStockReportBox() {
        return stockReportBox;
    }

    public static Box<StoreProduct> getStoreProductBox() {
        return storeProductBox;
    }

    public static Box<StoreRate> getStoreRateBox() {
        return storeRateBox;
    }

    public static Box<User> getUserBox() {
        return userBox;
    }

    public static void initialize(Context context) {
        // Using the application context keeps the store from referencing a short-lived Activity or
        // Service passed in as context.
        boxStore = ObjectBoxModel.builder().androidContext(context.getApplicationContext()).build();

        // The Business and Device boxes are requested but not stored, and boxStore is private, so
        // no getter in this class returns them.
        boxStore.boxFor(Business.class);
        // Each boxFor call returns the Box for one entity class of the store built above, so all
        // these fields share that single store.
        userBox = boxStore.boxFor(User.class);
        boxStore.boxFor(Device.class);
        roleBox = boxStore.boxFor(Role.class);
        rateBox = boxStore.boxFor(Rate.class);
        storeRateBox = boxStore.boxFor(StoreRate.class);
        groupBox = boxStore.boxFor(Group.class);
        categoryBox = boxStore.boxFor(Category.class);
        productBox = boxStore.boxFor(Product.class);
        customerBox = boxStore.boxFor(Customer.class);
        stockBox = boxStore.boxFor(Stock.class);
        storeProductBox = boxStore.boxFor(StoreProduct.class);
        saleBox = boxStore.boxFor(Sale.class);
        saleProductBox = boxStore.boxFor(SaleProduct.class);
        methodBox = boxStore.boxFor(Method.class);
        paymentBox = boxStore.boxFor(Payment.class);
        customerLogBox = boxStore.boxFor(CustomerLog.class);
        cashReportBox = boxStore.boxFor(CashReport.class);
        productReportBox = boxStore.boxFor(ProductReport.class);
        stockReportBox = boxStore.boxFor(StockReport.class);
        legalBox = boxStore.boxFor(Legal.class);

    }
}
