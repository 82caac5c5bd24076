/*
 * Plain holder of a timestamp, width, height, ratio and offset for a view.
 */
package app.ui.dialogs;

public class ViewMetrics {
    public long timestamp;
    public int width;
    public int height;
    public float ratio;
    public float offset;
}
