/*
 * Feeds a list of meter types to a spinner, showing each entry's meter type text in a fresh
 * TextView inflated from the spinner item layout. The constructor puts a "Choose Meter Type" entry
 * with id -1 at position 0, so each spinner position is one more than that entry's index in the
 * list as first passed in. getItemPositionWithText maps a stored meter type id back to a spinner
 * position, falling back to 0, the placeholder, when nothing matches.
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

import za.co.ralvenex.framework.Models.Lookup.MeterType;
import za.co.ralvenex.iaudit.R;

public class MeterTypeAdapter implements SpinnerAdapter, ISearchAdapter {
   private Context context;
   private List<MeterType> mList;

   /**
    * The placeholder is inserted into the caller's own list rather than a copy, so that list grows
    * by one and must support add.
    */
   public MeterTypeAdapter(Context context, List<MeterType> list) {
        this.context = context;
        this.mList = list;
        // placeholder entry shown first in the spinner
        this.mList.add(0, getMeterTypeSelectText());
    }

    private MeterType getMeterTypeSelectText(){
        MeterType chooseMeterType = new MeterType();
        chooseMeterType.setMeterTypeId(-1);
        chooseMeterType.setMeterTypeText("Choose Meter Type");
        return chooseMeterType;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {

        String tstring = getItem(i).getMeterTypeText();
        LayoutInflater inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView txt = (TextView) inflator.inflate(R.layout.spinner_item, null);
        txt.setText(tstring);
        return txt;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MeterType getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return getItem(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {

        String tstring = getItem(i).getMeterTypeText();
        LayoutInflater inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView txt = (TextView) inflator.inflate(R.layout.spinner_item, null);
        txt.setText(tstring);
        return txt;
    }

    @Override
    public Integer getItemPositionWithText(String text) {
        int index = 0;

        if(text == null)
            return 0;

        if(mList.size() == 0 || text.isEmpty() )
            return 0;

        // text holds the meter type id
        for(MeterType meterType : mList){
            // Integer.parseInt throws NumberFormatException for text that is not a whole number,
            // such as "12a". A match on "5" returns the position of the entry with id 5, and that
            // position counts the placeholder, so the first fetched meter type sits at position 1.
            if(meterType.getMeterTypeId() == Integer.parseInt(text)) {
                return index;
            }
            index++;
        }
        // As with null or empty text, an id that matches no entry selects the placeholder at
        // position 0.
        return 0;
    }

    @Override
    public int getItemViewType(int i) {
        return R.layout.spinner_item;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

}
