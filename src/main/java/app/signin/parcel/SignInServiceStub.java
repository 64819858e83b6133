/*
 * Binder stub that dispatches incoming transactions by code. For codes 3, 4, 6, 7 and 9 it reads
 * the payloads and drops them. For code 8 it wraps a SignInResult in a ResultTask and posts it on
 * the service's handler. Any other code returns false. Concrete subclasses must be SignInService,
 * because code 8 casts this to that type.
 */
package app.signin.parcel;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import account.AccountInfo;

import service.SignInService;

import binder.BinderStub;

import v2.a_2;

import compat.ResultTask;

public abstract class SignInServiceStub extends BinderStub {
    public SignInServiceStub(String str, int i) {
        super(str, i);
    }

    // Only transaction 8 is acted on; the other payloads are read and dropped.
    @Override
    public final boolean onTransact(int transactCode, Parcel data, Parcel reply) {
        if (transactCode == 9) {
            StringListResult createFromParcel = (StringListResult) a_2.a(data, StringListResult.CREATOR);
            a_2.b(data);
        } else {
            if (transactCode == 8) {
                SignInResult createFromParcel2 = (SignInResult) a_2.a(data, SignInResult.CREATOR);
                a_2.b(data);
                SignInService signInService = (SignInService) this;
                // Posting hands the result to the handler's thread, so onTransact returns without
                // waiting for the result to be handled.
                ResultTask resultTask = new ResultTask(signInService, createFromParcel2, 21, false);
                signInService.handler.post(resultTask);
            } else {
                if (transactCode == 3) {
                    AccountInfo createFromParcel3 = (AccountInfo) a_2.a(data, AccountInfo.CREATOR);
                    // Values are taken in the sender's write order, so AccountInfo must be read
                    // before IntentResult.
                    IntentResult data2 = (IntentResult) a_2.a(data, IntentResult.CREATOR);
                    a_2.b(data);
                } else {
                    if (transactCode == 4) {
                        Status status = (Status) a_2.a(data, Status.CREATOR);
                        a_2.b(data);
                    } else {
                        if (transactCode == 6) {
                            Status createFromParcel4 = (Status) a_2.a(data, Status.CREATOR);
                            a_2.b(data);
                        } else if (transactCode == 7) {
                            Status status2 = (Status) a_2.a(data, Status.CREATOR);
                            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) a_2.a(data, GoogleSignInAccount.CREATOR);
                            a_2.b(data);
                        } else {
                            // An unknown code returns false before any reply is written.
                            return false;
                        }
                    }
                }
            }
        }
        // Every recognised code, including those whose values are dropped, gets an empty
        // no-exception reply.
        reply.writeNoException();
        return true;
    }
}
