/*
 * Shows a short message to the user as a toast, so it works from any context, not only an
 * activity.
 */
package za.co.ralvenex.iaudit.dialogs;

import android.content.Context;
import android.widget.Toast;

public class ExceptionDialog {

    public static void showMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
