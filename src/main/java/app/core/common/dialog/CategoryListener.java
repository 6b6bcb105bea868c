package app.core.common.dialog;

/**
 * Receives the option chosen in CategoryDialog.
 */
public interface CategoryListener {
    void onCategorySelected(int option);
}
