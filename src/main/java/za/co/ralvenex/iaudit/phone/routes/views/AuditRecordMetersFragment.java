/*
 * Lists the meters saved for the current audit record and opens the add meter screen to add or
 * edit one. onCreateView binds the views, creates the data sources and registers the fragment with
 * NewMeterRefreshModel, whose save notification calls refreshList to reload. Loading reads the
 * current record index from ApplicationCache, expands it through the UploadLog mapping written
 * when meters are uploaded, and queries meters under every resulting reference id.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.AuditRecord.AuditRecordMeters;
import za.co.ralvenex.framework.Models.ServerUpload.UploadLog;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.adapters.MeterListAdapter;
import za.co.ralvenex.iaudit.constants.IntentConstant;

public class AuditRecordMetersFragment extends Fragment implements NewMeterRefreshModel.OnMeterDetailsSaved {

    private RelativeLayout mRelativeLayout;

    private ApplicationCache applicationCache;
    private CrudDataSource<AuditRecordMeters> auditRecordMetersCrudDataSource;
    /**
     * Static and assigned only in onCreateView, so getQueryKey must not run before a view has been
     * created.
     */
    private static CrudDataSource<UploadLog> uploadLogCrudDataSource;
    private MeterListAdapter adapter;
    private ListView mListView;

    /**
     * The parameters are not used; this returns a plain instance.
     */
    public static AuditRecordMetersFragment newInstance(String param1, String param2) {
        AuditRecordMetersFragment fragment = new AuditRecordMetersFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_multiple_meters,container,false);
        bindViews(v);
        applicationCache = ApplicationCache.getInstance();
        auditRecordMetersCrudDataSource = DataSourceFactory.create(AuditRecordMeters.class);
        uploadLogCrudDataSource = DataSourceFactory.create(UploadLog.class);
        NewMeterRefreshModel.getInstance().setListener(this);
        // Clears the cached meter details and the edit meter number each time the view is built,
        // before dofetch refills the details.
        applicationCache.setMeterDetails(null);
        applicationCache.setMeterNumberForEdit("");


        dofetch();
        return v;
    }

    private void bindViews(View v){
        mRelativeLayout = (RelativeLayout)v.findViewById(R.id.add_meter_to_stand_layout);
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both listeners start the screen through this implicit action string, so it must
                // match the intent filter declared for the target activity.
                Intent intent = new Intent(IntentConstant.ADD_METER_ACTIVITY_FILTER_NAME);
                startActivity(intent);
            }
        });
        mListView = (ListView) v.findViewById(android.R.id.list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the tapped meter's id, meter number and route meter number in
                // ApplicationCache before launching. That cache is how the launched screen
                // receives them, since no extras go on the intent.
                AuditRecordMeters record = (AuditRecordMeters)adapterView.getItemAtPosition(i);

                if(record != null){
                    applicationCache.setModelId(record.getId());
                    applicationCache.setMeterNumberForEdit(record.getMeterNumber());
                    applicationCache.setListClick_routeMeterNo(record.getRouteMeterNo());
                    Intent intent = new Intent(IntentConstant.ADD_METER_ACTIVITY_FILTER_NAME);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void refreshList() {
        dofetch();
    }

    /**
     * Rebuilds the list from scratch on each call. Reference ids come from getQueryKey, plus the
     * current index if it is missing, so meters still under the plain id and meters renamed after
     * upload both appear. Example: current index R12 with a log message of R12@345 gives R12@345
     * and R12, and both are queried. The cached meter details end up as the last meter added, or
     * null when none match.
     */
    private void dofetch(){
        applicationCache.setMeterDetails(null);
        List<String> recordIndexList = getQueryKey();
        if (!recordIndexList.contains(applicationCache.getCurrentRecordIndex()))
        {
            recordIndexList.add(applicationCache.getCurrentRecordIndex());
        }
        List<AuditRecordMeters> auditRecordMeters = new ArrayList<>();
        for (String recordIndex : recordIndexList)
        {
            List<AuditRecordMeters> auditRecordMetersObjs = auditRecordMetersCrudDataSource.where("recordReferenceId", recordIndex);


            if(auditRecordMetersObjs.size() > 0){
                for(AuditRecordMeters r : auditRecordMetersObjs){

                    auditRecordMeters.add(r);
                    applicationCache.setMeterDetails(r);
                }
            }
        }
        adapter = new MeterListAdapter(getActivity(),auditRecordMeters);
        mListView.setAdapter(adapter);
    }

    // Reference ids the current record has been stored under, taken from the upload log
    private List<String> getQueryKey()
    {
        // Each log row whose header equals the current index contributes its message, which is the
        // renamed id. With no rows, the current index itself is used, so the list is never empty.
        List<String> recordReferenceIds = new ArrayList<>();

        List<UploadLog> log = uploadLogCrudDataSource.where("header", applicationCache.getCurrentRecordIndex());
        if (log.size() > 0)
        {
            for (UploadLog logObj : log)
            {
                recordReferenceIds.add(logObj.getMessage());
            }
        }
        else
        {
            recordReferenceIds.add(applicationCache.getCurrentRecordIndex());
        }
        return  recordReferenceIds;
    }
}
