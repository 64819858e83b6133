/*
 * Unpairs every pairing stored in the app database. It reads all pairing rows, wraps each in a
 * PairingHelper in a hash set, and then asks the shared PairingRequestHandler to unpair each
 * helper with the flag set to true. The database must already be initialised in Dependencies.
 */
package app.account3;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.account2.AppDatabase;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.account.Pairing;
import app.account.Dependencies;
import app.pairing.PairingHelper;
import app.pairing.PairingRequestHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class DeviceSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new DeviceSyncJob(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A HashSet merges helpers that PairingHelper equality treats as the same; iteration order
        // over it is not defined.
        HashSet helpers = new HashSet<>();
        AppDatabase database = Dependencies.database;
        // Dependencies.database is set elsewhere; reading it before then throws the
        // uninitialized-property exception instead of continuing with null.
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            throw null;
        }
        // Sync every stored pairing once
        for (Pairing pairing : database.pairingQueries.selectAll().executeAsList()) {
            helpers.add(new PairingHelper(pairing));
        }
        // Helpers are all built before any unpairing starts, so the database query finishes before
        // pairings are removed.
        for (PairingHelper helper : (HashSet<PairingHelper>) helpers) {
            PairingRequestHandler manager = PairingRequestHandler.getInstance();
            Intrinsics.checkNotNullExpressionValue(helper, "helper");
            manager.unpair(helper, true);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope jobScope = (CoroutineScope) scope;
        DeviceSyncJob job = (DeviceSyncJob) create(jobScope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    /**
     * Arity 2 matches the Function2 invoke(scope, completion) signature.
     */
    public DeviceSyncJob(int arity, Continuation completion) {
        super(arity, completion);
    }
}
