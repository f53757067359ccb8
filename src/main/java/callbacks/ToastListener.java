package callbacks;

/**
 * Listener of an in-app notification view; it has no callbacks of its own.
 */
public interface ToastListener {
}
