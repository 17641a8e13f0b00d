/*
 * Keeps one shared instance that links the meter screen to its host: one listener is told when
 * meter details are saved, the other is asked to act when the save button is pressed. The instance
 * is created lazily on first request, and each setter replaces the previous listener of its kind.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

public class NewMeterRefreshModel {
    private static NewMeterRefreshModel mInstance;
    private OnMeterDetailsSaved mListener;
    private OnSaveButtonPressed mButtonPressedListener;


    private NewMeterRefreshModel(){

    }

    public static NewMeterRefreshModel getInstance(){
        if(mInstance == null){
            mInstance = new NewMeterRefreshModel();
        }
        return mInstance;
    }

    public void setListener(OnMeterDetailsSaved listener) {
        mListener = listener;
    }

    public void setListener(OnSaveButtonPressed listener){
        mButtonPressedListener = listener;
    }

    /**
     * Does nothing when no list listener is registered.
     */
    public void saved() {

        if (mListener != null) {
            notifySaved();
        }

    }

    private void notifySaved(){
        mListener.refreshList();
    }

    /**
     * Returns the handler's result, or false when no handler is registered, so callers treat that
     * as not saved.
     */
    public boolean saveButtonPressed(){
        if(mButtonPressedListener != null){
            return  mButtonPressedListener.buttonAction();
        }
        return false;
    }

    public interface OnMeterDetailsSaved {
        void refreshList();
    }

    public interface OnSaveButtonPressed {
        boolean buttonAction();
    }
}
