/*
 * Application base class that installs MultiDex as soon as its base context is attached.
 */
package multidex;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class MultiDexApplication extends Application {
  @Override
  protected void attachBaseContext(final Context base) {
    super.attachBaseContext(base);
    // Runs after super.attachBaseContext, because installation needs the attached base context.
    MultiDex.install(this);
  }
}
