/*
 * Backs a list view of upload log entries, showing each entry's header, date and message in a row
 * inflated from the log list layout. getView follows the view holder pattern. A new row is
 * inflated only when no recycled view is offered, and its three TextViews are looked up once and
 * kept in the row's tag.
 */
package za.co.ralvenex.iaudit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import za.co.ralvenex.framework.Models.ServerUpload.UploadLog;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.phone.home.views.UploadLogActivity;

public class UploadLogsAdapter extends BaseAdapter{

    private UploadLogActivity uploadLogActivity;

    private List<UploadLog> logs;

    public UploadLogsAdapter(UploadLogActivity uploadLogActivity, List<UploadLog> logs) {
        this.uploadLogActivity = uploadLogActivity;
        this.logs = logs;
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public UploadLog getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UploadLog uploadLog = getItem(position);
        ViewHolder holder;
        if(convertView == null) {
            LayoutInflater inflator = (LayoutInflater) uploadLogActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false lets the row's layout parameters be resolved
            // against the list without adding the row to it, since the list adds rows itself.
            convertView = inflator.inflate(R.layout.log_list_layout, parent,false);

            holder = new ViewHolder();
            holder.header = (TextView) convertView.findViewById(R.id.textview_header_name);
            holder.logDate = (TextView) convertView.findViewById(R.id.textview_log_date_time);
            holder.logMessage = (TextView) convertView.findViewById(R.id.textview_message);

            convertView.setTag(holder);
        }else{
            // A recycled row still carries the holder stored when it was first inflated, so its
            // TextViews are reused rather than found again.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.header.setText(uploadLog.getHeader());
        holder.logDate.setText(uploadLog.getDate());
        holder.logMessage.setText(uploadLog.getMessage());
        return convertView;
    }

    static class ViewHolder {
        TextView header;
        TextView logDate;
        TextView logMessage;
    }
}
