/*
 * ImageView that ties GifDrawable playback to the view. Setting a GifDrawable starts it at once.
 * Gaining window focus starts it and losing focus stops it, so frame callbacks are not posted
 * while the window is unfocused. Other Drawable types pass through untouched, and setImageResource
 * only delegates without adding any start call.
 */
package app.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimatedImageView extends ImageView
{
    public AnimatedImageView(Context context)
    {
        super(context);
    }

    public AnimatedImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        super.onWindowFocusChanged(hasWindowFocus);
        Drawable drawable = this.getDrawable();

        if (drawable instanceof GifDrawable)
        {
            GifDrawable gifDrawable = (GifDrawable)drawable;
            if (hasWindowFocus) {
                gifDrawable.start();
            } else {
                gifDrawable.stop();
            }
        }

    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);

        if (drawable instanceof GifDrawable)
        {
            GifDrawable gifDrawable = (GifDrawable)drawable;
            gifDrawable.start();
        }

    }

    @Override
    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
    }
}
