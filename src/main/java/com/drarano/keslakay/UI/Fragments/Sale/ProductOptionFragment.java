/*
 * A dialog that sets the price and quantity for one product, then either adds it to the current
 * sale or updates an existing cart row. newInstance packs the product, cart position and starting
 * quantity into the arguments, and onCreate unpacks them along with the name of the sale's current
 * rate. onViewCreated binds the views, fills in the price and quantity and wires the buttons.
 * submitOrder checks the quantity and the minimum price. It then writes the result either to the
 * target CartFragment or to SaleState, and asks SaleActivity to refresh. Any dismissal makes a
 * SaleActivity host hide the system UI again.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import java.util.Locale;

import app.device.BoxProvider;
import app.device.DecimalInputFilter;
import app.device.SaleState;

public class ProductOptionFragment extends DialogFragment implements View.OnClickListener {
    private Product product;
    /**
     * Shown next to the price; stays "HTG" when the rate lookup in onCreate throws.
     */
    private String rateName = "HTG";
    /**
     * -1 means a new product is being added; any higher value makes submitOrder update that cart
     * row through CartFragment.
     */
    private Integer position = -1;
    private Double quantity = 1.0;

    @BindView(R.id.product_detail) TextView productName;
    @BindView(R.id.tv_rate_abbrev) TextView rateAbbrev;
    @BindView(R.id.btn_plus) Button btnPlus;
    @BindView(R.id.btn_minus) Button btnMinus;
    @BindView(R.id.edt_quantity) EditText inputQuantity;
    @BindView(R.id.input_product_price) TextInputEditText inputPrice;
    @BindView(R.id.btn_validate) AppCompatButton btnValidate;
    @BindView(R.id.btn_cancel) AppCompatButton btnCancel;

    // Factory Method

    public static ProductOptionFragment newInstance(Product product, int position, double quantity) {
        ProductOptionFragment fragment = new ProductOptionFragment();
        Bundle args = new Bundle();
        args.putSerializable("PRODUCT", product);
        args.putInt("POSITION", position);
        args.putDouble("QUANTITY", quantity);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is checked on its own, so an absent key keeps the field's default.
        if (getArguments() != null) {
            try {
                if (getArguments().containsKey("PRODUCT"))
                    product = (Product) getArguments().getSerializable("PRODUCT");
                if (getArguments().containsKey("POSITION"))
                    position = getArguments().getInt("POSITION");
                if (getArguments().containsKey("QUANTITY"))
                    quantity = getArguments().getDouble("QUANTITY");

                // The rate lookup runs after the three reads in the same try block, so if it
                // throws, the product, position and quantity already read are kept.
                Rate rate = BoxProvider.getRateBox().get(SaleState.rateId);
                rateName = rate.name;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A window feature can only be requested before the dialog's content is set, which is why
        // this happens before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
        return inflater.inflate(R.layout.fragment_product_option, container,false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any annotated field is used; it assigns them through
        // ProductOptionFragment_ViewBinding.
        ButterKnife.bind(this, view);

        // Both buttons go to onClick, which picks the action by view id.
        btnValidate.setOnClickListener(this::onClick);
        btnCancel.setOnClickListener(this::onClick);

        if (product != null) {
            try {
                rateAbbrev.setText(rateName);
                productName.setText(product.name);

                // The price is prefilled in the sale's currency: storePrice when the sale rate is
                // the store's own rate, convertedPrice otherwise. Locale.CANADA gives a dot
                // separator, for example 12.5 becomes "12.50", which Double.parseDouble in
                // submitOrder can read back.
                if (SaleState.rateId == App.getDevice().store.rateId) {
                    inputPrice.setText(String.format(Locale.CANADA, "%.2f", product.storePrice));
                } else {
                    inputPrice.setText(String.format(Locale.CANADA, "%.2f", product.convertedPrice));
                }

                // String.valueOf on a double always shows a decimal part, for example 1.0 becomes
                // "1.0".
                inputQuantity.setText(String.valueOf(quantity));

            } catch (Exception e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Product null", Toast.LENGTH_SHORT).show();
        }

        // The price can only be edited when the store's minPrice flag is true; otherwise
        // submitOrder reads back the prefilled price.
        if  (App.getDevice().store.minPrice) {
            inputPrice.setEnabled(true);
        } else {
            inputPrice.setEnabled(false);
        }

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Reads the current text rather than the quantity field, so hand-typed values
                    // are used; for example "2.5" becomes "1.5". Text that does not parse leaves
                    // the field unchanged.
                    double quantity = Double.parseDouble(inputQuantity.getText().toString());
                    --quantity;
                    inputQuantity.setText(String.valueOf(quantity));
                } catch (Exception e) {}
            }
        });

        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same as minus but adds one, for example "2.5" becomes "3.5".
                    double quantity = Double.parseDouble(inputQuantity.getText().toString());
                    ++quantity;
                    inputQuantity.setText(String.valueOf(quantity));
                } catch (Exception e) {}
            }
        });

        // Decimal Formatter for Input Quantity

        DecimalInputFilter decimalInputFilter = new DecimalInputFilter();
        decimalInputFilter.setDecimalPlaces(3);
        // The filter, set to 3 decimal places, replaces the field's default key listener.
        inputQuantity.setKeyListener(decimalInputFilter);

    }

    @Override
    public void onClick(View view) {
        // Ids other than validate and cancel are ignored.
        switch (view.getId()) {
            case R.id.btn_validate:
                submitOrder();
                break;
            case R.id.btn_cancel:
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for cancel, for a successful submit and for any other dismissal; hosts that are not
        // a SaleActivity are skipped.
        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
        }
    }

    public void submitOrder() {
        try {
            // An empty or non-numeric field makes parseDouble throw, and the catch at the end
            // shows the exception message with code 0.
            Double price = Double.parseDouble(inputPrice.getText().toString());
            Double quantity = Double.parseDouble(inputQuantity.getText().toString());

            // The boxed quantity is unboxed for this comparison, so "0", "0.0" and "0.000" are all
            // rejected.
            if (quantity == 0.0) {
                ((SaleActivity) getActivity()).showMessage("Quantité non valide", 1);
                return;
            }

            // The minimum is checked in the same currency that was prefilled. For example, with
            // minPrice 100 a price of 95 shows the message and the dialog stays open.
            if (SaleState.rateId == App.getDevice().store.rateId) {
                if (price < product.minPrice) {
                    ((SaleActivity) getActivity()).showMessage("Vous ne pouvez vendre a ce prix !", 1);
                    return;
                }
            } else {
                if (price < product.convertedMinPrice) {
                    ((SaleActivity) getActivity()).showMessage("Vous ne pouvez vendre a ce prix !", 1);
                    return;
                }
            }

            // A cart row is updated only when a CartFragment is the target and a position was
            // given; otherwise the product is added as a new sale line.
            if (getTargetFragment() instanceof CartFragment && position > -1) {
                ((CartFragment) getTargetFragment()).updateItemPriceAndQuantity(price, quantity, position);
            } else {
                // The entered price is written onto the product object from the arguments before
                // it is handed to SaleState.
                product.storePrice = price;
                SaleState.addSaleProduct(product, quantity);
            }


            ((SaleActivity) getActivity()).scheduleCartRefresh();
            ((SaleActivity) getActivity()).refreshFabCartLayout();

            // Dismissal comes only after success; every early return leaves the dialog open so the
            // input can be corrected.
            getDialog().dismiss();
        } catch (Exception e) {
            ((SaleActivity) getActivity()).showMessage(e.getMessage(), 0);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The dialog's window exists by now, so its animation style can be set on the window
        // attributes.
        super.onActivityCreated(savedInstanceState);
        // Using Custom Animation
        getDialog().getWindow().getAttributes().windowAnimations = R.style.ProductOptionAnimation;
    }
}
