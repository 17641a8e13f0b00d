/*
 * Backs a spinner of entity types, using the app's spinner_item layout, with a "Choose Entity
 * Type" prompt of id -1 inserted at the front of the caller's list. Both view methods show each
 * item's type text. getItemPositionWithText maps a stored entity type id, held as text, to a
 * spinner position. Unlike the sibling adapters, it treats null and empty text differently.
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

import za.co.ralvenex.framework.Models.Lookup.EntityType;
import za.co.ralvenex.iaudit.R;

public class EntityTypeAdapter implements SpinnerAdapter,ISearchAdapter {

    private Context context;
    private List<EntityType> mList;

    public EntityTypeAdapter(Context context, List<EntityType> list) {
        this.context = context;
        this.mList = list;

        // Changes the caller's list in place; every real entity type ends up one index higher.
        mList.add(0, getEntityTypeSelect());
    }

    /**
     * The -1 id means only the stored text "-1" can select the prompt.
     */
    private EntityType getEntityTypeSelect() {
        EntityType entityType=new EntityType();
        entityType.setEntityTypeId(-1);
        entityType.setEntityTypeText("Choose Entity Type");

        return entityType;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new label is inflated on each call rather than reusing the supplied view.
        TextView label = (TextView)inflater.inflate(R.layout.spinner_item, null);
                  label.setText(getItem(position).getEntityTypeText());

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
    public EntityType getItem(int position) {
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
                  label.setText(getItem(position).getEntityTypeText());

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

           // Only null takes this branch; empty text below returns 0 instead.
           if (dbDataText==null)
                return 1;     // first entry after the select option

            // An empty list or empty text selects the prompt at position 0.
            if (mList.size()==0 || dbDataText.isEmpty())
                return position;

           for (EntityType entityType:mList )
           {


              // Parses the text on each pass and compares it with the entity type id; for example
              // "4" returns the index of the type with id 4, and non-numeric text throws
              // NumberFormatException.
              if (entityType.getEntityTypeId()==Integer.parseInt(dbDataText))
                   return position;

                      position++;
             }

                // A well-formed id that is not in the list falls back to the prompt at 0.
                return 0;
    }
}
