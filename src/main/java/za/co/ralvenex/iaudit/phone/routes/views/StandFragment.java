/*
 * Edits the stand section of the route currently held in ApplicationCache: address fields, a
 * toilet count from a swipe picker, and up to three error codes chosen from spinners that share
 * one adapter. When the view is created, the fragment binds its widgets, fills the spinners with
 * error codes meant for the Stand screen, copies the cached route into the form and registers
 * itself with RouteEditModel. When RouteEditModel reports the done button, saveViewModel writes
 * the form back into the cached route and marks it pending upload. The GPSTracker is created in
 * onAttach, which runs before onCreateView asks it for a location.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vi.swipenumberpicker.OnValueChangeListener;
import com.vi.swipenumberpicker.SwipeNumberPicker;

import java.util.List;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.TableConstants;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.framework.Utils.DateUtils;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.SpinnerHelper;
import za.co.ralvenex.iaudit.adapters.ErrorCodesSpinnerAdapter;
import za.co.ralvenex.iaudit.constants.IntentConstant;
import za.co.ralvenex.iaudit.phone.routes.location.GPSTracker;

public class StandFragment extends Fragment implements RouteEditModel.OnDoneButtonPressed  {

    private static final String TAG = StandFragment.class.getSimpleName();

    private String toilets;
    private Integer toiletsPosition;

    /**
     * Last real error code picked on each of the three spinners, null until one is chosen.
     */
    private String mErrorType;
    private String mErrorType1;
    private String mErrorType2;
    private Spinner toiletsSpinner;
    private Spinner errorSpinner;
    private Spinner errorSpinner1;
    private Spinner errorSpinner2;
    private CrudDataSource<ErrorCodes> errorCodesCrudDataSource;
    private ErrorCodesSpinnerAdapter errorCodesSpinnerAdapter;
    private EditText etStandNumber;
    private EditText etStreetNumber;
    private EditText etStreetName;
    private EditText etSurburb;
    private EditText mPostal;
    private SwipeNumberPicker swipeNumberPicker;
    private TextView mToilets;

    private GPSTracker gps;
    /**
     * Reading status id written into every route this form saves.
     */
    private String READ_STATUS = "3";

    public StandFragment() {
        // Required empty public constructor
    }

    public static StandFragment newInstance(String param1, String param2) {
        StandFragment fragment = new StandFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stand, container, false);
        // The order is required. bindViews creates the error-code data source that
        // bindDataToDropDowns queries, and bindDataToEditText needs the resulting adapter to turn
        // the saved comments into spinner positions.
        bindViews(rootView);
        bindDataToDropDowns();
        bindDataToEditText();
        // Registers this fragment so that the shared edit model calls doneButtonPressed when
        // editing finishes.
        RouteEditModel.getInstance().setDoneButtonListenerListener(this);
        // gps was created in onAttach, which runs before this method.
        gps.getLocation();
        return rootView;
    }

    private void bindViews(View layout){

        mToilets =  (TextView) layout.findViewById(R.id.toiletCount);
        swipeNumberPicker = (SwipeNumberPicker) layout.findViewById(R.id.number_picker);

        // Mirrors the picker into mToilets, the text that saveViewModel parses as the toilet
        // count.
        swipeNumberPicker.setOnValueChangeListener(new OnValueChangeListener() {
            @Override
            public boolean onValueChange(SwipeNumberPicker view, int oldValue, int newValue) {
                mToilets.setText(Integer.toString(newValue));
                return true;
            }
        });

        // Photo
        ImageView imageView = (ImageView) layout.findViewById(R.id.imageview_add_photo);
        errorSpinner = (Spinner) layout.findViewById(R.id.spinner_error_codes);
        errorSpinner1 = (Spinner) layout.findViewById(R.id.spinner_error_codes1);
        errorSpinner2 = (Spinner) layout.findViewById(R.id.spinner_error_codes2);

        // The placeholder entry is ignored, so choosing it after a real code keeps the earlier
        // code in mErrorType. The other two spinners follow the same rule.
        errorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).equals("Choose Error Code")) {
                    mErrorType = parent.getSelectedItem().toString();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        errorSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).equals("Choose Error Code")) {
                    mErrorType1 = parent.getSelectedItem().toString();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        errorSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).equals("Choose Error Code")) {
                    mErrorType2 = parent.getSelectedItem().toString();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        etStandNumber = (EditText) layout.findViewById(R.id.edit_text_stand_number);
        etStreetNumber = (EditText) layout.findViewById(R.id.edit_text_street_no);
        etStreetName = (EditText) layout.findViewById(R.id.edit_text_street_name);
        etSurburb = (EditText) layout.findViewById(R.id.edit_text_surburb);
        mPostal = (EditText) layout.findViewById(R.id.edit_text_postal);

        // Sets the image-saved status in RouteEditModel, then opens the picture screen by action
        // name with TYPE set to STAND.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteEditModel.getInstance().imageSavedStatus(true);
                Intent toPictureScreen = new Intent(IntentConstant.PICTURE_ACTIVITY_FILTER_NAME);
                toPictureScreen.putExtra("TYPE", "STAND");
                startActivity(toPictureScreen);
            }
        });


        // Created here because bindDataToDropDowns, which runs next, queries it.
        errorCodesCrudDataSource = DataSourceFactory.create(ErrorCodes.class);

    }

    /**
     * Loads the error codes whose displayscreen column contains Stand. All three spinners share
     * this one adapter, so they offer the same list.
     */
    private void bindDataToDropDowns() {
        List<ErrorCodes> errorCodesList = errorCodesCrudDataSource.findByColumnContaining("displayscreen", "Stand");

        errorCodesSpinnerAdapter = new ErrorCodesSpinnerAdapter(getActivity(), errorCodesList);
        errorSpinner.setAdapter(errorCodesSpinnerAdapter);
        errorSpinner1.setAdapter(errorCodesSpinnerAdapter);
        errorSpinner2.setAdapter(errorCodesSpinnerAdapter);
    }

    private void bindDataToEditText() {
        RouteDetails routeDetails = ApplicationCache.getInstance().getRouteDetails();
        // With no cached route the form stays blank.
        if (routeDetails != null) {
            etStandNumber.setText(routeDetails.getStandNumber());
            // The stand number is shown read-only and greyed, and focus moves to the street number
            // as the first editable field.
            etStandNumber.setEnabled(false);
            etStandNumber.setTextColor(getResources().getColor(R.color.primary_ralvenex_black));
            etStandNumber.setBackgroundColor(getResources().getColor(R.color.primary_grey));
            etStreetNumber.requestFocus();
            etStreetNumber.setText(routeDetails.getPhysicalStreetNo());
            etStreetName.setText(routeDetails.getStreetName());
            etSurburb.setText(routeDetails.getSuburbName());
            mPostal.setText(routeDetails.getPostalAddress());

            // A missing toilet count shows as 0, which keeps the later parseInt in saveViewModel
            // valid.
            if(routeDetails.getToilets() != null) {
                mToilets.setText(routeDetails.getToilets().toString());
            }
            else {
                mToilets.setText("0");
            }

            // The helper maps the stored comments to adapter positions. Entries 0 to 2 are read,
            // so its list must hold three entries, and a null entry selects the first item.
            List<Integer> errorCodesPos  = SpinnerHelper.getSpinnerPosition(routeDetails.getComments(), errorCodesSpinnerAdapter);
            errorSpinner.setSelection((errorCodesPos.get(0) == null)?0:errorCodesPos.get(0));
            errorSpinner1.setSelection((errorCodesPos.get(1) == null)?0:errorCodesPos.get(1));
            errorSpinner2.setSelection((errorCodesPos.get(2) == null)?0:errorCodesPos.get(2));


        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created here with the host activity, before onCreateView uses it.
        gps = new GPSTracker(activity);
    }


    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
    }

    /**
     * Copies the form into the cached RouteDetails, so a route must already be in the cache.
     * Comments are stored as three slots joined by " ; ", each filled through SpinnerHelper from
     * the chosen code and the placeholder text. The toilet count is parsed from mToilets, so that
     * text must hold digits.
     */
    private void saveViewModel() {
        String standNumber = etStandNumber.getText().toString();
        String streetNumber = etStreetNumber.getText().toString();
        String streetName = etStreetName.getText().toString();
        String suburb = etSurburb.getText().toString();
        String postal = mPostal.getText().toString();

        String date = DateUtils.getFormattedCurrentDate();

        RouteDetails routeDetails = ApplicationCache.getInstance().getRouteDetails();
        routeDetails.setRouteReadingStatusId(this.READ_STATUS);
        routeDetails.setComments(String.format("%s ; %s ; %s", SpinnerHelper.getSpinnerSelectedText(mErrorType, "Choose Error Code"),
                SpinnerHelper.getSpinnerSelectedText(mErrorType1, "Choose Error Code"),
                SpinnerHelper.getSpinnerSelectedText(mErrorType2, "Choose Error Code")));
        routeDetails.setToilets(Integer.parseInt(mToilets.getText().toString()));
        routeDetails.setUserId(ApplicationCache.getInstance().getUserId());
        routeDetails.setSuburbName(suburb);
        routeDetails.setPhysicalStreetNo(streetNumber);
        routeDetails.setStreetName(streetName);
        routeDetails.setStandNumber(standNumber);
        routeDetails.setCaptureDate(date);
        routeDetails.setPostalAddress(postal);
        // This is the setter the upload screen uses to set UPLOADED_VALUE, so resetting it here
        // puts the edited route back in the pending state to be sent again.
        routeDetails.setIsUpdated(TableConstants.NOT_UPLOADED_VALUE); // reset it

        // Stores the updated route back in the cache.
        ApplicationCache.getInstance().setRouteDetails(routeDetails);
    }

    @Override
    public void doneButtonPressed() {
        saveViewModel();
    }
}
