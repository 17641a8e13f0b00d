/*
 * Makes a panel collapsible by animating its content child's layout height between a fixed
 * collapsed height and the child's full measured height. The constructor reads the handle and
 * content ids, the collapsed height and the duration from XML attributes. onFinishInflate looks up
 * both children, forces the content down to the collapsed height and attaches PanelToggler to the
 * handle. Every onMeasure re-measures the content without a height limit to refresh
 * mContentHeight, and hides the handle when there is nothing more to reveal. A handle click picks
 * a direction from mExpanded, tells the OnExpandListener, and runs ExpandAnimation, which writes a
 * new height into the content's layout params on every frame.
 */
package za.co.ralvenex.iaudit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import za.co.ralvenex.iaudit.R;

/**
 * An Android LinearLayout to slide up or drop down to hide or show {@link View}s.
 * You can perform custom callback on expand and click actions if an {@link OnExpandListener}
 * is set.
 * The height can also be changed for when the layout is collapsed.
 */
public class ExpandablePanel extends LinearLayout {

    /**
     * The content View of the layout. The content is the part that is hidden.
     */
    private View mContent;

    /**
     * The handle View used for toggling content visibility.
     */
    private View mHandle;

    /**
     * A flag to remember the state of the content.
     */
    private boolean mExpanded = false;

    /**
     * The height of the layout when it is collapsed.
     */
    private int mCollapsedHeight = 0;

    /**
     * The measured height of the content, updated on every measure pass.
     */
    private int mContentHeight = 0;

    /**
     * The resource id of the handle {@link View}.
     */
    private final int mHandleId;

    /**
     * The resource id of the content {@link View}.
     */
    private final int mContentId;

    /**
     * The duration of the slide (down or up) animation in milliseconds.
     */
    private int mAnimationDuration = 0;

    /**
     * A listener for on expand and collapse events.
     */
    private OnExpandListener mListener = new DefaultOnExpandListener();

    /**
     * Public constructor.
     * @param context The needed context which is passed to the parent.
     * @param attrs The defined attributes (specified in the layout).
     */
    public ExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // read the attributes set in the layout XML file
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandablePanel, 0, 0);

        // read the collapsed height (defaults to 0)
        mCollapsedHeight = (int) ta.getDimension(R.styleable.ExpandablePanel_collapsedHeight, 0);

        // read the animation duration in milliseconds (defaults to 500)
        mAnimationDuration = ta.getInteger(R.styleable.ExpandablePanel_animationDuration, 500);

        // get the resource ids of the handle and content views.
        int handleId = ta.getResourceId(R.styleable.ExpandablePanel_handle, 0);
        // getResourceId returns the default 0 when the attribute is absent, so 0 means the layout
        // never set it. Throwing here stops inflation before onFinishInflate tries to look up the
        // id.
        if (handleId == 0) throw new IllegalArgumentException("The handle attribute is required and must refer to a valid child.");

        int contentId = ta.getResourceId(R.styleable.ExpandablePanel_content, 0);
        if (contentId == 0) throw new IllegalArgumentException("The content attribute is required and must refer to a valid child.");

        mHandleId = handleId;
        mContentId = contentId;

        // Called only after every attribute has been read, because the TypedArray must not be used
        // once it is recycled.
        ta.recycle();
    }

    /**
     * Another public constructor for when an instance of this class is created programmatically
     * and not via XML inflation.
     * @param context The needed context which is passed to the parent.
     */
    public ExpandablePanel(Context context) {
        this(context, null);
    }

    /**
     * Sets a listener for onExpand and onCollapse events for this panel.
     *
     * @param listener The (custom) listener. This overrides the default listener.
     */
    public void setOnExpandListener(OnExpandListener listener) {
        // The listener must be non-null, since PanelToggler calls it without a check on every
        // click.
        mListener = listener;
    }

    /**
     * Sets the collapsed height.
     *
     * @param height The height of the layout when it is collapsed.
     */
    public void setCollapsedHeight(int height) {
        // The value is only stored. It affects handle visibility at the next measure pass and the
        // target of the next click, but it does not resize content that is already collapsed.
        mCollapsedHeight = height;
    }

    /**
     * Sets the animation duration.
     *
     * @param duration The duration of the slide (down or up) animation in milliseconds.
     */
    public void setAnimationDuration(int duration) {
        // Read on each click, so a new value applies from the next toggle.
        mAnimationDuration = duration;
    }

    /**
     * When the inflation of the layout from XML is completed, initialize the handle and content
     * view and attach a click listener to the handle. It also sets the height of the content area
     * to the collapsed height.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // get the handle view and make sure it exists.
        mHandle = findViewById(mHandleId);
        if (mHandle == null) throw new IllegalArgumentException("The handle attribute is must refer to an existing child.");

        // get the content view and make sure it exists.
        mContent = findViewById(mContentId);
        if (mContent == null) throw new IllegalArgumentException("The content attribute must refer to an existing child.");


        // start in the collapsed state; the full content height is measured in onMeasure.
        ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        // This must agree with mExpanded starting as false, because the first click animates
        // upward from mCollapsedHeight.
        lp.height = mCollapsedHeight;
        mContent.setLayoutParams(lp);


        // finally attach a click listener to the handle and get
        // the content ready for the first time the handle is clicked.
        mHandle.setOnClickListener(new PanelToggler ());
    }

    /**
     * The content is first measured with the panel's width spec and an UNSPECIFIED height, which
     * gives its natural height whatever height its layout params currently hold. super then lays
     * out the whole panel using those params. With a collapsed height of 200, content that needs
     * 150 hides the handle and content that needs 400 shows it. Equal heights keep the handle
     * visible, because the test is strictly less-than.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure the content without a height constraint to get its full height.
        mContent.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        mContentHeight = mContent.getMeasuredHeight();
        Log.v("cHeight", mContentHeight + "");
        Log.v("cCollapseHeight", mCollapsedHeight + "");
        if (mContentHeight < mCollapsedHeight)
            mHandle.setVisibility(View.GONE);
        else
            mHandle.setVisibility(View.VISIBLE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * A call back for when the panel is expanded or collapsed.
     *
     * @see ExpandablePanel#setOnExpandListener(ExpandablePanel.OnExpandListener)
     */
    public interface OnExpandListener {
        /**
         * Called when the panel is expanded.
         *
         * @param handle  The handle View for this panel.
         * @param content The content View for this panel.
         */
        public void onExpand(View handle, View content);

        /**
         * Called when the panel is collapsed.
         *
         * @param handle  The handle View for this panel.
         * @param content The content View for this panel.
         */
        public void onCollapse(View handle, View content);
    }

    /**
     * A default onExpand implementation to be used when the user hasn't set
     * a custom one in {@link ExpandablePanel#setOnExpandListener(ExpandablePanel.OnExpandListener)}.
     * This one does nothing.
     */
    private class DefaultOnExpandListener implements OnExpandListener {
        /**
         * Nothing to do here as it is the default listener that does nothing.
         */
        @Override
        public void onExpand(View handle, View content) {
            // nothing to do here because this is the default on expand implementation that
            // does nothing. If the user sets a custom implementation then it is used instead.
        }

        /**
         * Nothing to do here as it is the default listener that does nothing.
         */
        @Override
        public void onCollapse(View handle, View content) { /* Nothing to do here */ }
    }


    /**
     * This is the on click listener for the handle. It is also responsible for
     * executing the slide-in and slide-out animations.
     */
    private class PanelToggler implements View.OnClickListener
    {
        /**
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View v)
        {
            Animation a;


            // The direction comes from mExpanded before it is flipped, and the listener fires as
            // the animation starts, not when it ends. Take a collapsed height of 0, content of 300
            // and a duration of 500: expanding grows the content from 0 to 300 over 500 ms, and
            // the next click shrinks it from 300 back to 0.
            if (mExpanded) {
                // content is expanded so we slide it up and collapse it.
                a = new ExpandAnimation(mContentHeight, mCollapsedHeight);
                mListener.onCollapse(mHandle, mContent);
            } else {
                // content is hidden so we slide it down and expand it.
                a = new ExpandAnimation(mCollapsedHeight, mContentHeight);
                mListener.onExpand(mHandle, mContent);
            }

            a.setDuration(mAnimationDuration);
            mContent.startAnimation(a);
            // The flag flips at once, so a second click during a running animation starts the
            // opposite animation from its own start height, not from the height shown at that
            // moment.
            mExpanded = !mExpanded;
        }
    }


    /**
     * This is a private animation class that handles the expand/collapse animations
     * by changing the height of the content view.
     */
    private class ExpandAnimation extends Animation
    {
        private final int mStartHeight;
        /**
         * The delta is negative when collapsing, because the end height is smaller than the start
         * height.
         */
        private final int mDeltaHeight;

        /**
         * Initializes expand collapse animation buy saving the from and to height
         * (in pixels).
         *
         * @param startHeight The height of the content when the animation starts.
         * @param endHeight The height of the content when the animation ends.
         */
        public ExpandAnimation(int startHeight, int endHeight) {
            mStartHeight = startHeight;
            mDeltaHeight = endHeight - mStartHeight;
        }

        /**
         * Set the new height for the content when manipulated by the View animation
         * framework.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t)
        {
            ViewGroup.LayoutParams lp = mContent.getLayoutParams();
            // Take a start of 300 and an end of 0, so the delta is -300. At interpolatedTime 0.25
            // the height is 300 - 75 = 225, and the int cast truncates toward zero. Because the
            // layout params themselves change, the height from the last frame stays in place after
            // the animation ends.
            lp.height = (int) (mStartHeight + mDeltaHeight * interpolatedTime);
            mContent.setLayoutParams(lp);
        }

        /**
         * Returns true to signal that this animation changes the bounds of the view.
         */
        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
