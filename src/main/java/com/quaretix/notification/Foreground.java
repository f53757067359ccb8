/*
 * Tracks whether the app is in the foreground by watching activity lifecycle callbacks, and tells
 * subscribed listeners when that changes. A start marks the app as foreground at once. Leaving is
 * decided either by a check posted 500 ms after a pause or directly on stop, and both paths go
 * through onActivityLeft, which acts only for the current activity. Configuration changes such as
 * rotation are ignored in both directions. Listeners are held weakly, so callers must keep their
 * own reference.
 */
package com.quaretix.notification;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Foreground implements Application.ActivityLifecycleCallbacks {
  public static final String TAG = Foreground.class.getName();
  private static final long CHECK_DELAY = 500;
  private static Foreground instance;
  private boolean foreground;
  private Activity current;
  private Listeners listeners = new Listeners();
  private Handler handler = new Handler();
  private Runnable check;

  public static Foreground install(Application application) {
    // Registers only on the first call. Later calls return that first instance and do not register
    // again.
    if (instance == null) {
      application.registerActivityLifecycleCallbacks(instance = new Foreground());
    }
    return instance;
  }

  private void onActivityLeft(Activity activity) {
    // Only the most recently started activity can send the app to the background, so stopping an
    // older activity after a newer one started changes nothing. The flag keeps the background
    // event from firing twice.
    if (foreground && activity == current && activity != null && !activity.isChangingConfigurations()) {
      foreground = false;
      listeners.dispatch(becameBackground);
    }
  }

  public Subscription subscribe(Listener listener) {
    return listeners.add(listener);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // The newly started activity becomes the one whose leaving counts.
    current = activity;
    if (check != null) {
      handler.removeCallbacks(check);
    }
    if (!foreground && activity != null && !activity.isChangingConfigurations()) {
      foreground = true;
      listeners.dispatch(becameForeground);
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {
    // The check waits, so that the start of the app's next activity cancels it and a switch
    // between activities is no trip to the background.
    if (!activity.isChangingConfigurations()) {
      // The activity is held weakly so the pending check does not keep it alive. If it is
      // collected first, get() returns null and onActivityLeft does nothing.
      WeakReference<Activity> actRef = new WeakReference<>(activity);
      handler.postDelayed(check = () -> onActivityLeft(actRef.get()), CHECK_DELAY);
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    if (check != null) {
      handler.removeCallbacks(check);
    }
    // The pause's check may already have dispatched the change; the foreground flag stops a second
    // background event.
    onActivityLeft(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {

  }

  public interface Listener {
    void onBecameBackground();
    void onBecameForeground();

  }

  private static ListenerAction becameForeground = new ListenerAction() {
    public void apply(Listener listener) {
      listener.onBecameForeground();
    }
  };
  private static ListenerAction becameBackground = new ListenerAction() {
    public void apply(Listener listener) {
      listener.onBecameBackground();
    }
  };

  private interface ListenerAction {
    void apply(Listener listener);
  }

  private static class Listeners {
    /**
     * Held as weak references, so a listener nobody else holds can be collected and then silently
     * stops getting events. The copy-on-write list lets dispatch iterate over a snapshot while new
     * listeners subscribe.
     */
    private List<WeakReference<Listener>> listeners = new CopyOnWriteArrayList<>();

    public Subscription add(Listener listener) {
      WeakReference<Listener> wr = new WeakReference<>(listener);
      listeners.add(wr);

      return new Subscription() {
      };
    }

    public void dispatch(ListenerAction action) {
      Iterator<WeakReference<Listener>> iterator = listeners.iterator();
      while (iterator.hasNext()) {
        // a failing listener must not stop the others from being notified
        try {
          Listener listener = iterator.next().get();
          // A cleared reference means the listener was collected, and it is skipped.
          if (listener != null) {
            action.apply(listener);
          } else {
            iterator.remove();
          }
        } catch (Exception ignored) {}
      }
    }
  }

  public interface Subscription {
  }
}
