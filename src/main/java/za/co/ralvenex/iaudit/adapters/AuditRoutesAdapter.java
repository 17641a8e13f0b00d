/*
 * Feeds a list view with one row per stand on a single route, showing a coloured status icon, the
 * route name and the stand number. getView builds each row and recycles views through a ViewHolder
 * stored in the view tag. getDisplayIcon turns each item's reading status id, held as text, into a
 * drawable.
 */
package za.co.ralvenex.iaudit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.phone.routes.views.StandsListActivity;

public class AuditRoutesAdapter  extends BaseAdapter{

    /**
     * Used only to obtain the layout inflater in getView.
     */
    private StandsListActivity standsListActivity;
    /**
     * The caller's list is kept by reference, so positions always index into that same list.
     */
    private List<RouteDetails> customerDetails;
    /**
     * Compared against the parsed status id; the byte values widen to the int switch cases 1, 2
     * and 3.
     */
    private static final byte STATUS_RED = 0x01;
    private static final byte STATUS_ORANGE = 0x02;
    private static final byte STATUS_GREEN = 0x03;
    /**
     * The same text is printed on every row; it is not read from the RouteDetails items.
     */
    private String mRouteName;


    public AuditRoutesAdapter(StandsListActivity activity, List<RouteDetails> customerDetails, String routeName) {
        this.standsListActivity = activity;
        this.customerDetails=customerDetails;
        this.mRouteName=routeName;
    }

    @Override
    public int getCount() {
        return this.customerDetails.size();
    }

    @Override
    public RouteDetails getItem(int position) {
        return this.customerDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View currentView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final  RouteDetails routeDetails=getItem(position);

        // A null view means nothing can be recycled, so the row is inflated once and its child
        // views are cached in a ViewHolder set as the tag, which lets recycled rows skip the
        // findViewById lookups.
        if(currentView==null){
            LayoutInflater inflater  = (LayoutInflater) standsListActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            currentView=inflater.inflate(R.layout.stands_list_layout, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.imageView=(ImageView)currentView.findViewById(R.id.imageview_route_icon);
            viewHolder.routeName=(TextView)currentView.findViewById(R.id.textview_route_name);
            viewHolder.standNumber=(TextView)currentView.findViewById(R.id.textview_stand_name);
            currentView.setTag(viewHolder);
        }
        else
            viewHolder=(ViewHolder) currentView.getTag();


        viewHolder.imageView.setImageResource(getDisplayIcon(routeDetails.getRouteReadingStatusId()));
        viewHolder.routeName.setText("Route : " + mRouteName);
        viewHolder.standNumber.setText("Stand No: " + routeDetails.getStandNumber());

        return currentView;
    }

    private int getDisplayIcon(String routeReadingStatusId) {
        // The status id arrives as text and is parsed here; for example "2" becomes 2 and selects
        // the orange icon, while null or non-numeric text throws NumberFormatException.
        switch (Integer.parseInt(routeReadingStatusId))
        {
            case STATUS_RED:
                return R.drawable.status_red;

            case STATUS_ORANGE:
                return R.drawable.status_orange;

            case STATUS_GREEN:
                return R.drawable.status_green;
        }

        // Any other number, such as 0 or 4, falls through to the red icon.
        return R.drawable.status_red;
    }


    static class ViewHolder {

        ImageView imageView;
        TextView routeName;
        TextView standNumber;
    }
}
