/*
 * Runs on its own thread, started for the first ad of each loaded unit, so database and asset work
 * stays off the calling thread. It refreshes the campaign store first and then preloads the
 * campaign's assets with the loader's context.
 */
package ads.splash.loader;

import com.mintegral.msdk.base.entity.CampaignEx;

import ads.base.db.CampaignDao;
import ads.base.db.CampaignDbHelper;
import ads.base.utils.CampaignUtils;

/**
 * 预加载静态资源
 */
public final class CampaignUnitPreloader implements Runnable {

    public final SplashAdLoader loader;
    public final CampaignEx campaign;

    public CampaignUnitPreloader(SplashAdLoader loader, CampaignEx ex) {
        this.loader = loader;
        this.campaign = ex;
    }

    @Override
    public final void run() {
        CampaignDao.getInstance(CampaignDbHelper.getInstance(loader.context)).refresh();
        CampaignUtils.preload(loader.context, campaign);
    }
}
