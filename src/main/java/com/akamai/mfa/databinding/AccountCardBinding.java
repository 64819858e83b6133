// Written like the ViewBinding output for res/layout/account_card.xml
package com.akamai.mfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.akamai.mfa.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds direct references to the account card's views, found once by bind, so callers skip
 * repeated lookups.
 */
public final class AccountCardBinding implements ViewBinding {
  /**
   * The card itself, which getRoot hands out.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clCardView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The pie whose rotation AccountViewHolder sets from its timer.
   */
  @NonNull
  public final FrameLayout pieTimer;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvLabel;

  /**
   * Shows the code text that AccountViewHolder writes.
   */
  @NonNull
  public final TextView tvTotpCode;

  private AccountCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clCardView, @NonNull ImageView ivLogo, @NonNull FrameLayout pieTimer, @NonNull TextView tvAccount, @NonNull TextView tvLabel, @NonNull TextView tvTotpCode) {
    this.rootView = rootView;
    this.clCardView = clCardView;
    this.ivLogo = ivLogo;
    this.pieTimer = pieTimer;
    this.tvAccount = tvAccount;
    this.tvLabel = tvLabel;
    this.tvTotpCode = tvTotpCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a binding with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach false, because inflating with attach true returns the
    // parent instead of the card; adding the view by hand keeps root the card. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.account_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so leaving the block names the first view that
    // was not found.
    missingId: {
      id = R.id.cl_card_view;
      // Searches only below rootView, returning null when the view is missing.
      ConstraintLayout clCardView = ViewBindings.findChildViewById(rootView, id);
      if (clCardView == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pie_timer;
      FrameLayout pieTimer = ViewBindings.findChildViewById(rootView, id);
      if (pieTimer == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_totp_code;
      TextView tvTotpCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTotpCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new AccountCardBinding((CardView) rootView, clCardView, ivLogo, pieTimer, tvAccount, tvLabel, tvTotpCode);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
