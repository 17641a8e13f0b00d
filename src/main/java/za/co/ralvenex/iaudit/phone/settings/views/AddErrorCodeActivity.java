/*
 * Lets the user add a numeric error code with a description and a display screen, stored locally.
 * doSave checks an authorisation code, parses the entered code as an integer and rejects one
 * already in the cached list. It then writes a new ErrorCodes row marked as not uploaded and
 * reloads the whole table into ApplicationCache, so later duplicate checks and the error list
 * include the new row. The done action returns to HomeActivity.
 */
package za.co.ralvenex.iaudit.phone.settings.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Random;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.TableConstants;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.phone.home.views.HomeActivity;

public class AddErrorCodeActivity extends AppCompatActivity {
    /**
     * Assigned in bindListeners, which onCreate runs before any click can reach doSave.
     */
    private EditText authorisationCode, errorCodeText, errorCodeDescription;
    private TextView resultTextView;
    private Spinner spinnerDisplayScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_error_code);
        setActionBar();
        bindListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_error_code, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_done: {

                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // If HomeActivity is already in the back stack, the activities above it are
                // finished instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void setActionBar() {
        ActionBar ab = getSupportActionBar();
        ab.setTitle("Add Error Codes");
        ab.setDisplayHomeAsUpEnabled(true);
    }

    private void bindListeners() {

        errorCodeText = (EditText) findViewById(R.id.error_code_edit_text);
        errorCodeDescription = (EditText) findViewById(R.id.error_code_desc_edit_text);
        authorisationCode = (EditText) findViewById(R.id.authorisation_code_edit_text);
        resultTextView = (TextView) findViewById(R.id.result_from_save_text_view);

        spinnerDisplayScreen = (Spinner) findViewById(R.id.spinnerDisplayScreen);

        View button = findViewById(R.id.button_add_error_code);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                doSave();

            }
        });

    }

    private void doSave() {

        // The entered text must match a fixed value exactly, with no trimming, so even a trailing
        // space fails.
        boolean isAuthorised = authorisationCode.getText().toString().equals("192837");

        if(!isAuthorised){
            showAlertDialog(AddErrorCodeActivity.this,"Error Code","Invalid Authorisation Code", false);
            return;
        }

        String errorCodeStr = errorCodeText.getText().toString();
        String descStr = errorCodeDescription.getText().toString();

        // The display screen is stored as the text of the selected spinner entry.
        String displayScreen = spinnerDisplayScreen.getSelectedItem().toString();

        Integer errorCode ;

        try {
            // Empty text, non-digits and values outside the int range all end here with nothing
            // saved; for example "12a" or "3000000000". A leading sign is accepted.
            errorCode = Integer.parseInt(errorCodeStr);
        } catch (Exception e) {
            resultTextView.setText("Invalid code entered.");
            return;

        }

        // Duplicates are checked only against the list cached in ApplicationCache, not the
        // database, so that list must be loaded before saving.
        if (doesErrorCodeExist(errorCode)) {

            resultTextView.setText("This code already used.");
            return;
        }

        CrudDataSource<ErrorCodes> errorCodesDataSource = DataSourceFactory.create(ErrorCodes.class);

        ErrorCodes errorCodes = new ErrorCodes();
        // Id 0 and uploaded 0 mark a locally created row. Rows downloaded in ErrorCodesActivity
        // are stored with uploaded set to 1.
        errorCodes.setErrorCodeId(0);
        errorCodes.setErrorCode(errorCode);
        errorCodes.setErrorCodeDescription(descStr);
        errorCodes.setDisplayScreen(displayScreen);
        errorCodes.setUploaded(TableConstants.NOT_UPLOADED_VALUE);


        errorCodesDataSource.create(errorCodes);
        resultTextView.setText("Error code saved");
        // The table is reloaded so the next duplicate check includes this code. Saving the same
        // code twice shows "already used" the second time.
        ApplicationCache.getInstance().setErrorCodesList(errorCodesDataSource.SelectAll());
    }

    private Integer getErrorCode() {
        Random random = new Random();
        return random.nextInt(8002) + 1999;
    }

    /**
     * Linear scan of the cached codes that returns on the first match.
     */
    private boolean doesErrorCodeExist(int errorCode) {
        List<ErrorCodes> codesList = ApplicationCache.getInstance().getErrorCodesList();

        for (ErrorCodes code : codesList) {
            if (code.getErrorCode() == errorCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * status picks the success or fail icon. The OK button only dismisses the dialog.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting Icon to Dialog
        alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);

        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        alertDialog.show();

    }
}
