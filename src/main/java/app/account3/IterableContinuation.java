/*
 * Saved state for a suspending TokenUpdater.syncTokens call. The iterable, the iterator and other
 * fields hold locals across suspension points, and compiledAsIndex holds the resume label. On
 * resume, invokeSuspend stores the value in rawAssets, sets the label's top bit and re-enters
 * syncTokens with null and itself.
 */
package app.account3;

import java.util.Iterator;

public final class IterableContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Iterable savedIterable;

    public Iterator newAsset;

    public Object rawAssets;

    public int compiledAsIndex;

    public TokenUpdater savedProcessor;

    public String updateQueries;

    public final TokenUpdater assetProcessor;

    public IterableContinuation(TokenUpdater processor, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.assetProcessor = processor;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.rawAssets = value;
        this.compiledAsIndex |= Integer.MIN_VALUE;
        return this.assetProcessor.syncTokens(null, this);
    }
}
