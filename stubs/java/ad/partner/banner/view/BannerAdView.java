package ad.partner.banner.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mintegral.msdk.MIntegralSDK;

import ad.nativead.sdk.listener.NativeAdListener;
import standin.StandIn;

/**
 * Stand-in for Mintegral's (renamed) banner view: loadAd answers on the main looper with the
 * placeholder in this view, or onLoadFailed when the unit id is blank; the close button empties it.
 */
public class BannerAdView extends FrameLayout {

    public BannerAdSize size;
    public String placementId;
    public String unitId;
    public boolean allowShowCloseBtn;
    public NativeAdListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setup(BannerAdSize size, String placementId, String unitId) {
        this.size = size;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setAllowShowCloseBtn(boolean allow) {
        this.allowShowCloseBtn = allow;
    }

    public void setBannerAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(unitId)) {
                    listener.onLoadFailed("unit id is blank");
                    return;
                }
                removeAllViews();
                addView(StandIn.adView(getContext(), MIntegralSDK.AD_COLOUR, new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                }), new LayoutParams(size.width, size.height));
                if (allowShowCloseBtn) {
                    TextView close = new TextView(getContext());
                    close.setText("×");
                    close.setTextColor(Color.WHITE);
                    close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeAllViews();
                            listener.onClose();
                        }
                    });
                    addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
                }
                listener.onLoadSuccess();
                listener.onLogImpression();
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
