package interfaces;

import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.SaleProduct;

/**
 * Receives an amount entered for the sale (NumericPad): the mode says what the amount is for.
 */
public interface SaleActionListener {
    void onSaleAction(String mode, Double amount, Product product, SaleProduct saleProduct, Integer position);
}
