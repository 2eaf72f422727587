/*
 * Full-screen splash layout that inflates its children into itself and exposes a logo, a splash
 * image and a skip label. The attached and animating flags tie an animated splash drawable to
 * window attachment. The animation starts once both a drawable and a window are present, whichever
 * arrives last, and stops on detach.
 */
package app.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.util.AppUtils;

public class SplashView extends RelativeLayout {

    public ImageView logoImage;
    public ImageView splashImage;
    public TextView skipText;

    public Drawable splashDrawable;

    /**
     * attached mirrors window attachment. animating records that this view started the drawable,
     * so start and stop are not repeated.
     */
    public boolean attached = false;
    public boolean animating = false;

    public SplashView(Context context) {
        super(context);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflating with this as root adds the layout's views as children, so the findViewById
        // calls below can find them.
        SplashView.inflate(context, LayoutIds.xm_splash, this);
        splashImage = findViewById(ViewIds.iv_splash);
        logoImage = findViewById(ViewIds.iv_logo);
        skipText = findViewById(ViewIds.tv_skip);
    }

    public void loadLogo(String url) {
        AppUtils.loadAdImage(logoImage, url);
    }

    public void setSkipText(String text) {
        skipText.setText(text);
    }

    public void setSkipListener(View.OnClickListener listener) {
        skipText.setOnClickListener(listener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (!animating) {
            Drawable drawable = this.splashDrawable;
            // instanceof is false for null, so a missing or non-animatable drawable is left alone.
            if (drawable != null && (drawable instanceof Animatable)) {
                ((Animatable) drawable).start();
                animating = true;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
        if (animating) {
            Drawable drawable = this.splashDrawable;
            if (drawable != null && (drawable instanceof Animatable)) {
                ((Animatable) drawable).stop();
                animating = false;
            }
        }
    }

    public void setDrawable(Drawable drawable) {
        this.splashDrawable = drawable;
        splashImage.setImageDrawable(drawable);
        // When the view is not yet attached, the start is left to onAttachedToWindow.
        if (drawable instanceof Animatable && attached) {
            ((Animatable) drawable).start();
            animating = true;
        }
    }
}
