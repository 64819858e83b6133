package app.account3;

import app.account.TotpAccount;
import app.device.DeviceRegistrationUseCase;
import app.model.AccountFields;

import okio.ByteString;

import J4.j_2;
import z2.i6_2;

/**
 * Builds a TotpAccount from the parsed AccountFields and inserts it through
 * DeviceRegistrationUseCase. The second TotpAccount argument is always null.
 */
public final class SaveTotpAccount extends C4.g_2 implements I4.d_2 {
    public final AccountFields $accountFields;
    public final DeviceRegistrationUseCase $repository;

    public SaveTotpAccount(AccountFields accountFields, DeviceRegistrationUseCase deviceRegistrationUseCase, A4.d_2 completion) {
        super(2, completion);
        this.$accountFields = accountFields;
        this.$repository = deviceRegistrationUseCase;
    }

    @Override
    public final A4.d_2 b(A4.d_2 completion, Object value) {
        return new SaveTotpAccount(this.$accountFields, this.$repository, completion);
    }

    @Override
    public final Object h(Object result) {
        i6_2.b(result);
        ByteString byteStringField = ByteString.x;
        M4.e_2.c_2.getClass();
        String id = W3.a_2.f(M4.e_2.d.a()).a();
        j_2.f(id, "value");
        AccountFields accountFields = this.$accountFields;
        // codeDigits and interval are not null-checked, so they may reach TotpAccount as null.
        // Only id, secret and label are checked.
        Long codeDigits = (Long) ((w4.i_2) accountFields.codeDigits).getValue();
        ByteString secret = (ByteString) accountFields.secret;
        j_2.f(secret, "value");
        Long interval = (Long) ((w4.i_2) accountFields.interval).getValue();
        String label = (String) ((w4.i_2) accountFields.label).getValue();
        j_2.f(label, "value");
        String account = (String) accountFields.account;
        TotpAccount totpAccount = new TotpAccount(id, null, codeDigits, secret, interval, account, label);
        // getClass() fails fast on a null repository, because the insert itself is a static call.
        this.$repository.getClass();
        DeviceRegistrationUseCase.insertTotpAccount(totpAccount);
        return w4.l_2.a;
    }

    @Override
    public final Object r(Object scope, Object completion) {
        a6.w_2 coroutineScope = (a6.w_2) scope;
        SaveTotpAccount task = (SaveTotpAccount) b((A4.d_2) completion, coroutineScope);
        w4.l_2 unit = w4.l_2.a;
        task.h(unit);
        return unit;
    }
}
