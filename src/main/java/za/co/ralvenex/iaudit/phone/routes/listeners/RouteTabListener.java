/*
 * Drives action-bar tab navigation in which each tab shows a fragment named by class in a string
 * resource. setupTabbedNavigation reads parallel arrays of titles and class names and adds one tab
 * per entry, each with its own RouteTabListener. That listener creates its fragment on first
 * selection. After that it only attaches or detaches the same instance as the tab is selected or
 * left, so fragment state survives tab switches.
 */
package za.co.ralvenex.iaudit.phone.routes.listeners;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class RouteTabListener implements ActionBar.TabListener {
    private static String TAB = RouteTabListener.class.getSimpleName();
    private Fragment mTabFragment = null;
    private Context mContext = null;
    private String mTabFragmentClassName = "";

    public RouteTabListener(Context context, String tabFragmentClassName) {
        mContext = context;
        mTabFragmentClassName = tabFragmentClassName;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab,
                              FragmentTransaction ft) {
        if (mTabFragment == null) {
            // Fragment.instantiate builds the fragment by reflection from the class name, so each
            // name must be a Fragment subclass with a public no-argument constructor.
            mTabFragment = Fragment.instantiate(mContext,
                    mTabFragmentClassName);
            ft.add(android.R.id.content, mTabFragment);
        } else {
            ft.attach(mTabFragment);
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab,
                                FragmentTransaction ft) {
        // Expects onTabSelected to have run first so the fragment exists. Detaching keeps the
        // instance for a later attach.
        ft.detach(mTabFragment);
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab,
                                FragmentTransaction ft) {
    }

    //set up everything related to tab navigation
    public static void setupTabbedNavigation(AppCompatActivity activity, int arrayIdTitle, int arrayIdFragments) {
        String[] tabTitle = activity.getResources().getStringArray(arrayIdTitle);
        String[] tabFragmentClasses = activity.getResources().getStringArray(
                arrayIdFragments);
        int tabCount = tabFragmentClasses.length;
        // Title i pairs with class i. With, say, 3 titles and 2 classes, the action bar is left
        // untouched and only a log line is written.
        if (tabFragmentClasses.length != tabTitle.length) {
            Log.d(TAB, "title/fragments mismatch on count");
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Route Audit");
        actionBar
                .setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        for (int i = 0; i < tabCount; i++) {
            RouteTabListener tabListener =
                    new RouteTabListener(activity,
                            tabFragmentClasses[i]
                    );
            actionBar.addTab(actionBar
                    .newTab().setText(tabTitle[i])
                    .setTabListener(tabListener));
        }
    }


}
