/*
 * Lists assigned routes on the dashboard, one row each with its start date and route name. The
 * list is supplied after construction through setDataSource, and getView recycles rows through a
 * ViewHolder kept in each view's tag.
 */
package za.co.ralvenex.iaudit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import za.co.ralvenex.framework.Models.Routes.AssignedRoutes;
import za.co.ralvenex.iaudit.R;

public class DashboardRouteAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stays null until setDataSource is called, and getCount reads it directly, so data must be
     * set before the adapter is attached.
     */
    private List<AssignedRoutes> mItems;

    public DashboardRouteAdapter(Context context) {

         this.mContext=context;

    }

    /**
     * Only swaps the list reference; an attached list view redraws after notifyDataSetChanged is
     * called.
     */
    public void setDataSource(List<AssignedRoutes> routes) {
        this.mItems=routes;
    }

    @Override
    public int getCount() {
       return mItems.size();
    }

    @Override
    public AssignedRoutes getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View currentView, ViewGroup parent) {

        final ViewHolder viewHolder;
        // The first time a row is needed, its layout is inflated and its two text views are cached
        // in a ViewHolder tag; later calls reuse the tag.
        if (currentView==null){

            currentView= LayoutInflater.from(this.mContext).inflate(R.layout.routes_list_layout,null);
            viewHolder=new ViewHolder();

            viewHolder.startDate = (TextView)currentView.findViewById(R.id.textview_datetime);
            viewHolder.routeName=(TextView)currentView.findViewById(R.id.textview_area_name);

            currentView.setTag(viewHolder);
        }
        else
            viewHolder=(ViewHolder) currentView.getTag();

        final AssignedRoutes assignedRoutes=getItem(position);
        viewHolder.startDate.setText("Assigned on: " + assignedRoutes.getStartDate());
        viewHolder.routeName.setText("Route : " +assignedRoutes.getRouteName());


        return currentView;
    }

    private static class ViewHolder {
         TextView startDate;
         TextView routeName;
     }
}
