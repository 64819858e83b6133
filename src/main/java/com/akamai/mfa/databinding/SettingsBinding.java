// Written like the ViewBinding output for res/layout/fragment_settings.xml
package com.akamai.mfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.akamai.mfa.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds fragment_settings, whose root is a ScrollView, to ten typed fields. These are text views
 * for push status, pairing details, release notes, legal, theme and version, buttons for download,
 * period and fresh install, and a LinearLayout row for checking updates. inflate creates the tree
 * and passes its root to bind, which finds each child by id in a fixed order and throws on the
 * first one absent, so no instance has a missing field. The private constructor only stores the
 * views bind found.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A LinearLayout rather than a Button, so callers get ViewGroup members here, not Button ones.
   */
  @NonNull
  public final LinearLayout checkForUpdates;

  @NonNull
  public final Button freshInstall;

  @NonNull
  public final TextView pairingDetails;

  @NonNull
  public final TextView pushStatus;

  @NonNull
  public final TextView releaseNotes;

  @NonNull
  public final Button settingDownload;

  @NonNull
  public final TextView settingLegal;

  @NonNull
  public final Button settingPeriod;

  @NonNull
  public final TextView settingTheme;

  @NonNull
  public final TextView settingVersion;

  private SettingsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout checkForUpdates, @NonNull Button freshInstall, @NonNull TextView pairingDetails, @NonNull TextView pushStatus, @NonNull TextView releaseNotes, @NonNull Button settingDownload, @NonNull TextView settingLegal, @NonNull Button settingPeriod, @NonNull TextView settingTheme, @NonNull TextView settingVersion) {
    this.rootView = rootView;
    this.checkForUpdates = checkForUpdates;
    this.freshInstall = freshInstall;
    this.pairingDetails = pairingDetails;
    this.pushStatus = pushStatus;
    this.releaseNotes = releaseNotes;
    this.settingDownload = settingDownload;
    this.settingLegal = settingLegal;
    this.settingPeriod = settingPeriod;
    this.settingTheme = settingTheme;
    this.settingVersion = settingVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only provides layout params. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ten ids are tried in the order of the statements below, from check_for_updates to
    // setting_version, with id reassigned before each. For example, if setting_legal and
    // setting_theme are both missing, the error names setting_legal.
    missingId: {
      id = R.id.check_for_updates;
      LinearLayout checkForUpdates = ViewBindings.findChildViewById(rootView, id);
      if (checkForUpdates == null) {
        break missingId;
      }

      id = R.id.fresh_install;
      Button freshInstall = ViewBindings.findChildViewById(rootView, id);
      if (freshInstall == null) {
        break missingId;
      }

      id = R.id.pairing_details;
      TextView pairingDetails = ViewBindings.findChildViewById(rootView, id);
      if (pairingDetails == null) {
        break missingId;
      }

      id = R.id.push_status;
      TextView pushStatus = ViewBindings.findChildViewById(rootView, id);
      if (pushStatus == null) {
        break missingId;
      }

      id = R.id.release_notes;
      TextView releaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (releaseNotes == null) {
        break missingId;
      }

      id = R.id.setting_download;
      Button settingDownload = ViewBindings.findChildViewById(rootView, id);
      if (settingDownload == null) {
        break missingId;
      }

      id = R.id.setting_legal;
      TextView settingLegal = ViewBindings.findChildViewById(rootView, id);
      if (settingLegal == null) {
        break missingId;
      }

      id = R.id.setting_period;
      Button settingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (settingPeriod == null) {
        break missingId;
      }

      id = R.id.setting_theme;
      TextView settingTheme = ViewBindings.findChildViewById(rootView, id);
      if (settingTheme == null) {
        break missingId;
      }

      id = R.id.setting_version;
      TextView settingVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingVersion == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException. The arguments follow
      // the constructor's parameter order, which matches the field order.
      return new SettingsBinding((ScrollView) rootView, checkForUpdates, freshInstall, pairingDetails, pushStatus, releaseNotes, settingDownload, settingLegal, settingPeriod, settingTheme, settingVersion);
    }
    // getResourceName turns the failing numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
