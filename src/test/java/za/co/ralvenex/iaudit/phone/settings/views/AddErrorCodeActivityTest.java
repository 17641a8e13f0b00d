/*
 * Drives the screen that adds an error code by hand. Each save fills the authorisation, code and
 * description fields, clicks add and reads the result line. Setup stores code 101 as already
 * uploaded and puts the stored codes in the cache before the activity starts; the duplicate check
 * reads that cache. Saves with authorisation 192837 get past the authorisation check, and other
 * values are refused in a dialog.
 */
package za.co.ralvenex.iaudit.phone.settings.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AddErrorCodeActivityTest {

    private CrudDataSource<ErrorCodes> dataSource;
    private AddErrorCodeActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        dataSource = DataSourceFactory.create(ErrorCodes.class);
        ErrorCodes existing = new ErrorCodes();
        existing.setErrorCodeId(101);
        existing.setErrorCode(101);
        existing.setErrorCodeDescription("Meter broken");
        existing.setDisplayScreen("Meter");
        existing.setUploaded(1);
        dataSource.create(existing);
        // ErrorCodesActivity, which opens this screen, has loaded the stored codes into the cache.
        ApplicationCache.getInstance().setErrorCodesList(dataSource.SelectAll());
        activity = Robolectric.setupActivity(AddErrorCodeActivity.class);
    }

    private String save(String authorisation, String code) {
        ((EditText) activity.findViewById(R.id.authorisation_code_edit_text)).setText(authorisation);
        ((EditText) activity.findViewById(R.id.error_code_edit_text)).setText(code);
        ((EditText) activity.findViewById(R.id.error_code_desc_edit_text)).setText("Loose seal");
        activity.findViewById(R.id.button_add_error_code).performClick();
        return ((TextView) activity.findViewById(R.id.result_from_save_text_view)).getText().toString();
    }

    @Test
    public void refusesWrongAuthorisationBadNumberAndDuplicate() {
        // A wrong authorisation is reported in an alert dialog, not in the result line, so only
        // the dialog is checked.
        save("111111", "555");
        assertEquals("Invalid Authorisation Code",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // 12a is not a whole number, and 101 matches the code seeded into the cache.
        assertEquals("Invalid code entered.", save("192837", "12a"));
        assertEquals("This code already used.", save("192837", "101"));
        // None of the refused saves stored anything, so only the seeded row remains.
        assertEquals(1, dataSource.SelectAll().size());
    }

    @Test
    public void storesNewCodeNotUploadedWithChosenScreen() {
        ((Spinner) activity.findViewById(R.id.spinnerDisplayScreen)).setSelection(1);
        assertEquals("Error code saved", save("192837", "555"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        List<ErrorCodes> stored = dataSource.SelectAll();
        assertEquals(2, stored.size());
        // The order from SelectAll is not relied on; the new row is picked by its code.
        ErrorCodes added = stored.get(0).getErrorCode() == 555 ? stored.get(0) : stored.get(1);
        assertEquals(Integer.valueOf(555), added.getErrorCode());
        assertEquals("Loose seal", added.getErrorCodeDescription());
        assertEquals("Stand", added.getDisplayScreen());
        // A code added on the phone is stored with uploaded 0, against the seeded code's 1.
        assertEquals(0, added.getUploaded());

        // The reloaded cache makes the new code a duplicate.
        assertEquals("This code already used.", save("192837", "555"));
    }
}
