/*
 * Lists the stored upload log rows, one per meter whose reference the service renamed, through
 * UploadLogsAdapter.
 */
package za.co.ralvenex.iaudit.phone.home.views;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import za.co.ralvenex.framework.Models.ServerUpload.UploadLog;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.adapters.UploadLogsAdapter;

public class UploadLogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_log);
        getSupportActionBar().setTitle("Upload Log");

        ListView listView = (ListView) findViewById(R.id.listview_upload_log);
        // All rows are read once in onCreate on the main thread, so rows written while the screen
        // is open appear only when it is opened again.
        listView.setAdapter(new UploadLogsAdapter(this, DataSourceFactory.create(UploadLog.class).SelectAll()));
    }
}
