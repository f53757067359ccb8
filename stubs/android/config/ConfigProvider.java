// Stand-in for the in-app messaging display library's layout-config provider (package renamed
// "config" in this tree), because firebase-inappmessaging-display is not served by any registry
// reachable here. The display keeps a map of these but never reads it.
package config;

public interface ConfigProvider<T> {
    T get();
}
