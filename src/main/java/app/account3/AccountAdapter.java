package app.account3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.account.SecurIdAccount;
import app.account.SecurityKeyAccount;
import app.account.TotpAccount;
import app.binding.AccountCardBinding;
import app.device.AccountItem;
import app.device.SecurIdItem;
import app.device.SecurityKeyItem;
import app.device.TotpItem;

import com.akamai.mfa.AccountViewHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import z2.A6_2;

/**
 * Account list adapter. Counts, view types and binding all read the current list held in differ.f.
 */
public final class AccountAdapter extends E0.Q_2 {
   public final androidx.fragment.app.U_2 activity;
   public final x4.a_2 holderListener;
   public final E0.f differ;

   public AccountAdapter(androidx.fragment.app.U_2 activity, x4.a_2 holderListener) {
      E0.J_2 observer = new E0.J_2(this);
      Object ignored = E0.f.h;
      X3.c updateCallback = new X3.c(2, this);
      // One two-thread executor is created under the E0.c.a lock and reused by every adapter
      // instance.
      synchronized(E0.c.a) {
         if (E0.c.b == null) {
            E0.c.b = Executors.newFixedThreadPool(2);
         }
      }

      ExecutorService executor = E0.c.b;
      b1.l_2 config = new b1.l_2(2, executor);
      E0.f differ = new E0.f(updateCallback, config);
      differ.d.add(observer);
      this.differ = differ;
      this.activity = activity;
      this.holderListener = holderListener;
   }

   @Override
   public final int a() {
      return this.differ.f.size();
   }

   @Override
   public final int c(int position) {
      // Unknown AccountItem subclasses throw IllegalStateException, so a new item kind needs a
      // branch here and in d.
      AccountItem item = (AccountItem)this.differ.f.get(position);
      int type;
      if (item instanceof SecurIdItem) {
         type = 1;
      } else if (item instanceof SecurityKeyItem) {
         type = 2;
      } else {
         if (!(item instanceof TotpItem)) {
            throw new IllegalStateException(("Unknown item: " + item).toString());
         }

         type = 3;
      }

      return p.l_2.e(type);
   }

   @Override
   public final void d(E0.p0_2 viewHolder, int position) {
      AccountViewHolder holder = (AccountViewHolder)viewHolder;
      AccountItem item = (AccountItem)this.differ.f.get(position);
      AccountCardBinding binding = holder.binding;
      // There is no fallback branch, because c has already thrown for any unknown item.
      if (item instanceof SecurIdItem) {
         View root = (CardView)binding.root;
         SecurIdAccount account = ((SecurIdItem)item).account;
         // The third listener argument differs per kind: 0 for a security key, 1 for TOTP, 2 for
         // SecurID.
         root.setOnLongClickListener(new AccountLongClickListener(holder, account, 2));
         ((TextView)binding.tvAccount).setText(account.accountName);
         ((TextView)binding.tvLabel).setText(account.label);
         ImageView logo = (ImageView)binding.ivLogo;
         String logoUrl = account.logoUrl;
         // A null URL, or one matched by Y5.m_2.l, hides the logo (GONE, 8). Otherwise the logo is
         // loaded and shown (VISIBLE, 0).
         if (logoUrl != null && !Y5.m_2.l(logoUrl)) {
            Context context = logo.getContext();
            k1.h_2 imageLoader = k1.a_2.b(context);
            Context requestContext = logo.getContext();
            t1.f request = new t1.f(requestContext);
            request.c_2 = logoUrl;
            request.b(logo);
            imageLoader.b(request.a());
            logo.setVisibility(0);
         } else {
            logo.setVisibility(8);
         }

         CardView card = (CardView)binding.root;
         holder.setColors(A6_2.b(A6_2.a(card), account.color));
         // SecurID codes always use 6 digits and a 30-second period, whatever the account holds.
         AccountViewHolder.showCode(holder, account.secret, 6L, 30L);
      } else if (item instanceof SecurityKeyItem) {
         View root = (CardView)binding.root;
         SecurityKeyAccount account = ((SecurityKeyItem)item).account;
         root.setOnLongClickListener(new AccountLongClickListener(holder, account, 0));
         ((TextView)binding.tvAccount).setText(account.user.name);
         ((TextView)binding.tvLabel).setText(account.label);
         ImageView logo = (ImageView)binding.ivLogo;
         logo.setImageResource(2131230891);
         logo.setVisibility(0);
         // Security keys show no code. The code text becomes INVISIBLE (4) and keeps its space,
         // and the timer becomes GONE (8).
         holder.setColors(A6_2.a((ConstraintLayout)binding.clCardView));
         ((TextView)binding.tvTotpCode).setVisibility(4);
         ((FrameLayout)binding.pieTimer).setVisibility(8);
      } else if (item instanceof TotpItem) {
         View root = (CardView)binding.root;
         TotpAccount account = ((TotpItem)item).account;
         root.setOnLongClickListener(new AccountLongClickListener(holder, account, 1));
         ((TextView)binding.tvAccount).setText(account.accountName);
         ((TextView)binding.tvLabel).setText(account.label);
         ((ImageView)binding.ivLogo).setVisibility(8);
         CardView card = (CardView)binding.root;
         holder.setColors(A6_2.b(A6_2.a(card), account.color));
         // A null digits or period falls back to 6 or 30. For example, a null period gives codes
         // that change every 30 seconds.
         Long digits = account.digits;
         long digitCount;
         if (digits != null) {
            digitCount = digits;
         } else {
            digitCount = 6L;
         }

         Long period = account.period;
         long periodSeconds;
         if (period != null) {
            periodSeconds = period;
         } else {
            periodSeconds = 30L;
         }

         AccountViewHolder.showCode(holder, account.secret, digitCount, periodSeconds);
      }
   }

   @Override
   public final E0.p0_2 e(ViewGroup parent) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      AccountViewHolder holder = new AccountViewHolder(inflater, parent, this.holderListener);
      androidx.fragment.app.U_2 activity = this.activity;
      // d() runs before x is read, and the new holder is passed to x.G0 before it is returned.
      activity.d();
      activity.x.G0(holder);
      return holder;
   }
}
