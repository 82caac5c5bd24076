/*
 * Callback with one no-argument method, invoked when some operation has completed.
 */
package app.ui.listeners;

public interface CompletionListener {
    void onComplete();
}
