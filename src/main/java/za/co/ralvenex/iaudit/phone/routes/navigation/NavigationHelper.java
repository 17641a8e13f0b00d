/*
 * Maps fixed positions 1 to 3 to fragment class names and builds a fragment for a position,
 * clamping any out-of-range index to the nearest end. The static table is shared by all instances,
 * and each constructor reads its size as the upper limit, so adding an entry widens the range with
 * no other change.
 */
package za.co.ralvenex.iaudit.phone.routes.navigation;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.Hashtable;

public class NavigationHelper {

    /**
     * Keys must stay contiguous from 1, because the upper limit is the entry count rather than the
     * largest key.
     */
    private static Hashtable<Integer,String> fragmentHandlerClasses = new Hashtable<>();

    private Integer START_NAVIGATION_INDEX = 1;
    private Integer NAVIGATION_MIN = START_NAVIGATION_INDEX;
    private Integer NAVIGATION_MAX = NAVIGATION_MIN;

    static
    {
        fragmentHandlerClasses.put(1,"za.co.ralvenex.iaudit.phone.routes.views.CustomerFragment");
        fragmentHandlerClasses.put(2,"za.co.ralvenex.iaudit.phone.routes.views.AuditRecordMetersFragment");
        fragmentHandlerClasses.put(3,"za.co.ralvenex.iaudit.phone.routes.views.StandFragment");
    }

    private Context mContext;

    public NavigationHelper(Context _context){
        mContext = _context;
        NAVIGATION_MAX = fragmentHandlerClasses.size();
    }

    /**
     * Clamps the index before the lookup, so 0 or a negative value becomes 1 and 7 becomes 3, and
     * the lookup always finds an entry; Fragment.instantiate then builds the named class by
     * reflection.
     */
    public Fragment getFragment(Integer index){

        //lower bounds
        if(index<=NAVIGATION_MIN) index = NAVIGATION_MIN;

        //upper bounds
        else if(index>=NAVIGATION_MAX) index = NAVIGATION_MAX;

        Fragment fragment = Fragment.instantiate(mContext,fragmentHandlerClasses.get(index));

        return  fragment;
    }

    public int getMaxIndex(){
        return NAVIGATION_MAX;
    }

    public Fragment getStartingFragment(){
        Fragment fragment = getFragment(START_NAVIGATION_INDEX);
        return fragment;
    }
}
