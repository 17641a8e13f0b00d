/*
 * Backs a spinner of consumer types, drawn with the app's own spinner_item layout, whose first row
 * is a "Choose Consumer Type" prompt with id -1. getView and getDropDownView both show each item's
 * type text. getItemPositionWithText turns a stored consumer type id, held as text, into the
 * spinner position to preselect. Unknown or blank values resolve to the prompt at position 0.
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

import za.co.ralvenex.framework.Models.Lookup.ConsumerTypes;
import za.co.ralvenex.iaudit.R;

public class ConsumerTypeAdapter implements SpinnerAdapter,ISearchAdapter {

    private Context context;
    private List<ConsumerTypes> mList;

    public ConsumerTypeAdapter(Context context, List<ConsumerTypes> list) {
        this.context = context;
        this.mList = list;

        // Mutates the list passed in: the prompt becomes index 0 and each real type moves up one
        // place.
        mList.add(0, getConsumerSelectText());

    }

    /**
     * The -1 id keeps the prompt from matching real ids unless the stored text is literally "-1".
     */
    private ConsumerTypes getConsumerSelectText() {
        ConsumerTypes consumerType=new ConsumerTypes();
        consumerType.setConsumerTypeId(-1);
        consumerType.setConsumerTypeText("Choose Consumer Type");

        return consumerType;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent and without reusing the passed-in view, so each call creates a
        // new label.
        TextView label = (TextView)inflater.inflate(R.layout.spinner_item, null);
                 label.setText(getItem(position).getConsumerTypeText());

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
    public ConsumerTypes getItem(int position) {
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

        TextView label = (TextView)inflater.inflate(R.layout.spinner_item, null);
                 label.setText(getItem(position).getConsumerTypeText());

        return label;


     }
    @Override
    public int getItemViewType(int position) {

        return R.layout.spinner_item;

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

        // Null or empty text, or an empty list, returns 0 so the prompt stays selected.
        if (dbDataText==null)
            return position;

        if (mList.size()==0 || dbDataText.isEmpty())
            return position;



        for (ConsumerTypes consumerType:mList )
        {
            // The text is parsed on every pass and compared with the consumer type id; for example
            // "5" returns the index of the item with id 5. Text that is not an integer throws
            // NumberFormatException.
            if (consumerType.getConsumerTypeId()==Integer.parseInt(dbDataText))
                return position;

            position++;
        }

        // An id not in the list also gives 0, the prompt row.
        return 0;
    }
}
