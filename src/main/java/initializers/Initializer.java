/*
 * Initializer contract: create builds a T from a Context, and dependencies lists the initializer
 * classes it relies on.
 */
package initializers;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {
    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
