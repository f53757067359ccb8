/*
 * Notifies a listener of a new width and height pair.
 */
package callbacks;

public interface SizeCallback {

    void onSizeChanged(int width, int height);
}
