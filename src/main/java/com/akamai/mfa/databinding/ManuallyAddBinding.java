// Written like the ViewBinding output for res/layout/fragment_manually_add.xml
package com.akamai.mfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.akamai.mfa.R;
import com.google.android.material.textfield.TextInputEditText;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds fragment_manually_add, a LinearLayout root with a secret text field, a progress bar and an
 * included install button layout. bind looks up each view and turns the included view into an
 * InstallButtonLayoutBinding through that class's bind. It returns only once all views are found,
 * and inflate just builds the tree first. Any missing view ends in a NullPointerException naming
 * its id.
 */
public final class ManuallyAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InstallButtonLayoutBinding installButtonLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText secret;

  private ManuallyAddBinding(@NonNull LinearLayout rootView, @NonNull InstallButtonLayoutBinding installButtonLayout, @NonNull ProgressBar progressBar, @NonNull TextInputEditText secret) {
    this.rootView = rootView;
    this.installButtonLayout = installButtonLayout;
    this.progressBar = progressBar;
    this.secret = secret;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManuallyAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManuallyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. With attachToParent true, parent must be non-null because addView
    // is called on it below.
    View root = inflater.inflate(R.layout.fragment_manually_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManuallyAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run install_button_layout, then progress_bar, then secret, and id always holds the
    // one last tried.
    missingId: {
      id = R.id.install_button_layout;
      View installButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (installButtonLayout == null) {
        break missingId;
      }
      // This nested bind can throw for install-layout children before progress_bar and secret are
      // checked, so the reported id may belong to the included layout.
      InstallButtonLayoutBinding binding_installButtonLayout = InstallButtonLayoutBinding.bind(installButtonLayout);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secret;
      TextInputEditText secret = ViewBindings.findChildViewById(rootView, id);
      if (secret == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout.
      return new ManuallyAddBinding((LinearLayout) rootView, binding_installButtonLayout, progressBar, secret);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
