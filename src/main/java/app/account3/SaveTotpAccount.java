/*
 * Builds a TOTP account from parsed otpauth fields and stores it through the device registration
 * use case, as a coroutine body. The lazy fields for digits, interval and label are resolved here,
 * so their parsing runs on whatever thread runs this task.
 */
package app.account3;

import app.account.TotpAccount;
import app.device.DeviceRegistrationUseCase;
import app.model.AccountFields;

import okio.ByteString;

import kotlin.jvm.internal.Intrinsics;

public final class SaveTotpAccount extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountFields $accountFields;
    public final DeviceRegistrationUseCase $repository;

    public SaveTotpAccount(AccountFields accountFields, DeviceRegistrationUseCase deviceRegistrationUseCase, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$accountFields = accountFields;
        this.$repository = deviceRegistrationUseCase;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SaveTotpAccount(this.$accountFields, this.$repository, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Each saved account gets a fresh identifier: 16 random bytes written as hex give a
        // 32-character lowercase string.
        String id = ByteString.of(kotlin.random.Random.Default.nextBytes(16)).hex();
        Intrinsics.checkNotNullParameter(id, "value");
        AccountFields accountFields = this.$accountFields;
        // Digits and interval are passed on even when null; only the secret and the label are
        // null-checked.
        Long codeDigits = (Long) ((kotlin.Lazy) accountFields.codeDigits).getValue();
        ByteString secret = (ByteString) accountFields.secret;
        Intrinsics.checkNotNullParameter(secret, "value");
        Long interval = (Long) ((kotlin.Lazy) accountFields.interval).getValue();
        String label = (String) ((kotlin.Lazy) accountFields.label).getValue();
        Intrinsics.checkNotNullParameter(label, "value");
        String account = (String) accountFields.account;
        TotpAccount totpAccount = new TotpAccount(id, null, codeDigits, secret, interval, account, label);
        this.$repository.getClass();
        // Insertion goes through the use case's companion, not through the stored repository
        // instance.
        DeviceRegistrationUseCase.Companion.insertTotpAccount(totpAccount);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        SaveTotpAccount task = (SaveTotpAccount) create(coroutineScope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }
}
