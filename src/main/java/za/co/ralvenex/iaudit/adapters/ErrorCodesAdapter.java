/*
 * Shows the error code catalogue in a list that can be narrowed by text. It keeps two lists: the
 * full list from the caller and the list currently shown. getCount, getItem and getView all read
 * the shown list. CodesFilter replaces that list with the matches for each query and then asks the
 * view to redraw.
 */
package za.co.ralvenex.iaudit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.phone.settings.views.ErrorCodesActivity;

public class ErrorCodesAdapter extends BaseAdapter implements Filterable {

    /**
     * The full list is never modified here; every filter run searches it from scratch, so the list
     * can be both narrowed and widened again.
     */
    private List<ErrorCodes>  errorCodesArrayList;
    /**
     * Starts as the same reference as the full list, so every code shows until the first filter
     * result arrives.
     */
    private List<ErrorCodes>  filteredList;
    private ErrorCodesActivity activity;
    private CodesFilter errorFilter;

    public ErrorCodesAdapter(ErrorCodesActivity activity, List<ErrorCodes> errorCodes) {

        this.activity=activity;
        this.errorCodesArrayList=errorCodes;
        this.filteredList = errorCodes;

        // Creates the filter up front; later getFilter calls return this same instance.
        getFilter();
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions index the filtered list, so a given id refers to a different code after each
        // filter run.
        return position;
    }

    @Override
    public View getView(int position, View currentView, ViewGroup parent) {
        final ErrorCodes errorCode=(ErrorCodes) getItem(position);
        final ViewHolder viewHolder;

        if (currentView==null){
            LayoutInflater inflater  = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            currentView=inflater.inflate(R.layout.error_list_layout, parent, false);
            viewHolder=new ViewHolder();

            viewHolder.errorCode=(TextView)currentView.findViewById(R.id.textview_error_code);
            viewHolder.error=(TextView)currentView.findViewById(R.id.textview_error_text);

            currentView.setTag(viewHolder);
        }
        else
            viewHolder=(ViewHolder) currentView.getTag();

       // getErrorCode must be non-null here because toString is called on it.
       viewHolder.errorCode.setText("Error Code : " + errorCode.getErrorCode().toString());
       viewHolder.error.setText(errorCode.getErrorCodeDescription());

        return  currentView;
    }

    @Override
    public Filter getFilter() {
        // Lazily creates one filter and reuses it, so the constructor's call and any later caller
        // share the same instance.
        if (errorFilter==null){
            errorFilter=new CodesFilter();
        }
        return errorFilter;
    }

    private class CodesFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence input) {

            FilterResults filteredResults =new FilterResults();

            // Null or empty input restores the full list instead of returning no matches.
            if (input!=null && input.length() > 0 ){

                ArrayList<ErrorCodes> filterList =new ArrayList<>();
                for (ErrorCodes error: errorCodesArrayList){
                    // Case-insensitive substring match on the description only; for example input
                    // "Meter" keeps a code described as "faulty meter", while the error code
                    // number itself is never searched. Filter runs this step on a worker thread.
                    if ( error.getErrorCodeDescription().toLowerCase().contains(input.toString().toLowerCase()))
                    {
                        filterList.add(error);
                    }
                }
                filteredResults.count=filterList.size();
                filteredResults.values=filterList;

            }
            else {
                filteredResults.count=errorCodesArrayList.size();
                filteredResults.values=errorCodesArrayList;
            }

            return filteredResults;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Filter calls this on the UI thread, so replacing the shown list and notifying here
            // stays in step with getView.
            filteredList =(ArrayList<ErrorCodes>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the code and description text views of a row after the first inflate.
     */
    static class ViewHolder {

        TextView errorCode;
        TextView error;


    }

}
