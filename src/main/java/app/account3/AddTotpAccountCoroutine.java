/*
 * Coroutine body that builds a TOTP account from a secret and two text fields, then inserts it
 * through the registration use case. The secret is read from a shared reference when the body
 * runs, not when the coroutine is built. Digits and period are fixed at 6 and 30.
 */
package app.account3;

import app.account.TotpAccount;
import com.akamai.mfa.databinding.OtherBinding;
import app.device.DeviceRegistrationUseCase;

import com.google.android.material.textfield.TextInputEditText;

import okio.ByteString;

public final class AddTotpAccountCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final kotlin.jvm.internal.Ref.ObjectRef source;
   public final OtherBinding binding;
   public final DeviceRegistrationUseCase repository;

   public AddTotpAccountCoroutine(kotlin.jvm.internal.Ref.ObjectRef source, OtherBinding binding, DeviceRegistrationUseCase repository, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.source = source;
      this.binding = binding;
      this.repository = repository;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      OtherBinding binding = this.binding;
      DeviceRegistrationUseCase repository = this.repository;
      return new AddTotpAccountCoroutine(this.source, binding, repository, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      // The id is 16 random bytes in lowercase hex, so it is always 32 characters long.
      String id = ByteString.of(kotlin.random.Random.Default.nextBytes(16)).hex();
      Long digits = (6L);
      ByteString secret = (ByteString)this.source.element;
      Long period = (30L);
      OtherBinding binding = this.binding;
      // String.valueOf turns a null field text into the string "null".
      String accountName = String.valueOf(((TextInputEditText)binding.issuer).getText());
      String label = String.valueOf(((TextInputEditText)binding.label).getText());
      TotpAccount account = new TotpAccount(id, null, digits, secret, period, accountName, label);
      // This call only acts as a null check on the field; the insert below goes through the
      // companion, not the instance.
      this.repository.getClass();
      DeviceRegistrationUseCase.Companion.insertTotpAccount(account);
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)scope;
      // create gives a fresh instance with the same captured fields. Its body runs at once with
      // Unit, and its result is dropped.
      AddTotpAccountCoroutine coroutine = (AddTotpAccountCoroutine)this.create(coroutineScope, (kotlin.coroutines.Continuation) completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }
}
