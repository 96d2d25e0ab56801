/*
 * Shows a dialog for creating or editing a product. It loads groups, categories and rates from
 * local boxes into three dropdowns, fills the inputs from a passed Product when one is given, and
 * on validation writes the parsed values back onto that Product. It then stores the product,
 * starts an async sync and returns control to the target fragment. The rate is fixed to the device
 * store's rate and locked, and every edit of cost, price or minimum price recomputes three
 * conversion hints into another rate. Camera and gallery results go to the host activity rather
 * than to this fragment, and validation messages go through a cast to SaleActivity.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Category;
import com.drarano.keslakay.Models.Group;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.RateEntityInfo;
import com.drarano.keslakay.Models.StoreRate;
import com.drarano.keslakay.Models.StoreRateInfo;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import app.device.BoxProvider;

import androidx.appcompat.app.AlertDialog;

import preferences.AppPreferences;

import com.annimon.stream.Stream;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProductCRUDFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.input_product_name)
    TextInputEditText inputProductname;
    @BindView(R.id.input_product_cost)
    TextInputEditText inputProductCost;
    @BindView(R.id.input_product_price)
    TextInputEditText inputProductPrice;
    @BindView(R.id.input_product_min_price)
    TextInputEditText inputProductMinPrice;
    @BindView(R.id.input_product_barcode)
    EditText inputProductBarcode;
    @BindView(R.id.product_crud_detail)
    TextView infoCrud;
    @BindView(R.id.group_list)
    AutoCompleteTextView groupList;
    @BindView(R.id.category_list)
    AutoCompleteTextView categoryList;
    @BindView(R.id.rate_list)
    AutoCompleteTextView rateList;
    @BindView(R.id.btn_validate_crud)
    AppCompatButton btnValidateCrud;
    @BindView(R.id.btn_cancel_crud)
    AppCompatButton btnCancelCrud;
    @BindView(R.id.iv_product_image)
    ImageView ivProductImage;
    @BindView(R.id.tv_cost_conversion)
    TextView tvCostConversion;
    @BindView(R.id.tv_price_conversion)
    TextView tvPriceConversion;
    @BindView(R.id.tv_min_price_conversion)
    TextView tvMinPriceConversion;

    /**
     * Null means a new product is being created; set from the arguments in onCreate, and replaced
     * by a fresh Product in saveProduct when still null.
     */
    private Product product = null;
    /**
     * Position handed in by the caller; stays -1 when there are no arguments or the read fails,
     * and is only compared against -1 in saveProduct.
     */
    private Integer position = -1;
    /**
     * Entity lists and their name lists are filled in the same order in onViewCreated, and the
     * item-click handlers use the clicked position to index the entity list, relying on that
     * shared order.
     */
    private List<Category> categories = new ArrayList<>();
    private List<Rate> rates = new ArrayList<>();
    private List<Group> groups = new ArrayList<>();
    private List<String> categoryNames = new ArrayList<>();
    private List<String> rateNames = new ArrayList<>();
    private List<String> groupNames = new ArrayList<>();
    private ArrayAdapter<String> categoryAdapter;
    private ArrayAdapter<String> rateAdapter;
    private ArrayAdapter<String> groupAdapter;
    /**
     * Current selections; filled from the edited product, from the store's rate or from dropdown
     * clicks, and read by saveProduct and updatePriceConversions.
     */
    Group selectedGroup;
    Category selectedCategory;
    Rate selectedRate;
    /**
     * Passed to the sync call in saveProduct; set in onViewCreated from whether a product argument
     * was given.
     */
    boolean isNewProduct = false;
    /**
     * Built once, when the fragment is constructed, as the current time in milliseconds plus .jpg,
     * so every camera launch from one dialog instance targets the same file name.
     */
    public String imageFileName = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".jpg";


    /**
     * Product may be null for a new one; both values go into arguments so they survive the system
     * recreating the fragment.
     */
    public static ProductCRUDFragment newInstance(Product product, int position) {
        ProductCRUDFragment productCRUDFragment = new ProductCRUDFragment();
        Bundle b = new Bundle();
        b.putSerializable("product", product);
        b.putInt("position", position);
        productCRUDFragment.setArguments(b);
        return productCRUDFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each read has its own try so a bad product value does not stop the position read; a
        // failed product read leaves product null, and the dialog then opens as a new product.
        if (getArguments() != null) {
            try {
                this.product = (Product) getArguments().getSerializable("product");
            } catch (Exception e) {
            }
            try {
                this.position = getArguments().getInt("position");
            } catch (Exception e) {
                this.position = -1;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed and the window made transparent on the already existing dialog
        // before the layout is inflated into it.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
        return inflater.inflate(R.layout.fragment_product_crud, container, false);
    }

    public void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target file is kept on the App singleton, where it outlives this call; the capture
        // result goes to the activity, not to this fragment.
        App.getInstance().setImageFile(getImageFile(imageFileName));

        // FileProvider wraps the file in a content URI the camera app may write to; the authority
        // string has to match a provider declared in the manifest, or getUriForFile throws.
        Uri fileProvider = FileProvider.getUriForFile(getActivity(), "com.drarano.keslakay", App.getInstance().getImageFile());
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider);
        // When no app can handle the capture nothing is launched, though the image file was
        // already recorded on App.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivityForResult(takePictureIntent, 1034);
        }
    }


    public File getImageFile(String name) {
        // The folder sits under the app-specific external pictures directory; a failed mkdirs is
        // only logged, and the File is returned anyway, so writing to it can fail later.
        File mediaStorageDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "KESLAKAY");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("KESLAKAY", "failed to create directory");
            }
        }
        // Return the file target for the photo based on filename
        return new File(mediaStorageDir.getPath() + File.separator + name);
    }


    @Override
    public void onClick(View v) {
        // Routes the two buttons registered in onViewCreated; any other view id does nothing.
        switch (v.getId()) {
            case R.id.btn_validate_crud:
                saveProduct();
                break;
            case R.id.btn_cancel_crud:
                this.getDialog().dismiss();
                break;
        }
    }

    public void populateFields() {
        // Each field is set inside its own try, so a failure on one field only skips that field.
        try {
            this.inputProductname.setText(this.product.name);
        } catch (Exception e) {
        }
        try {
            this.inputProductBarcode.setText(this.product.barcode);
        } catch (Exception e) {
        }
        try {
            // Group and category are found by comparing ids with the product's groupId and
            // categoryId: API 24 and up use java.util.stream, older devices the annimon Stream
            // backport with the same test. No match leaves the selection null. A null id makes
            // intValue throw, and the outer catch then skips every remaining step below, including
            // the price fields.
            this.infoCrud.setText("Edition de produit/service");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                selectedGroup = this.groups.stream().filter(this::isGroupOfProduct).findAny().orElse(null);
                selectedCategory = this.categories.stream().filter(this::isCategoryOfProduct).findAny().orElse(null);
            } else {
                selectedGroup = Stream.of(groups)
                        .filter(this::isGroupOfProductLegacy)
                        .findFirstOrElse(null);
                selectedCategory = Stream.of(categories)
                        .filter(this::isCategoryOfProductLegacy)
                        .findFirstOrElse(null);
            }
            if (selectedRate != null) {
                try {
                    StoreRate storeRate = BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, this.selectedRate.id).build().findFirst();
                    Double rate = storeRate.salesRate;
                } catch (Exception e) {
                }
            }
            try {
                // String.valueOf gives Java's default number text, so a cost of 1500 shows as
                // 1500.0.
                this.inputProductCost.setText(String.valueOf(this.product.cost));
            } catch (Exception e) {
            }
            try {
                this.inputProductPrice.setText(String.valueOf(this.product.defaultPrice));
            } catch (Exception e) {
            }
            try {
                this.inputProductMinPrice.setText(String.valueOf(this.product.defaultMinPrice));
            } catch (Exception e) {
            }
            try {
                if (this.selectedCategory != null) {
                    Log.d("SELECTED_CAT", "I: " + this.categories.indexOf(selectedCategory));
                    // Passing false sets the text without filtering, so the dropdown does not pop
                    // open while the form is filled.
                    this.categoryList.setText(this.selectedCategory.name, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (this.selectedRate != null) {
                    Log.d("SELECTED_RATE", "I: " + this.rates.indexOf(selectedRate));
                    this.rateList.setText(this.selectedRate.name, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (this.selectedGroup != null) {
                    Log.d("SELECTED_GROUP", "I: " + this.groups.indexOf(selectedGroup));
                    this.groupList.setText(this.selectedGroup.name, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // An image is loaded only when the product has a non-empty imageUrl, which is
                // appended to a fixed server base before Glide fetches it into the image view.
                if (!TextUtils.isEmpty(this.product.imageUrl)) {
                    Glide.with(getActivity()).load("https://api.store.example/" + this.product.imageUrl).into(this.ivProductImage);
                }
            } catch (Exception e) {
            }
            // Runs after the inputs are filled, so the hints reflect the loaded values.
            updatePriceConversions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares int values, so ids with the same number match even when they are distinct objects;
     * a null id on either side throws.
     */
    private boolean isCategoryOfProduct(Category category) {
        return category.id.intValue() == this.product.categoryId.intValue();
    }

    private boolean isGroupOfProduct(Group group) {
        return group.id.intValue() == this.product.groupId.intValue();
    }

    /**
     * Same tests as the two predicates above, used by the pre-API-24 branch.
     */
    private boolean isCategoryOfProductLegacy(Category category) {
        return category.id.intValue() == this.product.categoryId.intValue();
    }

    private boolean isGroupOfProductLegacy(Group group) {
        return group.id.intValue() == this.product.groupId.intValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: every bound view field stays null until ButterKnife fills it here.
        ButterKnife.bind(this, view);
        this.btnCancelCrud.setOnClickListener(this);
        this.btnValidateCrud.setOnClickListener(this);
        // Groups, categories and rates are all read from the local boxes each time the view is
        // created.
        this.categories = BoxProvider.getCategoryBox().getAll();
        this.rates = BoxProvider.getRateBox().getAll();
        this.groups = BoxProvider.getGroupBox().getAll();
        for (Category category : this.categories) {
            this.categoryNames.add(category.name);
        }
        for (Rate rate : this.rates) {
            this.rateNames.add(rate.name);
        }
        for (Group group : this.groups) {
            this.groupNames.add(group.name);
        }
        // The three adapters share the dropdown row layout and are backed directly by the name
        // lists.
        this.categoryAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown, this.categoryNames);
        this.groupAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown, this.groupNames);
        this.rateAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown, this.rateNames);
        this.groupList.setAdapter(this.groupAdapter);
        this.categoryList.setAdapter(this.categoryAdapter);
        this.rateList.setAdapter(this.rateAdapter);

        try {
            // The rate comes from the device store's rateId. If any link in that chain is missing,
            // the exception is swallowed and selectedRate stays null, which later stops saving
            // with the currency message.
            this.selectedRate = BoxProvider.getRateBox().get(App.getDevice().store.rateId.intValue());
        } catch (Exception e) {
        }
        this.groupList.setOnItemClickListener((parent, view1, position, id) -> onGroupItemSelected(parent, view1, position, id));
        this.categoryList.setOnItemClickListener((parent, view1, position, id) -> onCategoryItemSelected(parent, view1, position, id));
        this.rateList.setOnItemClickListener((parent, view1, position, id) -> onRateItemSelected(parent, view1, position, id));
        // Passing true here allows filtering; the field is then disabled and made unfocusable, so
        // the store's rate is shown but cannot be changed from this dialog.
        if (this.selectedRate != null)
            this.rateList.setText(this.selectedRate.name, true);
        this.rateList.setEnabled(false);
        this.rateList.setFocusable(false);

        // populateFields must come after the lists and selectedRate are loaded, since it matches
        // the product against those lists and computes conversions with that rate.
        if (product != null) {
            this.isNewProduct = false;
            populateFields();
        } else {
            this.isNewProduct = true;
            this.infoCrud.setText("Ajouter un produit/service");
        }
        this.ivProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicker();
            }
        });

        // Each of the three watchers recomputes all three hints on every text change, not just the
        // hint for its own field.
        this.inputProductCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePriceConversions();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        this.inputProductPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePriceConversions();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        this.inputProductMinPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePriceConversions();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // When the store does not allow a separate minimum price the field is locked; saveProduct
        // then copies the price into it before parsing.
        if (!App.getDevice().store.minPrice) {
            this.inputProductMinPrice.setEnabled(false);
            this.inputProductMinPrice.setFocusable(false);
        }
    }


    /**
     * Camera goes through openCamera; gallery launches a pick intent on the activity, so that
     * result also lands in the activity under its own request code; the negative button only
     * closes the chooser.
     */
    public void showImagePicker() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Photo de produit");
        alert.setPositiveButton("Camera", this::onCameraOptionClick);
        alert.setNegativeButton("Annuler", ProductCRUDFragment::dismissDialog);
        alert.setNeutralButton("Galerie", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                getActivity().startActivityForResult(intent, 1035);
                dialog.dismiss();
            }
        });
        alert.create().show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Closes the chooser after the camera intent has been started, or skipped when no app handles
     * it.
     */
    private void onCameraOptionClick(DialogInterface dialog, int which) {
        openCamera();
        dialog.dismiss();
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here, once the dialog window exists, so the ProductOptionAnimation style drives the
        // dialog's window animations.
        this.getDialog().getWindow().getAttributes().windowAnimations = R.style.ProductOptionAnimation;
    }

    public ImageView getProductImageView() {
        return this.ivProductImage;
    }

    /**
     * Validation runs in order: non-empty name, price and cost text, a selected rate, then a
     * category. Each failure shows a message and returns without saving. The host must be a
     * SaleActivity, or the cast throws.
     */
    public void saveProduct() {
        if (TextUtils.isEmpty(this.inputProductname.getText().toString())) {
            ((SaleActivity) getActivity()).showMessage("Champs nom invalide", 0);
            return;
        } else {
            if (TextUtils.isEmpty(this.inputProductPrice.getText().toString())) {
                ((SaleActivity) getActivity()).showMessage("Champs prix non valide", 0);
                return;
            } else {
                if (TextUtils.isEmpty(this.inputProductCost.getText().toString())) {
                    ((SaleActivity) getActivity()).showMessage("Champs cout non valide", 0);
                    return;
                } else {
                    if (selectedRate == null) {
                        ((SaleActivity) getActivity()).showMessage("Devise non valide", 0);
                        return;
                    }
                    // The saved group is the one picked in the dropdown or the edited product's;
                    // with neither, the first group in the list, if there is one.
                    if (selectedGroup == null && !groups.isEmpty())
                        selectedGroup = groups.get(0);
                    // Unlike the group, a missing category is never defaulted.
                    if (selectedCategory == null) {
                        ((SaleActivity) getActivity()).showMessage("Category non valide", 0);
                        return;
                    } else {
                        if (this.selectedRate != null) {
                            try {
                                StoreRate storeRate = BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, this.selectedRate.id).build().findFirst();
                                Double rate = storeRate.salesRate;
                            } catch (Exception e) {
                            }
                        }
                        // A new product is created only here, owned by the current user, with id 0
                        // and sync set to false.
                        if (this.product == null) {
                            this.product = new Product();
                            this.product.userId = App.getCurrentUser().id.intValue();
                            this.product.id = 0L;
                            this.product.sync = false;
                        }
                        try {
                            // From here values are written onto product as they are parsed, so a
                            // later early return leaves the earlier fields already changed on that
                            // object.
                            this.product.name = this.inputProductname.getText().toString();
                        } catch (Exception e) {
                            ((SaleActivity) getActivity()).showMessage("Champs nom invalide", 0);
                            return;
                        }
                        try {
                            // storePrice and price both take the price field; text that
                            // Double.parseDouble rejects, such as 12,5, stops the save with the
                            // price message.
                            this.product.storePrice = Double.parseDouble(this.inputProductPrice.getText().toString());
                            this.product.price = this.product.storePrice;
                        } catch (Exception e) {
                            ((SaleActivity) getActivity()).showMessage("Champs prix invalide", 0);
                            return;
                        }
                        try {
                            // With separate minimum prices turned off, the minimum field is
                            // overwritten with the price text, so minPrice equals storePrice: a
                            // price of 150 makes the minimum 150, and the check further down
                            // passes.
                            if (!App.getDevice().store.minPrice) {
                                this.inputProductMinPrice.setText(this.inputProductPrice.getText().toString());
                            }
                            this.product.minPrice = Double.parseDouble(this.inputProductMinPrice.getText().toString());
                        } catch (Exception e) {
                            ((SaleActivity) getActivity()).showMessage("Champs prixminimum invalide", 0);
                            return;
                        }
                        try {
                            this.product.cost = Double.parseDouble(this.inputProductCost.getText().toString());
                        } catch (Exception e) {
                            ((SaleActivity) getActivity()).showMessage("Champs cout invalide", 0);
                            return;
                        }
                        try {
                            // selectedGroup can still be null here when there are no groups; the
                            // resulting exception is caught and reported as an invalid group.
                            this.product.groupId = selectedGroup.id.intValue();
                        } catch (Exception e) {
                            ((SaleActivity) getActivity()).showMessage("Groupe non valide", 0);
                            return;
                        }
                        try {
                            this.product.categoryId = selectedCategory.id.intValue();
                        } catch (Exception e) {
                            ((SaleActivity) getActivity()).showMessage("Category non valide", 0);
                            return;
                        }
                        try {
                            this.product.rateId = selectedRate.id.intValue();
                        } catch (Exception e) {
                            ((SaleActivity) getActivity()).showMessage("Devise non valide", 0);
                            return;
                        }
                        try {
                            // An empty barcode field leaves the existing barcode untouched, so
                            // clearing it while editing does not remove it.
                            if (!TextUtils.isEmpty(this.inputProductBarcode.getText().toString())) {
                                this.product.barcode = this.inputProductBarcode.getText().toString();
                            }
                        } catch (Exception e) {
                        }
                        try {
                            // Rejects a minimum above the selling price: minimum 200 with price
                            // 150 stops here, minimum 150 with price 150 passes.
                            if (this.product.minPrice > this.product.storePrice) {
                                ((SaleActivity) getActivity()).showMessage("Le prix minimum ne peut pas etre supérieur au prix de vente normal", 0);
                                return;
                            }
                        } catch (Exception elx) {
                            ((SaleActivity) getActivity()).showMessage("Prix non valide", 0);
                            return;
                        }
                        // Stored locally first, then an async sync is started with isNewProduct,
                        // and the STORE_CHANGE preference is set to true.
                        BoxProvider.getProductBox().put(this.product);
                        ((SaleActivity) getActivity()).showMessage(getString(R.string.save_in_progress), 3);
                        App.getInstance().syncProductAsync(this.product, isNewProduct);
                        AppPreferences.getInstance().putBoolean("STORE_CHANGE", true);
                        // Only a ProductFragment target is asked to schedule the return to sale;
                        // any failure there is printed and the dialog still closes.
                        if (getTargetFragment() instanceof ProductFragment) {
                            try {
                                if (this.position > -1) {
                                    ((ProductFragment) getTargetFragment()).scheduleReturnToSale();
                                } else {
                                    ((ProductFragment) getTargetFragment()).scheduleReturnToSale();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        this.getDialog().dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a SaleActivity host hides the system UI after the dialog closes, whether it was
        // saved or cancelled.
        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
        }
    }

    /**
     * Fills the three hint views with each entered amount converted into another rate, formatted
     * to five decimals. When the selected rate's id is 1, the amount is divided by the salesRate
     * of the first StoreRate whose rateId differs; otherwise it is multiplied by the selected
     * rate's own StoreRate salesRate. The label is the name of the first Rate whose id differs
     * from the selected one.
     */
    public void updatePriceConversions() {
        // Any exception, such as no selected rate, no other Rate or StoreRate, or text like a lone
        // dot, is swallowed, so the hints can be left as they were or only partly updated.
        try {
            // For an amount of 100 and a salesRate of 50, this branch shows ≈ 2.00000 followed by
            // the rate name, while the other branch shows ≈ 5000.00000.
            if (this.selectedRate.id == 1) {
                String rateName = BoxProvider.getRateBox().query().notEqual(RateEntityInfo.idProperty, this.selectedRate.id).build().findFirst().name;
                StoreRate storeRate = BoxProvider.getStoreRateBox().query().notEqual(StoreRateInfo.rateIdProperty, this.selectedRate.id).build().findFirst();
                Double rate = storeRate.salesRate;
                // An empty field clears its hint rather than showing zero.
                if (!TextUtils.isEmpty(this.inputProductCost.getText().toString())) {
                    this.tvCostConversion.setText("≈ " + new DecimalFormat("0.00000").format(Double.parseDouble(this.inputProductCost.getText().toString()) / rate) + " " + rateName);
                } else {
                    this.tvCostConversion.setText("");
                }
                if (!TextUtils.isEmpty(this.inputProductPrice.getText().toString())) {
                    this.tvPriceConversion.setText("≈ " + new DecimalFormat("0.00000").format(Double.parseDouble(this.inputProductPrice.getText().toString()) / rate) + " " + rateName);
                } else {
                    this.tvPriceConversion.setText("");
                }
                if (!TextUtils.isEmpty(this.inputProductMinPrice.getText().toString())) {
                    this.tvMinPriceConversion.setText("≈ " + new DecimalFormat("0.00000").format(Double.parseDouble(this.inputProductMinPrice.getText().toString()) / rate) + " " + rateName);
                } else {
                    this.tvMinPriceConversion.setText("");
                }
            } else {
                StoreRate storeRate = BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, this.selectedRate.id).build().findFirst();
                Double rate = storeRate.salesRate;
                String rateName = BoxProvider.getRateBox().query().notEqual(RateEntityInfo.idProperty, this.selectedRate.id).build().findFirst().name;
                if (!TextUtils.isEmpty(this.inputProductCost.getText().toString())) {
                    this.tvCostConversion.setText("≈ " + new DecimalFormat("0.00000").format(Double.parseDouble(this.inputProductCost.getText().toString()) * rate) + " " + rateName);
                } else {
                    this.tvCostConversion.setText("");
                }
                if (!TextUtils.isEmpty(this.inputProductPrice.getText().toString())) {
                    this.tvPriceConversion.setText("≈ " + new DecimalFormat("0.00000").format(Double.parseDouble(this.inputProductPrice.getText().toString()) * rate) + " " + rateName);
                } else {
                    this.tvPriceConversion.setText("");
                }
                if (!TextUtils.isEmpty(this.inputProductMinPrice.getText().toString())) {
                    this.tvMinPriceConversion.setText("≈ " + new DecimalFormat("0.00000").format(Double.parseDouble(this.inputProductMinPrice.getText().toString()) * rate) + " " + rateName);
                } else {
                    this.tvMinPriceConversion.setText("");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * An out-of-range position is swallowed and keeps the previous selection.
     */
    private void onGroupItemSelected(AdapterView parent, View view, int position, long id) {
        try {
            selectedGroup = this.groups.get(position);
        } catch (Exception e) {
        }
    }

    private void onCategoryItemSelected(AdapterView parent, View view, int position, long id) {
        try {
            selectedCategory = this.categories.get(position);
        } catch (Exception e) {
        }
    }

    private void onRateItemSelected(AdapterView parent, View view, int position, long id) {
        try {
            selectedRate = this.rates.get(position);
            // update conversion hints immediately
            updatePriceConversions();
        } catch (Exception e) {
        }
    }
}
