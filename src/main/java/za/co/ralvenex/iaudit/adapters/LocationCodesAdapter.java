package za.co.ralvenex.iaudit.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

import za.co.ralvenex.framework.Models.Lookup.LocationCode;

/**
 * Backs a spinner of location codes, using the platform's simple_spinner_item layout, with a
 * "Choose Location Code" prompt of id -1 placed first in the caller's list. Each row shows the
 * location description. getItemPositionWithText finds the row whose description equals the stored
 * text, ignoring case, so a saved location can be preselected. Anything unmatched resolves to the
 * prompt at 0.
 */
public class LocationCodesAdapter implements SpinnerAdapter,ISearchAdapter {

    private Context context;
    private List<LocationCode> mList;

    public LocationCodesAdapter(Context context, List<LocationCode> list) {
        this.context = context;
        this.mList = list;

        // Modifies the list passed in, so each real location code ends up one index higher than in
        // the caller's data.
        mList.add(0, addSelectText());
    }

    /**
     * The lookup compares descriptions, not the -1 id, so only stored text equal to the prompt
     * text selects this row.
     */
    private LocationCode addSelectText() {
        LocationCode locationCode=new LocationCode();
        locationCode.setLocationId(-1);
        locationCode.setLocationDescription("Choose Location Code");

        return locationCode;

    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh label; the recycled view argument is not reused.
        TextView label = (TextView)inflater.inflate(android.R.layout.simple_spinner_item, null);
                 label.setText(getItem(position).getLocationDescription());

        return label;

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
    @Override
    public int getCount() {
        return mList.size();
    }
    @Override
    public LocationCode getItem(int position) {
        return mList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TextView label = (TextView)inflater.inflate(android.R.layout.simple_spinner_item, null);
                 label.setText(getItem(position).getLocationDescription());

        return label;


     }
    @Override
    public int getItemViewType(int position) {

        return android.R.layout.simple_spinner_item;

    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Integer getItemPositionWithText(String dbDataText) {

        int position=0;

        // Null or empty text, or an empty list, returns 0 so the prompt is selected.
        if (dbDataText==null)
            return position;

        if (mList.size()==0 || dbDataText.isEmpty())
            return position;


        for (LocationCode locationCode:mList )
        {
            // A whole-description comparison that ignores case; for example "kitchen" finds
            // "Kitchen", but a partial description does not match.
            if (locationCode.getLocationDescription().equalsIgnoreCase(dbDataText))
                return position;

            position++;
        }

        // No matching description also gives position 0.
        return 0;
    }
}
