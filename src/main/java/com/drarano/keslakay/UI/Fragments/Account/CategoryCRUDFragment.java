/*
 * Dialog for adding a category or renaming one. newInstance packs a category and its list position
 * into the arguments, and onCreate unpacks them. onViewCreated then picks edit mode (form filled
 * from the category) or add mode (no category, add header shown). Validate runs saveCategory,
 * which stores the category in the box and starts an async sync told whether it is new. It then
 * sets the STORE_CHANGE preference and asks the target CategoryFragment to redraw one row or
 * reload the list before dismissing. Cancel only dismisses, and every dismissal asks a
 * SaleActivity host to hide the system UI after a delay.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Category;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import preferences.AppPreferences;

import app.device.BoxProvider;

public class CategoryCRUDFragment extends DialogFragment implements View.OnClickListener {


    @BindView(R.id.input_category_name)
    TextInputEditText inputCategoryName;
    @BindView(R.id.btn_validate_crud)
    AppCompatButton btnValidateCrud;
    @BindView(R.id.btn_cancel_crud)
    AppCompatButton btnCancelCrud;
    @BindView(R.id.category_crud_detail)
    TextView infoCrud;

    /**
     * Null in add mode until saveCategory creates a new Category on the first valid save.
     */
    private Category category = null;

    /**
     * -1 means no list row is known, so after a save the target reloads its whole list instead of
     * redrawing one row.
     */
    private Integer position = -1;

    /**
     * Set by onViewCreated or populateForm and passed to syncCategoryAsync so the sync can tell a
     * new category from an edited one.
     */
    boolean isAdding = false;

    /**
     * Used for editing only; the add path builds the dialog with the no-arg constructor, so there
     * are no arguments and the fields keep their defaults of null and -1.
     */
    public static CategoryCRUDFragment newInstance(Category category, int pos) {
        CategoryCRUDFragment fragment = new CategoryCRUDFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        args.putInt("position", pos);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the dialog was built without newInstance; category then stays
        // null and position stays -1.
        if (getArguments() != null) {
            try {
                category = (Category) getArguments().getSerializable("category");
            } catch (Exception e) {
                category = null;
            }

            try {
                position = getArguments().getInt("position");
            } catch (Exception e) {
                position = -1;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Drops the title bar and makes the window background transparent, so only the inflated
        // layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_category_crud, container, false);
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
        ButterKnife.bind(this, view);

        btnCancelCrud.setOnClickListener((this::onClick));
        btnValidateCrud.setOnClickListener((this::onClick));
        // Whether a category came in the arguments is the only thing that decides edit mode versus
        // add mode.
        if (category != null) {
            populateForm();
        } else {
            isAdding = true;
            infoCrud.setText("Ajouter une categorie");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_validate_crud:
                saveCategory();
                break;
            case R.id.btn_cancel_crud:
                getDialog().dismiss();
                break;
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The cast is guarded, so hosting the dialog in another activity skips the call.
        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
        }
    }

    /**
     * Switches to edit mode and copies the current name into the input.
     */
    public void populateForm() {
        isAdding = false;
        try {
            inputCategoryName.setText(category.name);
        } catch (Exception e) {
        }
        try {
            infoCrud.setText("Edition de categorie");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void saveCategory() {

        // A new category gets id 0, which makes ObjectBox's put insert it and assign a fresh id,
        // and is marked not yet synced.
        if (category == null) {
            category = new Category();
            category.id = 0L;
            category.sync = false; // not sync

        }

        // On an empty name, a message is shown and the method returns, leaving the dialog open
        // with nothing stored; a category created just above stays in the field and is reused on
        // the next try.
        if (TextUtils.isEmpty(inputCategoryName.getText().toString())) {
            ((SaleActivity) getActivity()).showMessage("Champs nom invalide", 0);
            return;
        } else {
            try {
                category.name = inputCategoryName.getText().toString();
            } catch (Exception e) {
            }
            ((SaleActivity) getActivity()).showMessage(getString(R.string.save_in_progress), 3);
            // For an edited category with a non-zero id, put overwrites the stored record.
            BoxProvider.getCategoryBox().put(category);
            App.getInstance().syncCategoryAsync(category, isAdding);

            // Flags that store data changed, for code that reads this preference.
            AppPreferences.getInstance().putBoolean("STORE_CHANGE", true);
            if (getTargetFragment() instanceof CategoryFragment) {
                try {
                    // Example: editing row 3 passes 3, so only refreshCategoryAt(3) runs; adding
                    // leaves -1, so the list is reloaded.
                    if (position > -1) {
                        ((CategoryFragment) getTargetFragment()).refreshCategoryAt(position);
                    } else {
                        ((CategoryFragment) getTargetFragment()).loadAllCategories();
                    }
                } catch (Exception e) {
                }

            }
            getDialog().dismiss();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Applies the dialog's enter and exit animation style once the activity exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.ProductOptionAnimation;

    }
}
