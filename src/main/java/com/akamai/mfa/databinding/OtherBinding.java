// Written like the ViewBinding output for res/layout/fragment_other.xml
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
 * Binds fragment_other, a LinearLayout root with algorithm, issuer and label text fields, a
 * progress bar and an included install button layout. bind finds the views in order and converts
 * the included view into an InstallButtonLayoutBinding, then the private constructor stores them.
 * inflate only creates the tree and calls bind. Every field is final and non-null once an instance
 * exists, because any missing view stops bind with an exception.
 */
public final class OtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText algorithm;

  @NonNull
  public final InstallButtonLayoutBinding installButtonLayout;

  @NonNull
  public final TextInputEditText issuer;

  @NonNull
  public final TextInputEditText label;

  @NonNull
  public final ProgressBar progressBar;

  private OtherBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText algorithm, @NonNull InstallButtonLayoutBinding installButtonLayout, @NonNull TextInputEditText issuer, @NonNull TextInputEditText label, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.algorithm = algorithm;
    this.installButtonLayout = installButtonLayout;
    this.issuer = issuer;
    this.label = label;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and parent only provides layout params. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is algorithm, install_button_layout, issuer, label, progress_bar. id is
    // reassigned before each, so the break carries the first one absent.
    missingId: {
      id = R.id.algorithm;
      TextInputEditText algorithm = ViewBindings.findChildViewById(rootView, id);
      if (algorithm == null) {
        break missingId;
      }

      id = R.id.install_button_layout;
      View installButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (installButtonLayout == null) {
        break missingId;
      }
      // This nested bind throws on its own if a button inside the included layout is missing,
      // before issuer, label and progress_bar are checked.
      InstallButtonLayoutBinding binding_installButtonLayout = InstallButtonLayoutBinding.bind(installButtonLayout);

      id = R.id.issuer;
      TextInputEditText issuer = ViewBindings.findChildViewById(rootView, id);
      if (issuer == null) {
        break missingId;
      }

      id = R.id.label;
      TextInputEditText label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new OtherBinding((LinearLayout) rootView, algorithm, binding_installButtonLayout, issuer, label, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
