/*
 * Builds a labelled tick box by inflating ralvenex_tick_box into this LinearLayout and showing one
 * of two drawables for the checked state. Taps on the image and calls to setCheckedStatus both go
 * through toggleTickBoxImage, so isChecked and the shown drawable always change together.
 */
package za.co.ralvenex.iaudit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import za.co.ralvenex.iaudit.R;

public class RalvenexTickBox extends LinearLayout
{
    private ImageView tickBoxImageView;
    private TextView tickBoxText;
    private boolean isChecked = false;

    /**
     * Attached only to the image view, so tapping the label does not toggle the box.
     */
    private View.OnClickListener tickBoxClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            toggleTickBoxImage(!isChecked);
        }
    };

    public RalvenexTickBox(Context context)
    {
        super(context);
        initializeViews(context);
        bindListeners();
    }

    public RalvenexTickBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initializeViews(context);
        bindListeners();
    }

    /**
     * Inflating with this as the root attaches the layout's views as children, so the findViewById
     * calls below can find them. bindListeners must run afterwards because it needs
     * tickBoxImageView.
     */
    private void initializeViews(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ralvenex_tick_box, this);

        tickBoxImageView = (ImageView) findViewById(R.id.check_box_image_view);
        tickBoxText = (TextView)findViewById(R.id.check_box_text);

    }

    private void bindListeners()
    {
        tickBoxImageView.setOnClickListener(tickBoxClickListener);
    }

    public void setLocked()
    {

    }

    private void toggleTickBoxImage(boolean checkImage)
    {
        tickBoxImageView.setImageResource((checkImage ? R.drawable.icn_tick_solid : R.drawable.icn_tick_box));
        isChecked = checkImage;
    }

    public void setTickBoxText(String text)
    {
        tickBoxText.setText(text);
    }

    public void setCheckedStatus(boolean status)
    {
        toggleTickBoxImage(status);
    }

    public boolean isChecked()
    {
        return isChecked;
    }

}
