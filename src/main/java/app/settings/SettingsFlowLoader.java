/*
 * Two-argument suspend lambda that reads the current environment value from a SettingsStore.
 * invoke builds a fresh instance through create and runs invokeSuspend with Unit.
 */
package app.settings;

import app.core.Unit;
import app.coroutines.Continuation;
import app.functions.Function2;
import app.util.ResultChecks;
import app.util.coroutine.SuspendLambda;

public final class SettingsFlowLoader extends SuspendLambda implements Function2 {
  public final SettingsStore settings;

  public SettingsFlowLoader(SettingsStore settingsStore, Continuation continuation) {
    super(2, continuation);
    this.settings = settingsStore;
  }

  @Override
  public final Continuation create(Continuation continuation, Object obj) {
    return new SettingsFlowLoader(this.settings, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // A failed result passed in is rethrown here, before any read.
    ResultChecks.throwOnFailure(obj);
    return settings.environment.getValue();
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The first argument goes to create but is not kept; only the settings store and the
    // continuation carry over.
    return ((SettingsFlowLoader) create((Continuation) obj2, obj)).invokeSuspend(Unit.INSTANCE);
  }
}
