/*
 * Adapts a Kotlin Flow collector to a fragment. Each emitted value is cast to a List and passed to
 * AccountsFragment.updateAccountCount. equals and hashCode both go through toFunctionRef, so two
 * collectors compare by the function reference they build rather than by identity.
 */
package app.account3;

import com.akamai.mfa.AccountsFragment;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

public final class AccountsFlowCollector implements FlowCollector {

    public final AccountsFragment fragment;

    public AccountsFlowCollector(AccountsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds a one-argument function reference bound to this fragment and aimed at
     * updateAccountCount(List). This reference is the only state that equals and hashCode use.
     */
    public final kotlin.Function toFunctionRef() {
        return new kotlin.jvm.internal.FunctionReferenceImpl(1, this.fragment, AccountsFragment.class, "updateAccountCount", "updateAccountCount(Ljava/util/List;)V", 0);
    }

    @Override
    public final Object emit(final Object value, final kotlin.coroutines.Continuation continuation) {
        // The cast is unchecked, so an emitted value that is not a List throws ClassCastException
        // before the fragment is called.
        List accounts = (List) value;
        this.fragment.updateAccountCount(accounts);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof FlowCollector) || !(obj instanceof AccountsFlowCollector)) {
            return false;
        }
        return toFunctionRef().equals(((AccountsFlowCollector) obj).toFunctionRef());
    }

    @Override
    public final int hashCode() {
        return this.toFunctionRef().hashCode();
    }
}
