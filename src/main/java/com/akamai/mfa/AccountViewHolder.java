/*
 * Binds one account card and drives its pie timer. showCode stops any running timer, writes the
 * current code, then starts a first animator covering what is left of the current period. When
 * that animator ends, it hands over to an endlessly repeating animator of one full period, whose
 * listeners refresh the code. The animator field names the live timer, so a cancelled one can tell
 * it is stale.
 */
package com.akamai.mfa;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.akamai.mfa.databinding.AccountCardBinding;

import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.account3.AccountAction;
import app.account3.AccountAnimListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okio.ByteString;

/**
 * Row of the accounts list. TOTP rows show the RFC 6238 code (HMAC-SHA1) of the secret for the
 * current period; the pie timer runs once per period and refreshes the code on each repeat.
 */
public final class AccountViewHolder extends RecyclerView.ViewHolder implements DefaultLifecycleObserver {
    public final AccountCardBinding binding;
    public final Function1<AccountAction, Unit> accountActionHandler;
    private ValueAnimator animator;

    /**
     * The card is inflated without attaching, since RecyclerView adds item views itself.
     */
    public AccountViewHolder(LayoutInflater inflater, ViewGroup parent, Function1<AccountAction, Unit> accountActionHandler) {
        this(AccountCardBinding.inflate(inflater, parent, false), accountActionHandler);
    }

    private AccountViewHolder(AccountCardBinding binding, Function1<AccountAction, Unit> accountActionHandler) {
        super(binding.getRoot());
        this.binding = binding;
        this.accountActionHandler = accountActionHandler;
    }

    public final void setColors(int color) {
        binding.getRoot().setCardBackgroundColor(color);
    }

    /** Shows the current code and starts the pie timer: first the rest of this period, then whole periods. */
    public static void showCode(AccountViewHolder holder, ByteString secret, long digits, long period) {
        // Stopping first keeps a rebound row from running two timers at once.
        holder.stopTimer();
        holder.binding.tvTotpCode.setVisibility(0);
        holder.binding.pieTimer.setVisibility(0);
        // The period must be positive; with zero, the modulo below throws ArithmeticException.
        long periodMillis = period * 1000L;
        long elapsed = System.currentTimeMillis() % periodMillis;
        refreshCode(holder, secret, digits, period);
        // Example: period 30 gives 30000 ms. If the clock is 12000 ms into the period, the pie
        // starts at 0.4 (144 degrees) and runs to 1 over 18000 ms, ending on the period boundary.
        ValueAnimator first = ValueAnimator.ofFloat((float) elapsed / periodMillis, 1f);
        first.setDuration(periodMillis - elapsed);
        first.setInterpolator(new LinearInterpolator());
        first.addUpdateListener(a -> holder.binding.pieTimer.setRotation(360f * (float) a.getAnimatedValue()));
        first.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // cancel() also calls onAnimationEnd. stopTimer clears the field before
                // cancelling, so a cancelled first animator fails this check and starts no cycle.
                if (holder.animator != first) return;
                ValueAnimator cycle = ValueAnimator.ofFloat(0f, 1f);
                cycle.setDuration(periodMillis);
                cycle.setInterpolator(new LinearInterpolator());
                cycle.setRepeatCount(ValueAnimator.INFINITE);
                cycle.addUpdateListener(a -> holder.binding.pieTimer.setRotation(360f * (float) a.getAnimatedValue()));
                cycle.addListener(new AccountAnimListener(holder, secret, digits, period, 1));
                cycle.addListener(new AccountAnimListener(holder, secret, digits, period, 0));
                holder.animator = cycle;
                cycle.start();
            }
        });
        holder.animator = first;
        first.start();
    }

    /** Puts the code of the current period into the code text. */
    public static void refreshCode(AccountViewHolder holder, ByteString secret, long digits, long period) {
        holder.binding.tvTotpCode.setText(totp(secret, digits, period, System.currentTimeMillis()));
    }

    /** RFC 6238 TOTP with HMAC-SHA1 and RFC 4226 dynamic truncation. */
    public static String totp(ByteString secret, long digits, long period, long timeMillis) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.toByteArray(), "HmacSHA1"));
            // The counter is the number of whole periods since the epoch, as an 8-byte big-endian
            // value, ByteBuffer's default order; at 59000 ms with period 30 it is 1.
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 1000L / period).array());
            // The low 4 bits of the last byte pick an offset from 0 to 15. SHA-1's 20 bytes always
            // leave room for the four bytes read from there.
            int offset = hash[hash.length - 1] & 0xf;
            // Masking the first byte with 0x7f keeps the value at 31 bits and non-negative.
            long binary = ((hash[offset] & 0x7fL) << 24) | ((hash[offset + 1] & 0xffL) << 16) | ((hash[offset + 2] & 0xffL) << 8) | (hash[offset + 3] & 0xffL);
            // Example: 1234567890 with 6 digits gives 567890, and 42 becomes 000042 after the
            // padding loop below.
            StringBuilder code = new StringBuilder(Long.toString(binary % (long) Math.pow(10, digits)));
            while (code.length() < digits) code.insert(0, '0');
            return code.toString();
        } catch (java.security.GeneralSecurityException e) {
            // A missing HmacSHA1 or a rejected key is rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    private void stopTimer() {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) running.cancel();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Ends the timer once the observed lifecycle is destroyed, so no animator keeps updating
        // the card.
        stopTimer();
    }
}
