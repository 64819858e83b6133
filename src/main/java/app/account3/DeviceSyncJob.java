package app.account3;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.account2.AppDatabase;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.account.Pairing;
import model.Storage;
import pairing.KryptonHelper;
import pairing.PairingManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

/**
 * Syncs every stored pairing once.
 */
public final class DeviceSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new DeviceSyncJob(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Helpers are collected first and synced afterwards. The set drops helpers that compare
        // equal, so each is synced at most once per run.
        HashSet helpers = new HashSet<>();
        AppDatabase database = Storage.database;
        // The database must be set up before this job runs. Otherwise throwUninitialized throws,
        // and the throw after it is never reached.
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            throw null;
        }
        // Sync every stored pairing once
        for (Pairing pairing : (ArrayList<Pairing>) database.store.pairingDao().getAll()) {
            helpers.add(new KryptonHelper(pairing));
        }
        for (KryptonHelper helper : (HashSet<KryptonHelper>) helpers) {
            PairingManager manager = PairingManager.Companion.get();
            Intrinsics.checkNotNullExpressionValue(helper, "helper");
            // Every helper is synced with true. The manager is fetched again for each helper.
            manager.sync(helper, true);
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

    public DeviceSyncJob(int arity, Continuation completion) {
        super(arity, completion);
    }
}
