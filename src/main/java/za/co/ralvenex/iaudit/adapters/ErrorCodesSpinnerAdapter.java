/*
 * Backs a spinner of error codes, using the app's spinner_item layout, whose first row is a
 * "Choose Error Code" prompt with both its id and its code set to -1. Each row shows the error
 * description. Unlike the id-based lookup adapters, getItemPositionWithText finds the position of
 * a stored value by comparing description text, ignoring case. A miss selects the prompt at 0.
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

import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.iaudit.R;

public class ErrorCodesSpinnerAdapter implements SpinnerAdapter, ISearchAdapter {

    private Context context;
    private List<ErrorCodes> mList;

    public ErrorCodesSpinnerAdapter(Context context, List<ErrorCodes> list) {
        this.context = context;
        this.mList = list;

        // Inserts the prompt into the caller's list itself, moving every real code up one index.
        mList.add(0, addSelectText());

    }

    /**
     * Both ids are -1, but the lookup below compares descriptions, so stored text "choose error
     * code" would also select this row.
     */
    private ErrorCodes addSelectText() {
         ErrorCodes errorCode=new ErrorCodes();
        errorCode.setErrorCodeId(-1);
        errorCode.setErrorCode(-1);
        errorCode.setErrorCodeDescription("Choose Error Code");

        return errorCode;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TextView label = (TextView)inflater.inflate(R.layout.spinner_item, null);
                 // A new label is inflated on every call and the view passed in is ignored.
                 label.setText(getItem(position).getErrorCodeDescription());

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
    public ErrorCodes getItem(int position) {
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
                 label.setText(getItem(position).getErrorCodeDescription());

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

          // Null or empty text, or an empty list, returns 0, the prompt.
          if (dbDataText==null)
              return position;

         if (mList.size()==0 || dbDataText.isEmpty())
             return position;


         for (ErrorCodes errorCode:mList )
        {
            // Matches whole descriptions, ignoring case; for example "meter tampered" finds an
            // entry described as "Meter Tampered", while a substring such as "meter" does not
            // match.
            if (errorCode.getErrorCodeDescription().equalsIgnoreCase(dbDataText))
                return position;

            position++;
        }

      // Text that matches no description also returns 0, the prompt.
      return 0;
    }

}
