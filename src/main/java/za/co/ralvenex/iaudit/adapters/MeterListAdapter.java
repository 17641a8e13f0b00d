/*
 * Lists the meters of an audit record, each row with a status icon, the meter number and its
 * current reading. getView recycles rows through a ViewHolder kept in the view tag. getDisplayIcon
 * maps each item's getIsUpdated value, read as text, to an orange or green icon.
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

import za.co.ralvenex.framework.Models.AuditRecord.AuditRecordMeters;
import za.co.ralvenex.iaudit.R;

public class MeterListAdapter extends BaseAdapter {

    private Context context;
    private List<AuditRecordMeters> meterDetails;
    /**
     * getIsUpdated values 0 and 1 select the orange and green icons.
     */
    private static final byte STATUS_ORANGE = 0x00;
    private static final byte STATUS_GREEN = 0x01;

    public MeterListAdapter(Context context, List<AuditRecordMeters> meterDetails) {
        this.context=context;
        this.meterDetails=meterDetails;
    }

    @Override
    public int getCount() {
        return this.meterDetails.size();
    }

    @Override
    public AuditRecordMeters getItem(int position) {
        return this.meterDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it shifts when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View currentView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final AuditRecordMeters auditRecordMeters=getItem(position);

        if(currentView==null){
            LayoutInflater inflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            currentView=inflater.inflate(R.layout.meters_list_layout, parent, false);
            viewHolder = new ViewHolder();

            // The meter number goes into the view with id textview_route_name and the reading into
            // textview_meter_name, both found in meters_list_layout.
            viewHolder.imageView=(ImageView)currentView.findViewById(R.id.imageview_route_icon);
            viewHolder.meterNumber=(TextView)currentView.findViewById(R.id.textview_route_name);
            viewHolder.reading=(TextView)currentView.findViewById(R.id.textview_meter_name);
            currentView.setTag(viewHolder);
        }
        else
            viewHolder=(ViewHolder) currentView.getTag();


         // getIsUpdated must be non-null, since toString is called on it, and its text must be an
         // integer for getDisplayIcon to parse.
         viewHolder.imageView.setImageResource(getDisplayIcon(auditRecordMeters.getIsUpdated().toString()));
         viewHolder.meterNumber.setText("Meter No : " + auditRecordMeters.getMeterNumber());
         viewHolder.reading.setText("Reading: " + auditRecordMeters.getCurrentReading());

        return currentView;
    }

    private int getDisplayIcon(String readingStatus) {

        // For example "1" parses to 1 and gives green; text that is not an integer throws
        // NumberFormatException.
        int status = Integer.parseInt(readingStatus);

        switch (status)
        {
            case STATUS_ORANGE:
                 return R.drawable.status_orange;

            case STATUS_GREEN:
                return R.drawable.status_green;
        }

        // Any value other than 0 or 1, such as 2, shows orange, the same as 0.
        return R.drawable.status_orange;
    }


    /**
     * Caches the icon and two text views of a row so rebinding needs no findViewById lookups.
     */
    static class ViewHolder {

        ImageView imageView;
        TextView meterNumber;
        TextView reading;
     }
}
