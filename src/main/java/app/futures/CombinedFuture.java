/*
 * Future that completes with a list holding one result per input future, in input order. The
 * constructor registers a kind-0 CallbackTask on every input; each task writes its own slot in
 * results and decrements remaining, and the task that reaches zero sets the completer.
 * allMustSucceed decides whether a failed or cancelled input fails the whole result or just leaves
 * a null slot. Listener, cancel, get and done queries all go through delegate.
 */
package app.futures;

import app.common.DirectExecutor;
import app.futures.adapter.ResolvableFuture;
import app.futures.api.ListenableFuture;
import app.futures.internal.Completer;
import app.resolver.ResolverCallback;
import app.task.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class CombinedFuture implements ListenableFuture
{
	public ArrayList                  results;
	public ArrayList<ListenableFuture> inputs;
	public final boolean                     allMustSucceed;
	public final AtomicInteger               remaining;
	public final ListenableFuture            delegate;
	public       Completer                   completer;

	public CombinedFuture(ArrayList<ListenableFuture> futures, boolean allMustSucceed, TaskExecutor taskExecutor)
	{
		inputs = futures;
		// The argument is capacity only; the size stays 0 until the null-filling loop below, which
		// is what lets callbacks use set(index) without an IndexOutOfBoundsException.
		results = new ArrayList(inputs.size());
		this.allMustSucceed = allMustSucceed;
		remaining = new AtomicInteger(inputs.size());
		delegate  = ResolvableFuture.create(new ResolverCallback(1, this));
		addListener(new CompletionListener(1, this), DirectExecutor.getInstance());
		
		// With no inputs no callback will ever run, so the future completes at once with an empty
		// list.
		if(inputs.isEmpty()) {
			completer.set(new ArrayList(results));
		} else {
			for(int i = 0; i < inputs.size(); i++) {
				results.add(null);
			}
			final ArrayList futures2 = inputs;
			for(int i = 0; i < futures2.size(); i++) {
				ListenableFuture input = (ListenableFuture)futures2.get(i);
				// Listeners run on taskExecutor, and i is captured so each input fills its own
				// slot.
				input.addListener(new CallbackTask(this, i, input, 0), taskExecutor);
			}
		}
	}
	
	@Override
	public void addListener(Runnable listener, Executor executor) {
		delegate.addListener(listener, executor);
	}
	
	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		// Every input is cancelled before the delegate; a null inputs list goes straight to the
		// delegate.
		ArrayList<ListenableFuture> futures = inputs;
		if(futures != null) {
			for(ListenableFuture future : futures) {
				future.cancel(mayInterruptIfRunning);
			}
		}
		return delegate.cancel(mayInterruptIfRunning);
	}
	
	@Override
	public Object get(long timeout, TimeUnit unit)
	  throws InterruptedException, ExecutionException, TimeoutException {
		return delegate.get(timeout, unit);
	}
	
	@Override
	public boolean isCancelled() {
		return delegate.isCancelled();
	}
	
	@Override
	public boolean isDone() {
		return delegate.isDone();
	}
	
	@Override
	public Object get() throws InterruptedException, ExecutionException {
		final ArrayList<ListenableFuture> localFutures   = inputs;
		final ListenableFuture             delegateFuture = delegate;
		
		// Wait for every input; when all must succeed, stop at the first failure.
		if(localFutures != null && !delegateFuture.isDone()) {
			awaitInputs:
			for(ListenableFuture future : localFutures) {
				while(!future.isDone()) {
					try {
						future.get();
					}
					catch(Error e) {
						throw e;
					}
					catch(InterruptedException e) {
						throw e;
					}
					catch(Throwable e) {
						if(allMustSucceed) {
							break awaitInputs;
						}
					}
				}
			}
		}
		
		return (List)delegateFuture.get();
	}
}
