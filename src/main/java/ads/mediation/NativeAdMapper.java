/*
 * Holds the assets of one native ad. An adapter fills them through the final setters and callers
 * read them back through the matching final getters. trackView, untrackView and cleanup do nothing
 * unless a subclass overrides them, and trackViews is abstract, so every concrete mapper must
 * supply it. The ad-choices view, media view, video flag and aspect ratio have no setters here.
 * Their getters therefore return the field defaults null, null, false and 0.
 */
package ads.mediation;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

import ads.MediaContent;
import formats.AdImage;

public abstract class NativeAdMapper {
    private String headline;
    private List images;
    private String body;
    private AdImage icon;
    private String callToAction;
    private String store;
    private String price;
    /**
     * Boxed Double, so null can mean that no rating was set, as distinct from a rating of 0.
     */
    private Double starRating;
    private String advertiser;
    private MediaContent mediaContent;
    private View mediaView;
    /**
     * Both override flags start false; the getters return whatever an adapter last set.
     */
    private boolean overrideImpressionRecording;
    private boolean overrideClickHandling;
    /**
     * Created with the object and never replaced, so getExtras() never returns null and callers
     * add entries to this same Bundle.
     */
    private Bundle extras = new Bundle();
    private Object trackingData;
    private View mAdChoicesContent;
    private boolean mHasVideoContent;
    private float mMediaContentAspectRatio;

    /**
     * Overridable hook that is empty by default, so calling it on a plain mapper is harmless.
     */
    public void trackView(View paramView) {}

    public void untrackView(View paramView) {}

    public void cleanup() {}

    public final void setOverrideImpressionRecording(boolean paramBoolean) {
        this.overrideImpressionRecording = paramBoolean;
    }

    public final void setOverrideClickHandling(boolean paramBoolean) {
        this.overrideClickHandling = paramBoolean;
    }

    public final void setTrackingData(Object paramObject) {
        this.trackingData = paramObject;
    }

    public final void setHeadline(String paramString) {
        this.headline = paramString;
    }

    public final void setImages(List paramList) {
        this.images = paramList;
    }

    public final void setBody(String paramString) {
        this.body = paramString;
    }

    public final void setIcon(AdImage paramAdImage) {
        this.icon = paramAdImage;
    }

    public final void setCallToAction(String paramString) {
        this.callToAction = paramString;
    }

    public final void setAdvertiser(String paramString) {
        this.advertiser = paramString;
    }

    public final void setStarRating(Double paramDouble) {
        this.starRating = paramDouble;
    }

    public final void setStore(String paramString) {
        this.store = paramString;
    }

    public final void setPrice(String paramString) {
        this.price = paramString;
    }

    public View getAdChoicesView() {
        return this.mAdChoicesContent;
    }

    public final void setMediaContent(MediaContent paramMediaContent) {
        this.mediaContent = paramMediaContent;
    }

    public final String getAdvertiser() {
        return this.advertiser;
    }

    public final String getStore() {
        return this.store;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCallToAction() {
        return this.callToAction;
    }

    public final String getHeadline() {
        return this.headline;
    }

    public final Double getStarRating() {
        return this.starRating;
    }

    public final String getPrice() {
        return this.price;
    }

    public final boolean getOverrideClickHandling() {
        return this.overrideClickHandling;
    }

    public final boolean getOverrideImpressionRecording() {
        return this.overrideImpressionRecording;
    }

    public final Object getTrackingData() {
        return this.trackingData;
    }

    public final View getMediaView() {
        return this.mediaView;
    }

    public boolean hasVideoContent() {
        return this.mHasVideoContent;
    }

    /**
     * Non-final, so a subclass with video can report a real value; the base always returns 0.
     */
    public float getDuration() {
        return 0.0F;
    }

    public float getCurrentTime() {
        return 0.0F;
    }

    public float getMediaContentAspectRatio() {
        return this.mMediaContentAspectRatio;
    }

    public final Bundle getExtras() {
        return this.extras;
    }

    public final MediaContent getMediaContent() {
        return this.mediaContent;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in later reads.
     */
    public final List getImages() {
        return this.images;
    }

    public final AdImage getIcon() {
        return this.icon;
    }

    /**
     * Receives the container view and two raw maps; their contents are defined by the implementing
     * subclass.
     */
    public abstract void trackViews(View paramView, Map paramMap1, Map paramMap2);
}
