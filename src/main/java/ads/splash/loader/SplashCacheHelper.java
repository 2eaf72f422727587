/*
 * Stateless checks over the splash cache, apart from one lazily built DAO kept in a static field.
 * isReady looks only at the campaign's fields and the container's two ready flags. getCampaign
 * reads the database through the DAO and picks the first entry whose bid flag matches.
 */
package ads.splash.loader;

import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.List;

import ads.base.db.CampaignDbHelper;
import ads.base.db.SplashCampaignDao;
import mtg.ads.SplashRequest.SplashContainer;
import mtg.core.SdkContext;

/**
 * The splash cache as the loader uses it: isReady says whether a campaign's parts have loaded,
 * getCampaign gives the unit's cached campaign for the fallback.
 */
public final class SplashCacheHelper {

    public static SplashCampaignDao campaignDao;

    /**
     * Ready once the page (zip or html) has finished in the container and the video, if the
     * campaign has one, is cached. The image is not waited for.
     */
    public static boolean isReady(SplashContainer container, CampaignEx ex) {
        // && binds tighter than ||, so the page part is met when the campaign has neither zip nor
        // html, or when the container reports H5 ready. For example, a campaign with a zip whose
        // H5 isn't ready gives page false, so it is not ready whatever the video state.
        boolean page = TextUtils.isEmpty(ex.getAdZip()) && TextUtils.isEmpty(ex.getAdHtml()) || container.isH5Ready();
        return page && (TextUtils.isEmpty(ex.getVideoUrlEncode()) || container.isVideoReady());
    }

    /**
     * The newest campaign cached for unitId that is a bidding one exactly when bid is set, or
     * null. The other arguments don't narrow the choice.
     */
    public static CampaignEx getCampaign(SplashContainer container, String placementId, String unitId, String token,
                                         boolean bid, int templateType, boolean first, boolean second) {
        // The DAO is built on the first call from the SDK context's database helper and reused by
        // every later call.
        if (campaignDao == null) {
            campaignDao = SplashCampaignDao.getInstance(CampaignDbHelper.getInstance(SdkContext.getInstance().context));
        }
        List<CampaignEx> cached = campaignDao.get(unitId);
        // Entries are checked in the order the DAO returns them, and the first one with a matching
        // bid flag wins.
        for (CampaignEx ex : cached) {
            if (ex.isBidCampaign() == bid) {
                return ex;
            }
        }
        return null;
    }
}
