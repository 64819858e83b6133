/*
 * Shows a list of account items as cards in a RecyclerView, using one card layout for three item
 * kinds. ListAdapter diffs each submitted list on a background thread, then calls getItemViewType,
 * onCreateViewHolder and onBindViewHolder for the rows on screen. Binding fills the shared card
 * views per kind: SecurID and TOTP items show names, brand colors and a live one-time code, while
 * security keys show a fixed icon and hide the code. Every created holder is registered on the
 * given lifecycle and gets the shared action callback.
 */
package app.account3;

import com.akamai.mfa.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.account.Account;
import app.account.SecurityKeyAccount;
import app.account.TotpAccount;
import com.akamai.mfa.databinding.AccountCardBinding;
import app.device.AccountItem;
import app.device.SecurIdItem;
import app.device.SecurityKeyItem;
import app.device.TotpItem;

import com.akamai.mfa.AccountViewHolder;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import util.AccountColors;

/**
 * Account list adapter. Counts, view types and binding all read the current list of the
 * ListAdapter's differ.
 */
public final class AccountAdapter extends ListAdapter<AccountItem, AccountViewHolder> {
   /**
    * Lifecycle that each new view holder is added to as an observer in onCreateViewHolder.
    */
   public final LifecycleOwner lifecycleOwner;
   /**
    * Passed unchanged to every view holder's constructor.
    */
   public final Function1<AccountAction, Unit> holderListener;

   public AccountAdapter(LifecycleOwner lifecycleOwner, Function1<AccountAction, Unit> holderListener) {
      // Both callbacks compare with equals, so an item whose data changes is never seen as the
      // same item. DiffUtil then reports a removal plus an insertion instead of an in-place
      // change, and areContentsTheSame only runs for items that are already equal.
      super(new DiffUtil.ItemCallback<AccountItem>() {
         @Override
         public boolean areItemsTheSame(AccountItem oldItem, AccountItem newItem) {
            return oldItem.equals(newItem);
         }

         @Override
         public boolean areContentsTheSame(AccountItem oldItem, AccountItem newItem) {
            return oldItem.equals(newItem);
         }
      });
      this.lifecycleOwner = lifecycleOwner;
      this.holderListener = holderListener;
   }

   @Override
   public final int getItemViewType(int position) {
      // Unknown AccountItem subclasses throw IllegalStateException, so a new item kind needs a
      // branch here and in onBindViewHolder.
      AccountItem item = this.getItem(position);
      // The values 1, 2 and 3 only tell the kinds apart; onCreateViewHolder ignores them and
      // builds the same holder for all.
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

      return type;
   }

   @Override
   public final void onBindViewHolder(AccountViewHolder holder, int position) {
      AccountItem item = this.getItem(position);
      AccountCardBinding binding = holder.binding;
      // There is no fallback branch, as getItemViewType has already thrown for any unknown item.
      if (item instanceof SecurIdItem) {
         // Each branch sets its own long-click listener, because a recycled holder still carries
         // the listener from its previous item.
         View root = binding.getRoot();
         Account account = ((SecurIdItem)item).account;
         root.setOnLongClickListener(new AccountLongClickListener(holder, account, 2));
         ((TextView)binding.tvAccount).setText(account.serviceName);
         ((TextView)binding.tvLabel).setText(account.username);
         ImageView logo = (ImageView)binding.ivLogo;
         String logoUrl = account.logoUrl;
         // A null or blank URL hides the logo (GONE, 8). Otherwise the logo is loaded and shown
         // (VISIBLE, 0).
         if (logoUrl != null && !kotlin.text.StringsKt.isBlank(logoUrl)) {
            // Coil's shared loader fetches the logo asynchronously and sets it on the ImageView
            // when it arrives, so the view is made visible before the image has loaded.
            Context context = logo.getContext();
            coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
            Context requestContext = logo.getContext();
            coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(requestContext);
            request.data(logoUrl);
            request.target(logo);
            imageLoader.enqueue(request.build());
            logo.setVisibility(View.VISIBLE);
         } else {
            logo.setVisibility(View.GONE);
         }

         CardView card = binding.getRoot();
         // The card's palette is resolved against the account's branding, as for TOTP cards below.
         holder.setColors(AccountColors.resolveColor(AccountColors.paletteFor(card), account.branding));
         // SecurID codes always use 6 digits and a 30-second period, with no per-account
         // overrides.
         AccountViewHolder.showCode(holder, account.otpSecret, 6L, 30L);
      } else if (item instanceof SecurityKeyItem) {
         View root = binding.getRoot();
         SecurityKeyAccount account = ((SecurityKeyItem)item).account;
         root.setOnLongClickListener(new AccountLongClickListener(holder, account, 0));
         ((TextView)binding.tvAccount).setText(account.username);
         ((TextView)binding.tvLabel).setText(account.rpId.value);
         ImageView logo = (ImageView)binding.ivLogo;
         // Security-key cards always show the same drawable, so no image is fetched.
         logo.setImageResource(R.drawable.ic_security_key);
         logo.setVisibility(View.VISIBLE);
         // The palette comes from the inner layout and is used as is, without a branding color.
         // The code text is made INVISIBLE, which keeps its space, while the timer is GONE.
         holder.setColors(AccountColors.paletteFor((ConstraintLayout)binding.clCardView));
         ((TextView)binding.tvTotpCode).setVisibility(View.INVISIBLE);
         ((FrameLayout)binding.pieTimer).setVisibility(View.GONE);
      } else if (item instanceof TotpItem) {
         View root = binding.getRoot();
         TotpAccount account = ((TotpItem)item).account;
         root.setOnLongClickListener(new AccountLongClickListener(holder, account, 1));
         ((TextView)binding.tvAccount).setText(account.serviceName);
         ((TextView)binding.tvLabel).setText(account.username);
         ((ImageView)binding.ivLogo).setVisibility(View.GONE);
         CardView card = binding.getRoot();
         holder.setColors(AccountColors.resolveColor(AccountColors.paletteFor(card), account.branding));
         // Missing digits or period fall back to 6 and 30. For example, an account with digits
         // null and period 60 shows a 6-digit code that changes every 60 seconds.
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

         AccountViewHolder.showCode(holder, account.otpSecret, digitCount, periodSeconds);
      }
   }

   @Override
   public final AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      AccountViewHolder holder = new AccountViewHolder(inflater, parent, this.holderListener);
      // Every holder is added as an observer whatever its view type, so it follows the owner's
      // lifecycle state.
      this.lifecycleOwner.getLifecycle().addObserver(holder);
      return holder;
   }
}
