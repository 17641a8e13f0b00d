/*
 * Drives the customer step of a route edit form: it inflates the layout, fills the consumer type
 * and entity type spinners from data sources, and pre-fills the fields from the cached
 * RouteDetails. Spinner listeners keep the chosen ids and the billed flag in fields. When the
 * shared RouteEditModel reports a next press, nextButtonPressed checks the ID number and
 * saveViewModel writes the field values, spinner choices and, when enabled, the GeoLocator
 * position back into the same cached RouteDetails.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Models.Lookup.ConsumerTypes;
import za.co.ralvenex.framework.Models.Lookup.EntityType;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.TableConstants;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.adapters.ConsumerTypeAdapter;
import za.co.ralvenex.iaudit.adapters.EntityTypeAdapter;
import za.co.ralvenex.iaudit.phone.routes.location.GeoLocation;
import za.co.ralvenex.iaudit.phone.routes.location.GeoLocator;

public class CustomerFragment extends Fragment implements RouteEditModel.OnNextButtonPressed {

    private CheckBox chkRsaId;
    private EditText etFirstName;
    private EditText etLastName;
    private EditText etIdNumber;
    private EditText etAccountNumber;
    private EditText etComment;

    /**
     * Created in bindSpinners and queried in bindDataToDropDowns, so they exist only after
     * bindSpinners has run.
     */
    private CrudDataSource<EntityType> entityTypeCrudDataSource;
    private CrudDataSource<ConsumerTypes> consumerTypesCrudDataSource;

    private EntityTypeAdapter entityTypeAdapter;
    private ConsumerTypeAdapter consumerTypeAdapter;

    private Spinner consumerTypeSpinner;
    private Spinner entityTypeSpinner;
    private Spinner isBilledSpinner;

    /**
     * Hold the adapter row id of the last selection, not its position; they stay 0 until a
     * listener sets them, and 0 is then saved as "0".
     */
    private long mConsumerType;
    private long mEntityType;
    /**
     * Holds "true" or "false" from Boolean.toString, and stays null until the billed spinner
     * reports a selection, in which case null is saved.
     */
    private String isBilled;

    private GeoLocator geoLocator;

    public static CustomerFragment newInstance(String param1, String param2) {
        CustomerFragment fragment = new CustomerFragment();
        return fragment;
    }

    public CustomerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { // inflate and return the layout
        View view = inflater.inflate(R.layout.fragment_customer, container, false);
        // bind the listeners to view.
        bindViews(view);
        // Order matters: bindSpinners creates the data sources that bindDataToDropDowns queries,
        // and bindDataToEditText looks up positions in the adapters built there.
        bindSpinners(view);
        bindDataToDropDowns();
        bindDataToEditText();

        geoLocator = GeoLocator.instance(getActivity());
        // Registers this fragment as the next-button callback on the shared RouteEditModel, so
        // nextButtonPressed runs on that event.
        RouteEditModel.getInstance().setNextButtonListener(this);

        return view;
    }

    private void bindViews(View view) {
        etFirstName = view.findViewById(R.id.edit_text_consumer_name);
        etLastName = view.findViewById(R.id.edit_text_consumer_last_name);
        etIdNumber = view.findViewById(R.id.edit_text_consumer_id_number);
        // Starts as free text; the chkRsaId listener below switches between text and digits as the
        // box toggles.
        etIdNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        etAccountNumber = view.findViewById(R.id.edit_text_consumer_account_number);
        etComment = view.findViewById(R.id.edit_text_consumer_comments);

        chkRsaId = view.findViewById(R.id.checkBoxRsaId);
        chkRsaId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checked gives TYPE_CLASS_NUMBER, a digits-only keyboard; unchecked returns to
                // TYPE_CLASS_TEXT, so letters can be typed again.
                if(!isChecked)
                    etIdNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                else
                    etIdNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        });
    }

    private void bindSpinners(View view) {//Generate the other Spinners
        consumerTypeSpinner = (Spinner) view.findViewById(R.id.spinner_consumer_type);
        consumerTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // retrieve the item at that position
                Object selectedItem = adapterView.getItemAtPosition(position);

                // check what the name is
                if (!selectedItem.equals("Choose Consumer Type"))
                    mConsumerType = adapterView.getSelectedItemId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        entityTypeSpinner = (Spinner) view.findViewById(R.id.spinner_entity_type);
        entityTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // retrieve the item at that position
                Object selectedItem = adapterView.getItemAtPosition(position);

                // check what the name is
                if (!selectedItem.equals("Choose Entity Type"))
                    mEntityType = adapterView.getSelectedItemId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        isBilledSpinner = (Spinner) view.findViewById(R.id.spinner_is_billed);
        isBilledSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // compare the selected item with "yes"
                int compare = adapterView.getSelectedItem().toString().compareToIgnoreCase("yes");
                boolean choice = (compare == 0) ? true : false;

                isBilled = Boolean.toString(choice);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Spinners
        entityTypeCrudDataSource = DataSourceFactory.create(EntityType.class);
        consumerTypesCrudDataSource = DataSourceFactory.create(ConsumerTypes.class);
    }
  // create the adapter and bind the adapter to the spinner
    private void bindDataToDropDowns() {
        // SelectAll loads every row into each adapter; the position lookups in bindDataToEditText
        // search these lists.
        consumerTypeAdapter = new ConsumerTypeAdapter(getActivity(), consumerTypesCrudDataSource.SelectAll());
        entityTypeAdapter = new EntityTypeAdapter(getActivity(), entityTypeCrudDataSource.SelectAll());

        consumerTypeSpinner.setAdapter(consumerTypeAdapter);
        entityTypeSpinner.setAdapter(entityTypeAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onButtonPressed(Uri uri) {

    }
    private void bindDataToEditText(){
        RouteDetails r = ApplicationCache.getInstance().getRouteDetails();
        // With no cached RouteDetails the fields stay blank and the spinners keep their initial
        // selection.
        if(r != null) {
            etFirstName.setText(r.getConsumerName());
            etLastName.setText(r.getConsumerSurname());
            etIdNumber.setText(r.getConsumerIdNumber());
            etAccountNumber.setText(r.getAccountNumber());
            // getItemPositionWithText can return null when no row matches the stored value;
            // position 0, the first row, is then used.
            Integer entityTypePosition = entityTypeAdapter.getItemPositionWithText(r.getEntityType());
            entityTypeSpinner.setSelection(entityTypePosition == null ? 0 : entityTypePosition);

            Integer consumerTypePosition = consumerTypeAdapter.getItemPositionWithText(r.getConsumerTypeId());
            consumerTypeSpinner.setSelection(consumerTypePosition == null ? 0 : consumerTypePosition);
        }
    }
  // create an action listener to ok button

    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        // The dialog only informs: its OK button has an empty handler, so pressing it just
        // dismisses the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        //create and access the resouces of the project
        int resource = status ? R.drawable.success : R.drawable.fail;
        alertDialog.setIcon(resource);

        //add an action to take
        alertDialog.setButton("OK",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) { }
            }
        );

        alertDialog.show();
    }

    private void saveViewModel(){
        String consumerName = etFirstName.getText().toString();
        String consumerSurname = etLastName.getText().toString();
        String idNumber = etIdNumber.getText().toString();
        String accountNumber = etAccountNumber.getText().toString();

        // The cached RouteDetails is changed in place, so a RouteDetails must already be in the
        // cache before this runs.
        RouteDetails routeDetails = ApplicationCache.getInstance().getRouteDetails();

        routeDetails.setConsumerIdNumber(idNumber);
        routeDetails.setConsumerName(consumerName);
        routeDetails.setConsumerSurname(consumerSurname);
        routeDetails.setAccountNumber(accountNumber);

        // Coordinates are written only when the locator is enabled; otherwise the latitude and
        // longitude already on the record are kept.
        if(geoLocator.isEnabled()){
            GeoLocation location = geoLocator.getLocation();
            routeDetails.setLatitude(Double.toString(location.getLatitude()));
            routeDetails.setLongitude(Double.toString(location.getLongitude()));
        }

        routeDetails.setIsBilled(isBilled);

        // Set to 0 on every save made from this step.
        routeDetails.setIsUpdated(TableConstants.NOT_UPLOADED_VALUE);

        // Ids are stored as decimal text; for example, row id 4 becomes "4", and a spinner never
        // chosen gives "0".
        routeDetails.setConsumerTypeId(Long.toString(mConsumerType));
        routeDetails.setEntityType(Long.toString(mEntityType));

        // The same object is stored back, so later readers of the cache see these edits.
        ApplicationCache.getInstance().setRouteDetails(routeDetails);
    }

    @Override
    public boolean nextButtonPressed(){
        // The ID number is checked only while chkRsaId is ticked; unticked, any text is accepted
        // and saved.
        if(chkRsaId.isChecked()) {
            // Check ID number
            String idNumber = etIdNumber.getText().toString();
            // Only the length is tested here, and it must be exactly 13; for example, an
            // 11-character entry shows the alert and returns false without saving. Digits rely on
            // the numeric input type.
            if (idNumber.isEmpty() || idNumber.length() != 13) {
                showAlertDialog(getActivity(), "Id Number", "Id number must be 13 digits long", false);
                return false;
            }
        }
        // Reached only when validation passes; the values are saved first and true is returned
        // after.
        saveViewModel();
        return true;
    }
}
