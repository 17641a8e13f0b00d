/*
 * Keeps one shared instance that links the route capture screen to its step fragments: the customer
 * step answers the Next button, the stand step the Done button. The instance is created lazily on
 * first request, and each setter replaces the previous handler of its kind. It also remembers
 * whether a fragment has sent the user off to take a picture.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

public class RouteEditModel {
    private static RouteEditModel mInstance;
    private OnNextButtonPressed mNextButtonListener;
    private OnDoneButtonPressed mDoneButtonListener;
    private boolean mImageSaved;

    private RouteEditModel() {

    }

    public static RouteEditModel getInstance() {
        if (mInstance == null) {
            mInstance = new RouteEditModel();
        }
        return mInstance;
    }

    public void setNextButtonListener(OnNextButtonPressed listener) {
        mNextButtonListener = listener;
    }

    public void setDoneButtonListenerListener(OnDoneButtonPressed listener) {
        mDoneButtonListener = listener;
    }

    /**
     * Returns the handler's result, or false when no handler is registered, so callers stay on
     * the step.
     */
    public boolean nextButtonPressed() {
        if (mNextButtonListener != null) {
            return mNextButtonListener.nextButtonPressed();
        }
        return false;
    }

    /**
     * Does nothing when no handler is registered.
     */
    public void doneButtonPressed() {
        if (mDoneButtonListener != null) {
            mDoneButtonListener.doneButtonPressed();
        }
    }

    public void imageSavedStatus(boolean status) {
        mImageSaved = status;
    }

    public interface OnNextButtonPressed {
        boolean nextButtonPressed();
    }

    public interface OnDoneButtonPressed {
        void doneButtonPressed();
    }
}
