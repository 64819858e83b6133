// Written like the ViewBinding output for res/layout/fragment_accounts.xml
package com.akamai.mfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.akamai.mfa.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds typed references to the views of the fragment_accounts layout under a ConstraintLayout
 * root: a list, a progress bar, a request count text, an empty-state image, description and
 * extended button, and a regular floating button. inflate builds the tree and delegates to bind.
 * bind finds each view by id and fails on the first one missing, while the constructor only stores
 * what it is given. Unlike the other bindings, this constructor is public, so code can build an
 * instance from views it already holds, with no id check.
 */
public final class AccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the auth_request_count id rather than an id matching the field name, so renaming
   * either side must keep bind's lookup in step.
   */
  @NonNull
  public final TextView requestCount;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ExtendedFloatingActionButton emptyFab;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public AccountsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView requestCount, @NonNull TextView emptyDescription, @NonNull ExtendedFloatingActionButton emptyFab, @NonNull ImageView emptyImage, @NonNull FloatingActionButton fab, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.requestCount = requestCount;
    this.emptyDescription = emptyDescription;
    this.emptyFab = emptyFab;
    this.emptyImage = emptyImage;
    this.fab = fab;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without any parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. The parent only supplies layout params,
    // and the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so on break the message names the first view not found.
    // The order is auth_request_count, empty_description, empty_fab, empty_image, fab,
    // progress_bar, recycler_view.
    missingId: {
      id = R.id.auth_request_count;
      TextView requestCount = ViewBindings.findChildViewById(rootView, id);
      if (requestCount == null) {
        break missingId;
      }

      id = R.id.empty_description;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.empty_fab;
      ExtendedFloatingActionButton emptyFab = ViewBindings.findChildViewById(rootView, id);
      if (emptyFab == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout root is a ConstraintLayout.
      return new AccountsBinding((ConstraintLayout) rootView, requestCount, emptyDescription, emptyFab, emptyImage, fab, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
