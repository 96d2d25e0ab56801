/*
 * Binds the product-setting row holder's two view fields from its item layout, and clears them
 * again on unbind. The constructor looks each id up under the source view and assigns it to the
 * holder. unbind may run only once: a second call finds target already null and throws.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.keslakay.R;

public class ProductSettingAdapter$ProductSettingViewHolder_ViewBinding implements Unbinder {
    private ProductSettingAdapter.ProductSettingViewHolder target;

    public ProductSettingAdapter$ProductSettingViewHolder_ViewBinding(
            ProductSettingAdapter.ProductSettingViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.productname = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'productname'", TextView.class);
        target.btnEditProduct = Utils.findRequiredViewAsType(source, R.id.btn_edit_product, "field 'btnEditProduct'", ImageButton.class);
    }

    @Override
    public void unbind() {
        ProductSettingAdapter.ProductSettingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productname = null;
        target.btnEditProduct = null;
    }
}
