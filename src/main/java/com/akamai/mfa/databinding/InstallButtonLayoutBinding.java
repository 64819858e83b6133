// Written like the ViewBinding output for res/layout/install_button_layout.xml
package com.akamai.mfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.akamai.mfa.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Gives typed access to the two buttons of install_button_layout under a LinearLayout root.
 * Besides the inflate path, ManuallyAddBinding and OtherBinding call bind on their included
 * copies, so a missing button here also stops those bindings. The private constructor is reached
 * only through bind.
 */
public final class InstallButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button authenticatorButton;

  @NonNull
  public final Button notificationsPanel;

  private InstallButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button authenticatorButton, @NonNull Button notificationsPanel) {
    this.rootView = rootView;
    this.authenticatorButton = authenticatorButton;
    this.notificationsPanel = notificationsPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only supplies layout params, and the addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.install_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallButtonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The buttons are checked in order, authenticator_button first, and the first missing id is
    // the one reported.
    missingId: {
      id = R.id.authenticator_button;
      Button authenticatorButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticatorButton == null) {
        break missingId;
      }

      id = R.id.notifications_panel;
      Button notificationsPanel = ViewBindings.findChildViewById(rootView, id);
      if (notificationsPanel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new InstallButtonLayoutBinding((LinearLayout) rootView, authenticatorButton, notificationsPanel);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
