/*
 * Holds weakly referenced completion handlers for an activity and cancels them all when the
 * activity stops. getInstance finds the activity's SupportLifecycleFragmentImpl in a weak
 * per-activity cache or by fragment tag. If neither yields one, it adds a new fragment in a
 * transaction. It then returns the callback stored on that fragment under "TaskOnStopCallback",
 * creating and registering one if none exists.
 */
package app.tasks;

import androidx.fragment.app.L_2;
import androidx.fragment.app.v_2;

import app.lifecycle.LifecycleFragment;
import app.lifecycle.SupportLifecycleFragmentImpl;
import app.sources.VersionSource;

import com.akamai.mfa.MainActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/** Cancels the registered completion handlers when the activity stops. */
public final class TaskStopCallback extends LifecycleCallback {
  /**
   * Holds WeakReferences, so onStop skips any handler that has already been collected.
   */
  public final ArrayList callbacks;

  public TaskStopCallback(LifecycleFragment lifecycleFragment) {
    super(lifecycleFragment);
    callbacks = new ArrayList();
    // Registering in the constructor is what lets getInstance find this same instance on later
    // calls.
    lifecycleFragment.addCallback("TaskOnStopCallback", this);
  }

  public static TaskStopCallback getInstance(MainActivity activity) {
    VersionSource fragments = activity.fragments;
    WeakHashMap map = SupportLifecycleFragmentImpl.fragmentsByActivity;
    Reference reference = (WeakReference) map.get(activity);
    SupportLifecycleFragmentImpl fragment;
    // The cache misses when the activity has no entry or its fragment has been collected.
    if (reference == null || (fragment = (SupportLifecycleFragmentImpl) reference.get()) == null) {
      try {
        fragment = (SupportLifecycleFragmentImpl) ((v_2) fragments.value).x.B("SupportLifecycleFragmentImpl");
      } catch (ClassCastException e) {
        throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
            e);
      }
      // A fragment that is being removed is not reused; a new one is created and added through a
      // new transaction.
      if (fragment == null || fragment.removing) {
        fragment = new SupportLifecycleFragmentImpl();
        L_2 fragmentManager = ((v_2) fragments.value).x;
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.e(0, fragment, "SupportLifecycleFragmentImpl", 1);
        transaction.d(true);
      }
      // The cache is refreshed whether the fragment came from the tag lookup or was just created.
      map.put(activity, new WeakReference<>(fragment));
    }
    TaskStopCallback taskStopCallback;
    // Locking the fragment makes lookup and creation one step, so concurrent callers get the same
    // callback.
    synchronized (fragment) {
      taskStopCallback = TaskStopCallback.class.cast(fragment.callbacks.get("TaskOnStopCallback"));
      if (taskStopCallback == null) {
        taskStopCallback = new TaskStopCallback(fragment);
      }
    }
    return taskStopCallback;
  }

  @Override
  public final void onStop() {
    synchronized (callbacks) {
      for (WeakReference reference : (ArrayList<WeakReference>) callbacks) {
        CompletionHandler callback = (CompletionHandler) reference.get();
        if (callback != null) {
          callback.cancel();
        }
      }

      // Clearing after cancelling means each handler is cancelled at most once; handlers added
      // later wait for the next stop.
      callbacks.clear();
    }
  }

  public final void addCallback(CompletionHandler handler) {
    synchronized (callbacks) {
      callbacks.add(new WeakReference(handler));
    }
  }
}
