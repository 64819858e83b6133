package app.account3;

import java.util.ArrayList;
import java.util.HashSet;

import continuation.Resumable;
import core.UnitValue;
import app.account2.AppDatabase;
import functions.BinaryFunction;
import jobs.JobScope;
import app.account.Pairing;
import model.Storage;
import pairing.KryptonHelper;
import pairing.PairingManager;
import kotlin.jvm.internal.Intrinsics;
import suspending.SuspendTask;
import util.ResultChecks;

/**
 * Syncs every stored pairing once.
 */
public final class DeviceSyncJob extends SuspendTask implements BinaryFunction {
    @Override
    public final Resumable create(Resumable completion, Object value) {
        return new DeviceSyncJob(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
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
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        JobScope jobScope = (JobScope) scope;
        DeviceSyncJob job = (DeviceSyncJob) create((Resumable) completion, jobScope);
        UnitValue unit = UnitValue.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public DeviceSyncJob(int arity, Resumable completion) {
        super(arity, completion);
    }
}
