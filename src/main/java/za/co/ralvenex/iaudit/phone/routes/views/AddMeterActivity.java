/*
 * Screen that hosts the add or edit meter form, with an up button and a done action in its action
 * bar. Done hands saving to the NewMeterRefreshModel singleton and closes the screen only when it
 * reports success, so a failed save leaves the user on the form. The title is the route text from
 * ApplicationCache, or "New Stand" when none is set.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.iaudit.R;

public class AddMeterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meter);

        setupActionBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_multiple_meter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Up closes the screen without saving.
        if (id == android.R.id.home)
        {
            finish();
            return  true;
        }

        if (id == R.id.route_menu_done)
        {
            //Save Details
            if(NewMeterRefreshModel.getInstance().saveButtonPressed()){
                finish();
            }

            return  true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        String readingRoute = ApplicationCache.getInstance().getActionBarReadingRouteText();
        // Only null triggers the fallback; an empty string would give a blank title.
        if (readingRoute == null)
        {
            actionBar.setTitle("New Stand");
        }
        else
        {
            actionBar.setTitle(readingRoute);
        }
    }
}
