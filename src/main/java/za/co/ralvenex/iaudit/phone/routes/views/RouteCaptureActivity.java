/*
 * Steps through the capture of one stand: NavigationHelper's fragments are shown one at a time,
 * from the customer step to the stand step, with Back, Next and Done in the action bar. Next leaves
 * the customer step only when RouteEditModel's next handler accepts it. Done has the stand step
 * save its fields, stores the cached RouteDetails (a new row for a new stand, an update otherwise),
 * tells ChangeIconModel that the stand is saved and closes the screen.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.phone.routes.navigation.NavigationHelper;

public class RouteCaptureActivity extends AppCompatActivity {

    private static final int CUSTOMER_STEP = 1;

    private NavigationHelper navigationHelper;
    private int currentIndex = CUSTOMER_STEP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_capture);
        getSupportActionBar().setTitle(ApplicationCache.getInstance().getActionBarReadingRouteText());

        navigationHelper = new NavigationHelper(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.route_capture_container, navigationHelper.getStartingFragment())
                .commit();
    }

    private void showStep(int index) {
        currentIndex = index;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.route_capture_container, navigationHelper.getFragment(index))
                .commit();
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_route_capture, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_back).setVisible(currentIndex > CUSTOMER_STEP);
        menu.findItem(R.id.action_next).setVisible(currentIndex < navigationHelper.getMaxIndex());
        menu.findItem(R.id.action_done).setVisible(currentIndex == navigationHelper.getMaxIndex());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_back:
                showStep(currentIndex - 1);
                return true;
            case R.id.action_next:
                if (currentIndex != CUSTOMER_STEP || RouteEditModel.getInstance().nextButtonPressed())
                    showStep(currentIndex + 1);
                return true;
            case R.id.action_done:
                RouteEditModel.getInstance().doneButtonPressed();
                saveRouteDetails();
                ChangeIconModel.getInstance().saved();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveRouteDetails() {
        CrudDataSource<RouteDetails> dataSource = DataSourceFactory.create(RouteDetails.class);
        RouteDetails routeDetails = ApplicationCache.getInstance().getRouteDetails();
        if (Boolean.TRUE.equals(ApplicationCache.getInstance().getIsNewStand()))
            dataSource.create(routeDetails);
        else
            dataSource.update(routeDetails);
    }
}
