/*
 * Reports a width and height pair to a listener, w first.
 */
package app.callback;

public interface DimensionListener {
    void onDimensions(int w, int h);
}
