/*
 * Forwards animator callbacks to AccountViewHolder.refreshCode using the holder, secret, timestamp
 * and period captured at construction. The kind field decides which callback does the work: kind 0
 * refreshes on every animation repeat, and any other kind refreshes once when the animation
 * starts. Cancel and end only check their argument in every kind.
 */
package app.account3;

import android.animation.Animator;

import com.akamai.mfa.AccountViewHolder;

import okio.ByteString;
import kotlin.jvm.internal.Intrinsics;

public final class AccountAnimListener implements Animator.AnimatorListener {
    /**
     * 0 selects refresh-on-repeat; every other value selects refresh-on-start, so there are
     * effectively two behaviours.
     */
    public final int kind;
    public final AccountViewHolder holder;
    public final ByteString secret;
    public final long timestamp;
    public final long period;

    public AccountAnimListener(AccountViewHolder holder, ByteString secret, long timestamp, long period, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.secret = secret;
        this.timestamp = timestamp;
        this.period = period;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 0:
                // Cancel and end only reject a null animator; no kind refreshes here.
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                // Called on each cycle of a repeating animation, so the code is refreshed once per
                // cycle rather than only once.
                AccountViewHolder.refreshCode(holder, secret, timestamp, period);
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                // Non-zero kinds refresh once at the start and ignore repeats; the work is
                // deliberately placed in a different callback from kind 0.
                AccountViewHolder.refreshCode(holder, secret, timestamp, period);
                return;
        }
    }
}
