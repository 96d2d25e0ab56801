/*
 * Shows the current sale's cart as a swipeable list over the shared SaleState.saleProducts list,
 * and lets the user edit, remove or clear items or move on to checkout or back to the catalog. The
 * fragment must be hosted by SaleActivity, because most handlers cast getActivity() to it. After
 * each change they recalculate totals through SaleState where needed and call scheduleCartRefresh.
 * onViewCreated binds the views and creates the adapter that onResume relies on. Long clicks open
 * a NumericPad and plain clicks a ProductOptionFragment, both with this fragment as target, and
 * updateItemPriceAndQuantity and updateItemQuantity write edited values back by list index.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.device.BoxProvider;
import app.device.DividerItemDecoration;
import app.device.SaleState;
import app.device.SwipeCallback;

import com.drarano.keslakay.App;
import com.drarano.keslakay.R;
import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.ItemAdapter;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class CartFragment extends Fragment implements ItemAdapter.OnItemClickListener, ItemAdapter.OnItemLongClickListener, SwipeCallback.SwipeListener {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Null until onViewCreated creates it; onResume runs after that in the lifecycle, so its
     * notifyDataSetChanged call has an adapter.
     */
    public ItemAdapter adapter;

    /**
     * Set by ButterKnife.bind in onViewCreated through CartFragment_ViewBinding, which uses
     * optional lookups, so it stays null if the layout lacks this id.
     */
    @BindView(R.id.recycler_cart_items)
    RecyclerView recyclerCartItems;
    @BindView(R.id.tv_checkout)
    TextView tvCheckout;
    @BindView(R.id.tv_clear_cart)
    TextView tvClearCart;
    @BindView(R.id.btn_go_to_checkout)
    AppCompatButton btnCheckout;
    @BindView(R.id.btn_back_to_catalog)
    AppCompatButton btnCatalog;

    public CartFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both values are read and discarded, so arguments passed to this fragment have no
            // effect.
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row so the list matches the shared SaleState.saleProducts contents when
        // the fragment comes back.
        adapter.notifyDataSetChanged();
        if(getActivity() instanceof SaleActivity){
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
            ((SaleActivity) getActivity()).scheduleCartRefresh();
            ((SaleActivity) getActivity()).setSearchHint("");
            // Keeps navigation item 0 selected while the cart is shown; other items are unchecked
            // only when item 0 is not already checked.
            if(!((SaleActivity) getActivity()).isMenuItemChecked(0)){
                ((SaleActivity) getActivity()).uncheckNavigationItems();
                ((SaleActivity) getActivity()).setMenuItemChecked(0);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onItemLongClick(View itemView, final SaleProduct item, final int index) {

        final NumericPad numericPad;
        try {
            // Opens the pad in "CHANGE_QTY" mode for the long-pressed item and its index; request
            // code 205 tags this dialog for the target fragment, and any failure is logged without
            // showing a dialog.
            numericPad = NumericPad.newInstance("CHANGE_QTY", null, item, index);
            numericPad.setTargetFragment(CartFragment.this, 205);
            numericPad.setCancelable(false);
            numericPad.show(getParentFragmentManager(), "NUMERIC_PAD");
        } catch (Exception ex) {
            CustomerLog.logException(ex);
            ex.printStackTrace();
        }

    }

    /**
     * Overwrites price and quantity of the item at index and sets total to quantity × price (for
     * example 3 × 2.50 = 7.50). It then redraws only that row and recalculates sale totals with
     * the store rate and a factor of 1.00. An index outside the list makes get throw, and unlike
     * updateItemQuantity nothing here catches it.
     */
    public void updateItemPriceAndQuantity(Double price, Double quantity, int index){

        SaleProduct item = SaleState.saleProducts.get(index);
        item.price = price;
        item.quantity = quantity;
        item.total = item.quantity * item.price;
        // The item was already changed in place; set keeps it in the same slot.
        SaleState.saleProducts.set(index, item);
        adapter.notifyItemChanged(index);
        // Must run after the item's total is updated so the sale totals include the new line
        // amount.
        SaleState.recalculateTotals(App.getDevice().store.rateId, 1.00);
        ((SaleActivity) getActivity()).scheduleCartRefresh();

    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        ButterKnife.bind(this, v);

        // The adapter is given the shared list itself, and handlers below index
        // SaleState.saleProducts by adapter position, so both must keep the same order.
        adapter = new ItemAdapter(getActivity(), SaleState.saleProducts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerCartItems.setLayoutManager(layoutManager);
        recyclerCartItems.addItemDecoration(new DividerItemDecoration(getActivity()));
        recyclerCartItems.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.notifyDataSetChanged();

        // Allows only left swipes and no drag directions; a swiped row is reported to onSwiped.
        SwipeCallback swipeCallback = new SwipeCallback(0, ItemTouchHelper.LEFT, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerCartItems);

        // Both the total text and the checkout button open a new CheckoutFragment.
        tvCheckout.setOnClickListener(v1 -> openCheckoutFromTotal(v1));

        btnCheckout.setOnClickListener(v1 -> openCheckoutFromButton(v1));

        btnCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SaleActivity) getActivity()).showFragment(((SaleActivity) getActivity()).getSaleFragment(), "SALE");

            }
        });

        tvClearCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the cart through the adapter, then slides back to the sale screen.
                CartFragment.this.adapter.clear();
                ((SaleActivity) getActivity()).scheduleCartRefresh();
                ((SaleActivity) getActivity()).showFragmentSlide(((SaleActivity) getActivity()).getSaleFragment(), "SALE");
            }
        });

        ((SaleActivity) getActivity()).setBackTarget(((SaleActivity) getActivity()).getSaleFragment(), "SALE");

    }

    private void openCheckoutFromTotal(View view){
        ((SaleActivity) getActivity()).showFragment(new CheckoutFragment(), "CHECKOUT");
    }

    private void openCheckoutFromButton(View view){
        ((SaleActivity) getActivity()).showFragment(new CheckoutFragment(), "CHECKOUT");
    }

    /**
     * Changes only the quantity of the given item and recomputes its total (for example 4 × 1.25 =
     * 5.0). Any exception, such as a bad index or a host that is not a SaleActivity, is logged and
     * swallowed. The item may then be left changed while the row or the totals are not updated.
     */
    public void updateItemQuantity(final SaleProduct item, Double quantity, final int index) {
        try {
            item.quantity = quantity;
            item.total = item.quantity * item.price;
            SaleState.saleProducts.set(index, item);
            adapter.notifyItemChanged(index);
            SaleState.recalculateTotals(App.getDevice().store.rateId, 1.00);
            ((SaleActivity) getActivity()).scheduleCartRefresh();

        }
        catch (Exception ex){
            CustomerLog.logException(ex);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Verifica si el ViewHolder es del tipo ItemViewHolder
        if (viewHolder instanceof ItemAdapter.ItemViewHolder) {
            String name = SaleState.saleProducts.get(position).productName;

            // Removes the row at the position reported by the swipe callback through the adapter,
            // then asks the activity to refresh the cart.
            adapter.removeItem(position);
            ((SaleActivity) getActivity()).scheduleCartRefresh();
        }
    }

    @Override
    public void onItemClick(View itemView, final SaleProduct item, final int index) {

        try {

            // Loads the product from the product box by the item's id narrowed to int, then opens
            // the options dialog with the cart index and current quantity; request code 210 tags
            // it for this fragment.
            Product product = BoxProvider.getProductBox().get(item.productId.intValue());
            ProductOptionFragment productOptionFragment = ProductOptionFragment.newInstance(
                    product, index, item.quantity);
            productOptionFragment.setTargetFragment(CartFragment.this, 210);
            productOptionFragment.setCancelable(false);
            productOptionFragment.show(getParentFragmentManager(), "CART_OPTIONS");
        }
        catch (Exception ex) {
            // A missing product or other failure is shown to the user through the activity's
            // message display.
            ex.printStackTrace();
            ((SaleActivity) getActivity()).showMessage(ex.getMessage(), 0);
        }
    }

}
