/*
 * Switches between a content view and a progress view, fading them where ViewPropertyAnimator is
 * available and only changing visibility otherwise. Both views are given once to the constructor
 * and every showProgress call acts on them, so one instance serves repeated show and hide calls.
 */
package za.co.ralvenex.iaudit.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class SpinnerProgress {



    private View view;
    private View progress;

    public SpinnerProgress(View view, View progress) {
        this.view = view;
        this.progress = progress;
    }

    /**
     * Shows the progress UI and hides the main view, or the other way round.
     */
    public void showProgress(final boolean show, Context context) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // The platform's short animation time, in milliseconds, sets the fade length for both
            // views.
            int shortAnimTime = context.getResources().getInteger(
                    android.R.integer.config_shortAnimTime);
           
            /* Determine which stuff should be set to what visibility. If we're showing the
             * spinner, hide the main stuff, vice versa.
             */
            view.setVisibility(show ? View.GONE : View.VISIBLE);
            // Each view has its visibility set before its fade and again in onAnimationEnd, so it
            // settles in the requested state once the alpha animation finishes. setListener
            // replaces any listener given to that view's animator on an earlier call.
            ViewPropertyAnimator animator = view.animate();
            animator.setDuration(shortAnimTime)
                    .alpha(show ? 0 : 1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        	view.setVisibility(show ? View.GONE : View.VISIBLE);
                        }
                    });

            
            // The progress view is made visible before it fades in, so the alpha change from 0
            // toward 1 can be seen.
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
            progress.animate().setDuration(shortAnimTime)
                    .alpha(show ? 1 : 0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        	progress.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                    });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
        	progress.setVisibility(show ? View.VISIBLE : View.GONE);
        	// On older platforms no alpha is touched and only visibility changes.
        	view.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
