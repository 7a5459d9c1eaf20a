// Stand-in for the support library's alert dialog: a platform android.app.AlertDialog.
package unnamed;

import android.app.AlertDialog;

public class CompatDialog {
    private final AlertDialog dialog;

    CompatDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
