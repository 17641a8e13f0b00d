/*
 * Backs a spinner of connection types whose first row is a prompt entry with id -1, inserted into
 * the caller's list. Each row is a single text label showing the type text.
 * getItemPositionWithText maps a stored connection type id, given as text, back to a spinner
 * position so a saved value can be preselected. Anything unmatched lands on the prompt at position
 * 0.
 */
package za.co.ralvenex.iaudit.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

import za.co.ralvenex.framework.Models.Lookup.ConnectionType;

public class ConnectionTypeAdapter implements SpinnerAdapter,ISearchAdapter {

    private Context context;
    private List<ConnectionType> mList;

    public ConnectionTypeAdapter(Context context, List<ConnectionType> list) {
        this.context = context;
        this.mList = list;

        // Inserts into the caller's list itself, shifting every real entry up by one; building
        // another adapter over the same list adds a second prompt.
        mList.add(0, getSelectText());

    }

    /**
     * With id -1, the prompt is matched by getItemPositionWithText only when the stored text is
     * "-1".
     */
    private ConnectionType getSelectText() {
        ConnectionType connectionType=new ConnectionType();
        connectionType.setConnectionTypeId(-1);
        connectionType.setConnectionTypeText("Choose Connection Type");

        return connectionType;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh label is inflated on every call; the recycled view argument is not used.
        TextView label = (TextView)inflater.inflate(android.R.layout.simple_spinner_item, null);
                label.setText(getItem(position).getConnectionTypeText());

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
    public ConnectionType getItem(int position) {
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
                 label.setText(getItem(position).getConnectionTypeText());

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

        // Null or empty text, or an empty list, selects position 0, the prompt.
        if (dbDataText==null)
            return position;

        if (mList.size()==0 || dbDataText.isEmpty())
            return position;



        for (ConnectionType connectionType:mList )
        {
            // Each entry's id is compared with the text parsed as an int; for example "3" returns
            // the index of the type with id 3, one past its index in the original data because of
            // the prompt. Non-numeric text throws NumberFormatException on the first comparison.
            if (connectionType.getConnectionTypeId()==Integer.parseInt(dbDataText))
                return position;

            position++;
        }

        // No match falls back to the prompt instead of signalling a miss.
        return 0;
    }
}
