package interfaces;

/**
 * Told when a dialog that changed data (loading, payment) is dismissed, so the screen can reload.
 */
public interface RefreshListener {
    void onRefresh(boolean refresh);
}
