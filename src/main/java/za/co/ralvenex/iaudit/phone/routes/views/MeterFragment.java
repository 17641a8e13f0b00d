/*
 * Drives a screen for capturing or editing one meter of an audit route: inflating the layout wires
 * spinners and text fields, fills the drop-downs from the lookup tables, then either assigns a new
 * route meter number or loads an existing meter chosen from the list. Selection listeners copy
 * each spinner's text and position into fields as the user picks items. When the shared
 * NewMeterRefreshModel asks this fragment to save, it builds a record from those fields, validates
 * meter and connection types, a picture and the dial count, then creates or updates the record and
 * reports the save so the list can refresh.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import java.util.List;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Models.AuditRecord.AuditRecordMeters;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Models.Lookup.ConnectionType;
import za.co.ralvenex.framework.Models.Lookup.LocationCode;
import za.co.ralvenex.framework.Models.Lookup.MeterType;
import za.co.ralvenex.framework.Models.Picture.Picture;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.TableConstants;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.framework.Utils.DateUtils;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.SpinnerHelper;
import za.co.ralvenex.iaudit.adapters.ConnectionTypeAdapter;
import za.co.ralvenex.iaudit.adapters.ErrorCodesSpinnerAdapter;
import za.co.ralvenex.iaudit.adapters.LocationCodesAdapter;
import za.co.ralvenex.iaudit.adapters.MeterTypeAdapter;
import za.co.ralvenex.iaudit.constants.IntentConstant;
import za.co.ralvenex.iaudit.phone.routes.location.GPSTracker;
import za.co.ralvenex.iaudit.phone.routes.location.GeoLocation;
import za.co.ralvenex.iaudit.phone.routes.location.GeoLocator;

public class MeterFragment extends Fragment implements NewMeterRefreshModel.OnSaveButtonPressed {

    private static final String TAG = "MeterFragment";

    private ApplicationCache applicationCache;
    private Spinner connectionTypeSpinner;
    /**
     * Last chosen error-code texts for the three defect spinners, joined into the visible-defects
     * value when saving; empty until a non-placeholder item is picked.
     */
    private String mErrorType = "";
    private String mErrorType1 = "";
    private String mErrorType2 = "";
    /**
     * Last chosen location-code texts for the three location spinners, joined into the reason
     * value when saving.
     */
    private String mLoc1 = "";
    private String mLoc2 = "";
    private String mLoc3 = "";

    private Spinner locationSpinner1;
    private Spinner locationSpinner2;
    private Spinner locationSpinner3;
    private Spinner spinnerErrorDefects;
    private Spinner spinnerErrorDefects1;
    private Spinner spinnerErrorDefects2;
    private Spinner spinnerPrepaid;
    private Spinner meterTypeSpinner;
    private Spinner spinnerdials;
    /**
     * Text "true" or "false", set from the prepaid spinner and saved as the metered-connection
     * value; stays null until that spinner reports a selection.
     */
    private String isPrepaid;

    /**
     * Selected dial-count text; parsed as an integer when checking the reading length, so it must
     * be numeric by then.
     */
    private String dials;

    /**
     * Adapter item ids of the chosen connection and meter type; saved as text, and the save is
     * refused when either reads "-1".
     */
    private long mConnectionType;
    private long mMeterType;

    //positions
    private int dialsPosition;

    /**
     * Spinner positions saved alongside the texts so the record keeps which entry was picked in
     * each spinner.
     */
    private int errorType1;
    private int errorType2;
    private int errorType3;

    private int loc1;
    private int loc2;
    private int loc3;

    private int typePosition;
    private int connectionTypePosition;


    private EditText etMeterNumber;
    private EditText etReadings;
    private EditText etAssetNumber;
    /**
     * Record reference id of the meter loaded for editing; reused on update so the edited record
     * keeps its reference.
     */
    private String savedRecordReferenceId;
    /**
     * True for a new meter; set to false once an existing meter is loaded, which switches saving
     * from create to update.
     */
    private boolean mCreate = true;


    private CrudDataSource<AuditRecordMeters> auditRecordMetersCrudDataSource;
    private CrudDataSource<ErrorCodes> errorCodesCrudDataSource;
    private CrudDataSource<ConnectionType> connectionTypeCrudDataSource;
    private CrudDataSource<MeterType> meterTypeCrudDataSource;
    private CrudDataSource<LocationCode> locationCodeCrudDataSource;

    private LocationCodesAdapter locationCodesAdapter;
    private ConnectionTypeAdapter connectionTypeAdapter;
    private ErrorCodesSpinnerAdapter errorCodesSpinnerAdapter;
    private MeterTypeAdapter meterTypeAdapter;

    private GeoLocator geoLocator;
    private GPSTracker gps;


    public MeterFragment() {
        // Required empty public constructor
    }

    public static MeterFragment newInstance(String param1, String param2) {
        MeterFragment fragment = new MeterFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meter, container, false);

        applicationCache = ApplicationCache.getInstance();
        // The steps run in this order because bindViews assigns the spinners and lookup data
        // sources that bindDataToDropDowns needs, and bindDataToEditText looks up positions in the
        // adapters that bindDataToDropDowns creates.
        auditRecordMetersCrudDataSource = DataSourceFactory.create(AuditRecordMeters.class);

        bindViews(view);
        bindDataToDropDowns();
        bindDataToEditText();


        // Registers this fragment as the single save-button handler, replacing whichever handler
        // was registered before.
        NewMeterRefreshModel.getInstance().setListener(this);
        geoLocator = GeoLocator.instance(getActivity());
        return view;
    }

    /**
     * Returns the first stored meter whose meter number matches, or null when none does.
     */
    private AuditRecordMeters getMeter(String meterNo) {
        List<AuditRecordMeters> meterses = auditRecordMetersCrudDataSource.where("meterNumber", meterNo);
        if (meterses.size() > 0) {
            return meterses.get(0);
        }
        return null;
    }

    private void bindDataToEditText() {
        // A list-click route meter number of 0 means a new meter: it gets the next number after
        // the meters already stored under the current header, e.g. three stored meters give number
        // 4.
        if (applicationCache.getListClick_routeMeterNo() == 0) {
            List<AuditRecordMeters> headerMeters = auditRecordMetersCrudDataSource.where("auditRecordsHeaderID", applicationCache.getRecordHeaderId().toString());
            applicationCache.setRouteMeterNo(headerMeters.size() + 1);
        } else {
            // Editing: the meter comes from the cache by the clicked route meter number; when it
            // is absent the fields stay empty and the fragment stays in create mode.
            AuditRecordMeters meter = applicationCache.getMeterDetailsFrom_routeMeterNo(applicationCache.getListClick_routeMeterNo());

            if (meter == null) {
                return;
            }

            etMeterNumber.setText(meter.getMeterNumber());
            // Setting the reading fires the reading watcher, which moves the dials spinner to the
            // reading's length; the dials value set further down then overrides that choice.
            etReadings.setText(meter.getCurrentReading());
            etAssetNumber.setText(meter.getAssetNumber());

            mCreate = false;
            applicationCache.setRouteMeterNo(meter.getRouteMeterNo());
            // Clearing the clicked number makes the next opening of this screen start a new meter
            // unless another list item is clicked.
            applicationCache.setListClick_routeMeterNo(0);

            // SpinnerHelper returns positions for the saved texts; the three entries are read by
            // index, so the list must hold at least three, and a null entry selects position 0.
            List<Integer> errorCodesPos = SpinnerHelper.getSpinnerPosition(meter.getVisibleDefects(), errorCodesSpinnerAdapter);
            spinnerErrorDefects.setSelection(errorCodesPos.get(0) == null ? 0 : errorCodesPos.get(0));
            spinnerErrorDefects1.setSelection(errorCodesPos.get(1) == null ? 0 : errorCodesPos.get(1));
            spinnerErrorDefects2.setSelection(errorCodesPos.get(2) == null ? 0 : errorCodesPos.get(2));

            List<Integer> locationCodePos = SpinnerHelper.getSpinnerPosition(meter.getReason(), locationCodesAdapter);
            locationSpinner1.setSelection(locationCodePos.get(0) == null ? 0 : locationCodePos.get(0));
            locationSpinner2.setSelection(locationCodePos.get(1) == null ? 0 : locationCodePos.get(1));
            locationSpinner3.setSelection(locationCodePos.get(2) == null ? 0 : locationCodePos.get(2));

            Integer meterConnectionTypePos = connectionTypeAdapter.getItemPositionWithText(meter.getConnectionTypeId());
            connectionTypeSpinner.setSelection(meterConnectionTypePos == null ? 0 : meterConnectionTypePos);

            Integer meterTypePos = meterTypeAdapter.getItemPositionWithText(meter.getMeterTypeId());
            meterTypeSpinner.setSelection(meterTypePos == null ? 0 : meterTypePos);

            // A stored value of "true" in any case selects position 1 of the prepaid spinner,
            // anything else position 0.
            Integer meteredConnection = meter.getMeteredConnection().compareToIgnoreCase("true") == 0 ? 1 : 0;
            spinnerPrepaid.setSelection(meteredConnection);

            // The stored dial count is used directly as the spinner position, so it must parse as
            // an integer within the spinner's range.
            spinnerdials.setSelection(Integer.parseInt(meter.getMeterDials()));

            savedRecordReferenceId = meter.getRecordReferenceId();

            // Looks for pictures already stored for this record and route meter number; finding
            // any marks the picture as taken so the picture check in buttonAction passes.
            String[] fieldNames = {"record_id", "routeMeterNo"};
            String[] fieldValues = {meter.getAuditRecordsDetailsID().toString(),meter.getRouteMeterNo().toString()};
            List<Picture> pictures = DataSourceFactory.create(Picture.class).whereMultiple(fieldNames, fieldValues);

            if (pictures.size() > 0)
                applicationCache.setMeterPictureTaken(meter.getRouteMeterNo());

        }
    }

    private void bindDataToDropDowns() {

        // The lookup data sources used here are created at the end of bindViews, so that method
        // must run first.
        locationCodesAdapter = new LocationCodesAdapter(getActivity(), this.locationCodeCrudDataSource.SelectAll());
        connectionTypeAdapter = new ConnectionTypeAdapter(getActivity(), this.connectionTypeCrudDataSource.SelectAll());
        meterTypeAdapter = new MeterTypeAdapter(getActivity(), this.meterTypeCrudDataSource.SelectAll());
        // Only error codes whose displayscreen column contains "Meter" are offered.
        errorCodesSpinnerAdapter = new ErrorCodesSpinnerAdapter(getActivity(), errorCodesCrudDataSource.findByColumnContaining("displayscreen", "Meter"));

        connectionTypeSpinner.setAdapter(connectionTypeAdapter);
        meterTypeSpinner.setAdapter(meterTypeAdapter);
        // One adapter serves all three defect spinners, and one all three location spinners, so
        // each trio offers the same items.
        spinnerErrorDefects.setAdapter(errorCodesSpinnerAdapter);
        spinnerErrorDefects1.setAdapter(errorCodesSpinnerAdapter);
        spinnerErrorDefects2.setAdapter(errorCodesSpinnerAdapter);
        locationSpinner1.setAdapter(locationCodesAdapter);
        locationSpinner2.setAdapter(locationCodesAdapter);
        locationSpinner3.setAdapter(locationCodesAdapter);
    }

    private void bindViews(View view) {
        final ImageView photoButton = (ImageView) view.findViewById(R.id.imageview_add_photo);

        connectionTypeSpinner = (Spinner) view.findViewById(R.id.spinner_connection_type);
        connectionTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder item leaves the previously stored id and position
                // unchanged.
                if (!parent.getItemAtPosition(position).equals("Choose Connection Type")) {
                    mConnectionType = parent.getSelectedItemId();
                    connectionTypePosition = parent.getSelectedItemPosition();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        meterTypeSpinner = (Spinner) view.findViewById(R.id.spinner_meter_type);
        meterTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).equals("Choose Meter Type")) {
                    mMeterType = parent.getSelectedItemId();
                    typePosition = parent.getSelectedItemPosition();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerErrorDefects = (Spinner) view.findViewById(R.id.spinner_error_defects);
        spinnerErrorDefects1 = (Spinner) view.findViewById(R.id.spinner_error_defects1);
        spinnerErrorDefects2 = (Spinner) view.findViewById(R.id.spinner_error_defects2);

        spinnerErrorDefects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).equals("Choose Error Code")) {
                    mErrorType = parent.getSelectedItem().toString();
                    errorType1 = parent.getSelectedItemPosition();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerErrorDefects1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).equals("Choose Error Code")) {
                    mErrorType1 = parent.getSelectedItem().toString();
                    errorType2 = parent.getSelectedItemPosition();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerErrorDefects2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).equals("Choose Error Code")) {
                    mErrorType2 = parent.getSelectedItem().toString();
                    errorType3 = parent.getSelectedItemPosition();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        locationSpinner1 = (Spinner) view.findViewById(R.id.spinner_location1);
        locationSpinner2 = (Spinner) view.findViewById(R.id.spinner_location2);
        locationSpinner3 = (Spinner) view.findViewById(R.id.spinner_location3);

        locationSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).equals("Choose Location Code")) {
                    mLoc1 = parent.getSelectedItem().toString();
                    loc1 = parent.getSelectedItemPosition();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        locationSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).equals("Choose Location Code")) {
                    mLoc2 = parent.getSelectedItem().toString();
                    loc2 = parent.getSelectedItemPosition();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        locationSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).equals("Choose Location Code")) {
                    mLoc3 = parent.getSelectedItem().toString();
                    loc3 = parent.getSelectedItemPosition();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerPrepaid = (Spinner) view.findViewById(R.id.spinner_is_prepaid);
        spinnerPrepaid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection of "yes", in any case, becomes "true"; any other item becomes
                // "false".
                Boolean selected = parent.getSelectedItem().toString().compareToIgnoreCase("yes") == 0;
                isPrepaid = Boolean.toString(selected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerdials = (Spinner) view.findViewById(R.id.spinner_dials);
        spinnerdials.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dials = spinnerdials.getSelectedItem().toString();
                dialsPosition = parent.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        etMeterNumber = (EditText) view.findViewById(R.id.edit_text_meter_number);

        etReadings = (EditText) view.findViewById(R.id.edit_text_reading);
        etReadings.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the dials spinner at the index equal to the reading's length, e.g. typing
                // a five-character reading selects position 5, which is what isDialEqualToMeter
                // later compares against.
                spinnerdials.setSelection(editable.length());

            }
        });

        etAssetNumber = (EditText) view.findViewById(R.id.edit_text_asset_no);

        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags the route edit model before the picture screen opens.
                RouteEditModel.getInstance().imageSavedStatus(true);

                // The picture screen is started by an action string, with TYPE set to METER.
                Intent intent = new Intent(IntentConstant.PICTURE_ACTIVITY_FILTER_NAME);
                intent.putExtra("TYPE", "METER");
                startActivity(intent);
            }
        });

        // Created here rather than in bindDataToDropDowns, which reads them right after this
        // method returns.
        connectionTypeCrudDataSource = DataSourceFactory.create(ConnectionType.class);
        errorCodesCrudDataSource = DataSourceFactory.create(ErrorCodes.class);
        meterTypeCrudDataSource = DataSourceFactory.create(MeterType.class);
        locationCodeCrudDataSource = DataSourceFactory.create(LocationCode.class);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The GPS tracker is built once the fragment is attached to its activity.
        gps = new GPSTracker(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * True when the reading has exactly as many characters as the dial count, e.g. dials "5" and
     * reading "12345" match while "1234" does not; a non-numeric or null dial text throws
     * NumberFormatException.
     */
    private boolean isDialEqualToMeter(String readings, String dials) {

        int mDial = Integer.parseInt(dials);
        int mReading = readings.length();

        return mDial == mReading;
    }

    /**
     * Builds a fresh record from the current field texts and the values captured by the spinner
     * listeners; nothing is stored here.
     */
    private AuditRecordMeters getViewModel() {

        String meterNo = etMeterNumber.getText().toString();
        String readings = etReadings.getText().toString();
        String capturedDate = DateUtils.getFormattedCurrentDate();
        String assetNo = etAssetNumber.getText().toString();
        RouteDetails routeDetails = applicationCache.getRouteDetails();


        AuditRecordMeters auditRecordMeters = new AuditRecordMeters();

        // The details and header ids are set only when route details are cached; otherwise they
        // are left unset on the new record.
        if(routeDetails != null)
            auditRecordMeters.setAuditRecordsDetailsID(routeDetails.getAuditRecordsDetailsID());

        auditRecordMeters.setUserId(Integer.toString(applicationCache.getUserId()));
        auditRecordMeters.setMeterDials(dials);
        auditRecordMeters.setMeteredConnection(isPrepaid);
        auditRecordMeters.setMeterNumber(meterNo);
        auditRecordMeters.setCurrentReading(readings);

        auditRecordMeters.setAssetNumber(assetNo);

        // The three defect texts are joined with " ; " so one field holds all three slots;
        // SpinnerHelper decides what each slot becomes when only the placeholder was chosen.
        String errorCode = SpinnerHelper.getSpinnerSelectedText(mErrorType, "Choose Error Code") + " ; " + SpinnerHelper.getSpinnerSelectedText(mErrorType1, "Choose Error Code") + " ; " + SpinnerHelper.getSpinnerSelectedText(mErrorType2, "Choose Error Code");
        auditRecordMeters.setVisibleDefects(errorCode);

        // Coordinates are added only when the locator is enabled; otherwise latitude and longitude
        // stay unset.
        if (geoLocator.isEnabled()) {
            GeoLocation geoLocation = geoLocator.getLocation();
            auditRecordMeters.setLatitude(Double.toString(geoLocation.getLatitude()));
            auditRecordMeters.setLongitude(Double.toString(geoLocation.getLongitude()));
        }

        String locationCode = SpinnerHelper.getSpinnerSelectedText(mLoc1, "Choose Location Code") + " ; " + SpinnerHelper.getSpinnerSelectedText(mLoc2, "Choose Location Code") + " ; " + SpinnerHelper.getSpinnerSelectedText(mLoc3, "Choose Location Code");

        auditRecordMeters.setReason(locationCode);
        auditRecordMeters.setCreatedDate(capturedDate);
        // New meters take the cache's current record index as reference; edited meters keep the
        // reference loaded in bindDataToEditText.
        if (mCreate) {
            auditRecordMeters.setRecordReferenceId(applicationCache.getCurrentRecordIndex());
        } else {
            auditRecordMeters.setRecordReferenceId(savedRecordReferenceId);
        }
      // Uses the route meter number set in bindDataToEditText, either the next free number or the
      // loaded meter's number.
      auditRecordMeters.setRouteMeterNo(applicationCache.getRouteMeterNo());
        if(routeDetails != null)
            auditRecordMeters.setAuditRecordsHeaderID(routeDetails.getAuditRecordsHeaderID());
        auditRecordMeters.setIsUpdated(TableConstants.NOT_UPLOADED_VALUE);

        auditRecordMeters.setConnectionTypeId(Long.toString(mConnectionType));
        auditRecordMeters.setMeterTypeId(Long.toString(mMeterType));

        auditRecordMeters.setErrorType1Position(errorType1);
        auditRecordMeters.setErrorType2Position(errorType2);
        auditRecordMeters.setErrorType3Position(errorType3);

        auditRecordMeters.setLocation1Position(loc1);
        auditRecordMeters.setLocation2Position(loc2);
        auditRecordMeters.setLocation3Position(loc3);

        auditRecordMeters.setDialsPosition(dialsPosition);

        auditRecordMeters.setConnectionTypePosition(connectionTypePosition);

        auditRecordMeters.setMeterTypePosition(typePosition);

        return auditRecordMeters;
    }

    /**
     * Runs the checks in order and stops at the first failure: meter and connection types, then a
     * picture for this route meter number, then the reading length against the dials when a
     * reading was entered. Each failure shows an alert and returns false; only a completed save
     * returns true.
     */
    @Override
    public boolean buttonAction() {
        AuditRecordMeters auditRecordMeters = getViewModel();

        // Type ids are compared as text, so a type saved as -1 fails here.
        if (auditRecordMeters.getMeterTypeId().equals("-1") || auditRecordMeters.getConnectionTypeId().equals("-1")) {
            showAlertDialog(getActivity(), "MeterType Type", "The Meter Type and Connection Type must be set", false);
        } else {

            if(!applicationCache.getMeterPictureTaken(auditRecordMeters.getRouteMeterNo())){
                showAlertDialog(getActivity(), "Picture", "At least 1 picture is required for any meter captured", false);
                return false;
            }else if (auditRecordMeters.getCurrentReading().length() > 0 && !isDialEqualToMeter(auditRecordMeters.getCurrentReading(), auditRecordMeters.getMeterDials())) {
                showAlertDialog(getActivity(), "Meter dials", "The meter readings and dials are not matching.", false);
            }else {

                if (mCreate) {
                    auditRecordMetersCrudDataSource.create(auditRecordMeters);
                } else {
                    // Updates reuse the model id held in the cache as the record id.
                    auditRecordMeters.setId(applicationCache.getModelId());
                    auditRecordMetersCrudDataSource.update(auditRecordMeters);
                }

                // The saved record goes into the cache before listeners refresh, so a refreshed
                // list can read it.
                applicationCache.setMeterDetails(auditRecordMeters);
                NewMeterRefreshModel.getInstance().saved();

                return true;
            }
        }
        return false;
    }

    //Alert Dialog to notify user about some process
    public void showAlertDialog(Context context, String title, String message, Boolean result) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting alert dialog icon
        alertDialog.setIcon((result) ? R.drawable.success : R.drawable.fail);

        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    public void onButtonPressed(Uri uri) {

    }


}
