/*
 * Hosts a Kuaishou content page for sceneId. onCreateView inflates a container with four status
 * text views, loads the page through KsAdSDK, attaches ContentPageListener and
 * ContentVideoListener, and places the page's fragment in the child container. The listeners call
 * the static update methods, which write into the views captured here, so they only work after
 * onCreateView has run.
 */
package app.ads.contentpage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import ad.mediation.IdRes;
import ad.mediation.LayoutRes;

/**
 * 内容联盟广告页的容器
 */
public class ContentPageFragment extends Fragment {

    /**
     * Must be set before onCreateView, which builds the scene from it.
     */
    public long sceneId;
    public KsContentPage contentPage;
    public TextView typeText;
    public TextView positionText;
    public TextView pageStatusText;
    public TextView videoStatusText;
    public ImageView backButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //展示内容联盟需要的容器
        View contentContainer = inflater.inflate(LayoutRes.oset_activity_test_emptycontainer, null);
        // The floating layout and back button in this shared layout are hidden.
        contentContainer.findViewById(IdRes.test_floating_layout).setVisibility(View.GONE);
        typeText = contentContainer.findViewById(IdRes.item_type);
        positionText = contentContainer.findViewById(IdRes.item_position);
        pageStatusText = contentContainer.findViewById(IdRes.item_page_status);
        videoStatusText = contentContainer.findViewById(IdRes.item_video_status);
        backButton = contentContainer.findViewById(IdRes.iv_back);
        backButton.setVisibility(View.GONE);

        KsScene scene = new KsScene.Builder(sceneId).build();
        contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        contentPage.setAddSubEnable(true);

        contentPage.setPageListener(new ContentPageListener(this));
        contentPage.setVideoListener(new ContentVideoListener(this));

        // replace keeps a single content fragment in the container, and commitAllowingStateLoss
        // commits without throwing if the host state has already been saved.
        getChildFragmentManager().beginTransaction().replace(IdRes.container, contentPage.getFragment()).commitAllowingStateLoss();
        return contentContainer;
    }

    public static void updateVideoStatus(ContentPageFragment fragment, String text) {
        fragment.videoStatusText.setText("item videoStatus: " + text);
    }

    public static void updatePageStatus(ContentPageFragment fragment, KsContentPage.ContentItem contentItem, String pageStatus) {
        fragment.positionText.setText("item position: " + contentItem.position);

        String type = "unknown";
        // Maps the item's material type to a label: 1 content, 2 ad, 3 third ad, anything else
        // unknown; for example materialType 2 shows "item type: ad".
        switch (contentItem.materialType) {
            case 1:
                type = "content";
                break;
            case 2:
                type = "ad";
                break;
            case 3:
                type = "third ad";
                break;
        }
        fragment.typeText.setText("item type: " + type);
        fragment.pageStatusText.setText("item page: " + pageStatus);
    }
}
