package interfaces;

/**
 * A screen that filters its list by the text typed in SaleActivity's toolbar search box.
 */
public interface SearchQueryListener {
    void onSearchQuery(String query);
}
