// Written like the ViewBinding output for res/layout/fragment_scan.xml
package com.akamai.mfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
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
 * Binds fragment_scan, a ConstraintLayout root with an enter-manually button and a progress bar,
 * to typed fields. inflate builds the tree and calls bind, which confirms both views exist before
 * the private constructor stores them. A missing view throws instead of returning a partial
 * binding.
 */
public final class ScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button enterManuallyButton;

  @NonNull
  public final ProgressBar progressBar;

  private ScanBinding(@NonNull ConstraintLayout rootView, @NonNull Button enterManuallyButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.enterManuallyButton = enterManuallyButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, and parent only sets layout params.
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // enter_manually_button is checked first, so if both views are missing only its name appears
    // in the error.
    missingId: {
      id = R.id.enter_manually_button;
      Button enterManuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (enterManuallyButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ScanBinding((ConstraintLayout) rootView, enterManuallyButton, progressBar);
    }
    // id still holds the failing value when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
