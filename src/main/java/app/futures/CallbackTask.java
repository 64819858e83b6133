/*
 * Runnable that packs several kinds of deferred callback into one class: kind picks the branch in
 * run, and first, second and index carry that branch's arguments, with casts deciding their types.
 * Kind 0 is the per-input listener that CombinedFuture registers; it records one input's result in
 * the shared results list and counts down remaining, finishing the combined future when the count
 * reaches zero. The other kinds forward to a bottom sheet, an intent launcher, a notification
 * manager, an activity result registry or a TextView.
 */
package app.futures;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.common.Preconditions;
import app.futures.api.ListenableFuture;
import app.intent.IntentLauncher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public final class CallbackTask implements Runnable
{
	public final Object first;
	public final Object second;
	public final int index;
	/**
	 * Any value other than 0 to 5 runs the default branch.
	 */
	public final int kind; // 0 = input future done, 1 = BottomSheet, 2 = IntentLauncher, 3 = SystemForegroundService, 4 = ActivityResult, 5 = IntentSender failure, other = TextView typeface

	public CallbackTask(BottomSheetBehavior bottomSheetBehavior, View bottomSheet, int newState)
	{
		kind = 1;
		first = bottomSheetBehavior;
		second = bottomSheet;
		index = newState;
	}

	/**
	 * The two general constructors take the same values in a different order; CombinedFuture calls
	 * this one as (this, i, input, 0), so first is the combined future, second the input and index
	 * its slot.
	 */
	public CallbackTask(Object first, int index, Object second, int ordinal)
	{
		kind = ordinal;
		this.first = first;
		this.index = index;
		this.second = second;
	}

	public CallbackTask(Object second, Object first, int index, int ordinal)
	{
		kind = ordinal;
		this.second = second;
		this.first = first;
		this.index = index;
	}

	@Override
	public void run()
	{
		switch(kind) {
			case 0:
				Future         input     = (ListenableFuture)second;
				CombinedFuture onto      = (CombinedFuture)first;
				AtomicInteger  remaining = onto.remaining;
				ArrayList      results   = onto.results;
				// Recording is skipped once the combined future is done, for example after an
				// earlier failure with allMustSucceed; in that case remaining is not decremented.
				if(!onto.delegate.isDone() && results != null) {
					try {
						Preconditions.checkState("Tried to set value from future which is not done", input.isDone());
						results.set(index, FutureUtils.getUninterruptibly(input));
					}
					catch(CancellationException e) {
						// A cancelled input cancels the whole combination only when all must
						// succeed; otherwise its slot simply stays null.
						if(onto.allMustSucceed) {
							onto.cancel(false);
						}
					}
					catch(ExecutionException e) {
						if(onto.allMustSucceed) {
							onto.completer.setException(e.getCause());
						}
					}
					catch(RuntimeException e) {
						if(onto.allMustSucceed) {
							onto.completer.setException(e);
						}
					}
					catch(Error e) {
						// An Error fails the combination whatever allMustSucceed is.
						onto.completer.setException(e);
					}
					finally {
						// This runs after every recording attempt, success or failure; with three
						// inputs, the third callback takes remaining from 1 to 0 and completes
						// with a copy of results.
						int i = remaining.decrementAndGet();
						Preconditions.checkState("Less than 0 remaining futures", i >= 0);
						if(i == 0) {
							ArrayList collected = onto.results;
							if(collected != null) {
								onto.completer.set(new ArrayList(collected));
							} else {
								// With results null at zero, the delegate is required to be done
								// already.
								Preconditions.checkState(null, onto.delegate.isDone());
							}
						}
					}
				} else {
					// Reaching this branch asserts allMustSucceed; with it false, the delegate is
					// expected to stay open until every input has reported.
					Preconditions.checkState(
					  "Future was done before all dependencies completed",
					  onto.allMustSucceed);
				}
				return;

			case 1:
				((BottomSheetBehavior)first).settleToState((View)second, index);
				return;

			case 2:
				Intent intent = (Intent)first;
				((IntentLauncher)second).dispatch(intent, index);
				return;

			case 3:
				((SystemForegroundService)first).mNotificationManager.notify(index, (Notification)second);
				return;

			case 4:
				androidx.activity.d_2  activityResultRegistry = (androidx.activity.d_2)first;
				// Index selects a key from b; a null key ends the branch without delivering the
				// output.
				String                 key  = (String)activityResultRegistry.b.get(index);
				Serializable           output;

				output = (java.io.Serializable)((ResultHolder)second).value;

				androidx.activity.result.g_2 o = (androidx.activity.result.g_2)activityResultRegistry;
				if(key != null) {
					androidx.activity.result.e_2 e = (androidx.activity.result.e_2)o.f.get(key);
					if(e != null) {
						androidx.activity.result.b_2 activityResultCallback = e.a;
						// The callback receives output only if removing key from e reports
						// success; when f has no entry for key, the output is stored in g under
						// key instead.
						if(o.e.remove(key)) {
							activityResultCallback.i(output);
						}
					} else {
						o.h.remove(key);
						o.g.put(key, output);
					}
				}
				return;

			case 5:
				IntentSender.SendIntentException ex = (IntentSender.SendIntentException)second;
				// Wraps the send failure in an intent, which goes to a together with index and
				// RESULT_CANCELED.
				Intent                           i  = new Intent(
				  "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
				  .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", ex);

				((androidx.activity.d_2)first).a(index, Activity.RESULT_CANCELED, i);
				return;

			default:
				((TextView)second).setTypeface((Typeface)first, index);
		}
	}
}
