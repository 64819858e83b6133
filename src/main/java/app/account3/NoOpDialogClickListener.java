package app.account3;

import android.content.DialogInterface;

/**
 * A dialog click listener that does nothing.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Both the dialog and the pressed button are ignored.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
