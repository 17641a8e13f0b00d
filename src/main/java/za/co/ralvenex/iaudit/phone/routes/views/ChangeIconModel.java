/*
 * Lazily created singleton that passes a stand audit complete event to one registered listener.
 * saved() calls refreshStandIcon only when a listener is set, and setListener replaces any earlier
 * one, so only the latest registrant is notified.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

public class ChangeIconModel {
    private OnStandAuditComplete mListener;
    private static ChangeIconModel mInstance = null;

    private ChangeIconModel() {
    }
    public static ChangeIconModel getInstance() {
        if (mInstance == null)
            mInstance = new ChangeIconModel();
        return mInstance;
    }

    public void setListener(OnStandAuditComplete mListener) {
        this.mListener = mListener;
    }

    public void saved() {
        if (mListener != null) {
            notifySaved();
        }
    }

    private void notifySaved() {
        mListener.refreshStandIcon();
    }

    public interface OnStandAuditComplete {
        void refreshStandIcon();
    }
}
