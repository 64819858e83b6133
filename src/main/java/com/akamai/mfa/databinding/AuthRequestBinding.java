// Written like the ViewBinding output for res/layout/fragment_auth_request.xml
package com.akamai.mfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.akamai.mfa.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the fragment_auth_request layout: a ConstraintLayout root with approve, deny and details
 * controls, title, subtitle and time texts, a progress bar and an included account header. bind
 * finds each child by id in a fixed order. For the header, it finds the included view and passes
 * it to AccountHeaderBinding.bind, storing that nested binding rather than a raw view. inflate
 * builds the view tree and defers to bind, and the private constructor just keeps the results.
 */
public final class AuthRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Gives access to the header's own views through the nested binding, for example
   * accountHeader.issuerText.
   */
  @NonNull
  public final AccountHeaderBinding accountHeader;

  /**
   * Typed as TextView, so callers see only TextView members through this field.
   */
  @NonNull
  public final TextView approveButton;

  @NonNull
  public final TextView denyButton;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  private AuthRequestBinding(@NonNull ConstraintLayout rootView, @NonNull AccountHeaderBinding accountHeader, @NonNull TextView approveButton, @NonNull TextView denyButton, @NonNull Button detailsButton, @NonNull ProgressBar progressBar, @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accountHeader = accountHeader;
    this.approveButton = approveButton;
    this.denyButton = denyButton;
    this.detailsButton = detailsButton;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent, if given, only sets the root's layout params, and
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_auth_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so the break exits with the first missing id among
    // account_header, approve_button, deny_button, details_button, progress_bar, subtitle_text,
    // time_text and title_text.
    missingId: {
      id = R.id.account_header;
      View accountHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws on its own if a header child
      // is missing. Its error then names a header id such as user_text, even when later views in
      // this layout are also absent. It also requires the included root to be a CardView.
      AccountHeaderBinding binding_accountHeader = AccountHeaderBinding.bind(accountHeader);

      id = R.id.approve_button;
      TextView approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.deny_button;
      TextView denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      id = R.id.details_button;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AuthRequestBinding((ConstraintLayout) rootView, binding_accountHeader, approveButton, denyButton, detailsButton, progressBar, subtitleText, timeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
