// Written like the ViewBinding output for res/layout/account_header.xml
package com.akamai.mfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds the views of the account_header layout, whose root is a CardView, to typed final fields so
 * callers can use them without their own lookups. The inflate overloads build the view tree and
 * pass its root to bind. bind finds each required child by id, casts the root, and creates the
 * instance through the private constructor. AuthRequestBinding also calls bind directly on an
 * included copy of this layout, so a missing child here becomes that caller's failure too.
 */
public final class AccountHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout background;

  /**
   * Holds the same object as the root view, because bind passes the cast root for both; no child
   * lookup exists for it.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView issuerText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView userText;

  private AccountHeaderBinding(@NonNull CardView rootView, @NonNull ConstraintLayout background, @NonNull CardView card, @NonNull TextView detailText, @NonNull TextView issuerText, @NonNull ImageView logoImage, @NonNull TextView userText) {
    this.rootView = rootView;
    this.background = background;
    this.card = card;
    this.detailText = detailText;
    this.issuerText = issuerText;
    this.logoImage = logoImage;
    this.userText = userText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still gives the root matching
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.account_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view, checked
    // in this order: background, detail_text, issuer_text, logo_image, user_text.
    missingId: {
      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.issuer_text;
      TextView issuerText = ViewBindings.findChildViewById(rootView, id);
      if (issuerText == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.user_text;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed in is not a CardView. The cast root
      // fills both rootView and card.
      return new AccountHeaderBinding((CardView) rootView, background, (CardView) rootView, detailText, issuerText, logoImage, userText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
