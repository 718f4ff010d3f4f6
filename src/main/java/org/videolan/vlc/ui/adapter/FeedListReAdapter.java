/*
 * Binds a list of YouTube items to a RecyclerView, giving each item of type 778 a Facebook native
 * ad row and every other item a video card with title, description, date and thumbnail. One
 * NativeAd is shared by all ad rows. Binding an ad row calls initFacebook, which starts a fresh
 * load when there is no ad yet or the current one was started more than 30 seconds ago. The ad
 * listener then finds the first type-778 item and calls notifyItemChanged, so that row is bound
 * again with the loaded content. Until isFacebookAdLoaded is true, the ad row's root stays GONE,
 * and taps on a video card go to the Callback set through setCallback.
 */
package org.videolan.vlc.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.picture.youtube.data.YoutubeItem;
import com.bigpicture.yoga.R;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class FeedListReAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives taps on video cards; it is read at tap time, so setting it after rows are bound
     * still takes effect.
     */
    Callback mCallback;
    Handler mHandler = new Handler();
    private String childKey = "prgid";
    /**
     * Wall-clock time in milliseconds at which the current nativeAd load was started; initFacebook
     * compares it against a 30 second window.
     */
    private long facebookLoadTime;
    /**
     * True only between onAdLoaded of the current ad and the next reload in initFacebook;
     * onBindViewHolder fills and shows the ad row only while it is true.
     */
    private boolean isFacebookAdLoaded = false;
    /**
     * Held by reference, not copied: the adapter reads it on every bind and count, so whoever
     * changes the list must then call a notify method.
     */
    List<YoutubeItem> mItems;
    Activity mContext;
    RecyclerView.LayoutManager layoutManager;
    private RecyclerView mListView;
    /**
     * Single ad instance reused by every ad row; initFacebook unregisters and destroys the old one
     * before creating its replacement.
     */
    private NativeAd nativeAd;

    /**
     * Placeholder backgrounds for thumbnails; one is picked at random on every bind of a video
     * card.
     */
    private ColorDrawable vibrantLightColorList[] = {new ColorDrawable(Color.parseColor("#9ACCCD")),
            new ColorDrawable(Color.parseColor("#8FD8A0")),
            new ColorDrawable(Color.parseColor("#CBD890")),
            new ColorDrawable(Color.parseColor("#DACC8F")),
            new ColorDrawable(Color.parseColor("#D9A790")),
            new ColorDrawable(Color.parseColor("#D18FD9")),
            new ColorDrawable(Color.parseColor("#FF6772")),
            new ColorDrawable(Color.parseColor("#DDFB5C"))};

    /**
     * Implemented by the owner of the list to react to a tapped video card.
     */
    public interface Callback {

        /**
         * Gets the position that was passed to onBindViewHolder when the tapped row was last
         * bound.
         */
        void onClick(int position);
    }

    /**
     * Only stores references; no ad is requested until the first ad row is bound.
     */
    public FeedListReAdapter(Activity context, String childKey, List<YoutubeItem> items, RecyclerView.LayoutManager layoutManager, RecyclerView listView) {
        this.childKey = childKey;
        mContext = context;
        this.mListView = listView;
        mItems = items;
        this.layoutManager = layoutManager;
    }

    public final void setCallback(Callback callback) {
        mCallback = callback;
    }

    // Reloads the native ad when none exists or the last load is older than 30 seconds
    private synchronized boolean initFacebook() {
        // Reports whether a new load was started; it stays false when the current ad is younger
        // than 30 seconds or setup threw.
        boolean replaced = false;
        try {
            // Example: a load started at t=100000 ms; a bind at t=120000 tests 100000 < 90000,
            // false, so the ad is kept; a bind at t=140000 tests 100000 < 110000, true, so a new
            // load starts.
            if (nativeAd == null || facebookLoadTime < (System.currentTimeMillis() - (1000 * 30))) {
                facebookLoadTime = System.currentTimeMillis();
                // Rows bound from here until onAdLoaded stay hidden, so the previous ad's content
                // is never drawn while the new ad is loading.
                isFacebookAdLoaded = false;
                try {
                    // The old ad is detached from its row before it is destroyed; each step has
                    // its own try, so a failure in one does not skip the other.
                    if (nativeAd != null) {
                        nativeAd.unregisterView();
                    }
                } catch (Exception e) {
                    ;
                }
                try {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                        nativeAd = null;
                    }
                } catch (Exception e) {
                    ;
                }
                // The listener below reads the nativeAd field when it runs, so its callbacks act
                // on the ad created most recently.
                nativeAd = new NativeAd(mContext, "YOUR_NATIVE_AD_PLACEMENT_ID");
                nativeAd.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        try {
                            if (nativeAd != null) {
                                nativeAd.unregisterView();
                            }
                        } catch (Exception e) {
                            ;
                        }
                        try {
                            // Only the first item of type 778 is refreshed; any other ad row is
                            // updated when it is next bound.
                            boolean isFacebook = false;
                            int index = 0;
                            for (YoutubeItem item : mItems) {
                                if (item.getItem_type() == 778) {
                                    isFacebook = true;
                                    break;
                                }
                                index++;
                            }
                            if (isFacebook) {
                                // Rebinding calls initFacebook again, but inside the 30 s window
                                // no reload starts, so this does not loop. isFacebookAdLoaded stays
                                // false here, so the row stays hidden.
                                notifyItemChanged(index);
                            }
                        } catch (Exception e) {
                            ;
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Set before the notify so the rebind it triggers finds the ad ready and
                        // makes the row visible.
                        isFacebookAdLoaded = true;

                        try {
                            boolean isFacebook = false;
                            int index = 0;
                            for (YoutubeItem item : mItems) {
                                if (item.getItem_type() == 778) {
                                    isFacebook = true;
                                    break;
                                }
                                index++;
                            }
                            if (isFacebook) {
                                // The rebind happens inside the 30 second window, so initFacebook
                                // keeps this ad and the row is filled from it.
                                notifyItemChanged(index);
                            }
                        } catch (Exception e) {
                            ;
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                // Loading is asynchronous; initFacebook returns before onAdLoaded or onError is
                // called.
                nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
                replaced = true;
            }
        } catch (Exception e) {
            ;
        }
        return replaced;
    }


    /**
     * Holds the views of a video card; lay_root is the tap target wired up in onBindViewHolder.
     */
    final class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View origin_root;
        View lay_root;

        TextView tv_message;
        TextView txt_video_title;

        TextView txt_date;
        ImageView img_video_thumbnail;

        public ArticleViewHolder(View v) {
            super(v);

            origin_root = v;
            lay_root = v.findViewById(R.id.lay_root);
            tv_message = v.findViewById(R.id.tv_message);
            txt_video_title = v.findViewById(R.id.tv_title);
            txt_date = v.findViewById(R.id.tv_time);

            img_video_thumbnail = v.findViewById(R.id.iv_pokemon);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Holds the views of the ad row; lay_root is both the view shown or hidden and the container
     * registered with the ad.
     */
    final class FacebookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View origin_root;
        LinearLayout lay_root;
        TextView tv_message;
        TextView txt_video_title;
        TextView txt_date;
        ImageView native_ad_icon;
        Button native_ad_call_to_action;
        MediaView iv_pokemon;
        LinearLayout adChoicesContainer;


        public FacebookViewHolder(View v) {
            super(v);
            origin_root = v;
            lay_root = v.findViewById(R.id.lay_root);
            tv_message = v.findViewById(R.id.tv_message);
            txt_video_title = v.findViewById(R.id.tv_title);
            txt_date = v.findViewById(R.id.tv_time);
            native_ad_icon = v.findViewById(R.id.native_ad_icon);
            native_ad_call_to_action = v.findViewById(R.id.native_ad_call_to_action);
            // The same id is an ImageView in the video card layout but a MediaView here, which
            // draws the ad's main media.
            iv_pokemon = v.findViewById(R.id.iv_pokemon);
            // Cleared and given a new AdChoicesView on each bind.
            adChoicesContainer = v.findViewById(R.id.ad_choices_container);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Positions past the end of the list report type 1, so a lookup made ahead of a list update
     * still gets the video card type.
     */
    @Override
    public int getItemViewType(int position) {
        // 778 marks the Facebook native ad row, 1 a regular video row
        return mItems.size() > position ?
                ((mItems.get(position).getItem_type() == 778) ? 778 : 1)
                : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View v;

        // Only 778 gets the ad layout; every other type is inflated as a video card.
        if (viewType == 778) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bigtv__row_facebook_grid, parent, false);
            viewHolder = new FacebookViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bigtv__row_youtube_grid, parent, false);
            viewHolder = new ArticleViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FacebookViewHolder) {
            FacebookViewHolder facebookViewHolder = (FacebookViewHolder) holder;

            // Hidden first so a recycled row never shows stale content while the ad is missing or
            // still loading.
            facebookViewHolder.lay_root.setVisibility(View.GONE);
            // May start a new load and clear isFacebookAdLoaded, in which case the test below
            // fails and the row stays hidden until onAdLoaded triggers another bind.
            initFacebook();
            if (nativeAd != null && isFacebookAdLoaded) {
                try {
                    if (nativeAd != null) {
                        // The ad is detached from whichever row it was registered on before being
                        // registered on this one.
                        nativeAd.unregisterView();
                    }
                } catch (Exception e) {
                    ;
                }

                // Each field is set in its own try, so one failing call leaves the rest of the row
                // filled.
                try {
                    facebookViewHolder.txt_video_title.setText(nativeAd.getAdTitle());
                } catch (Exception e) {
                    ;
                }

                try {
                    facebookViewHolder.txt_date.setText(nativeAd.getAdSocialContext());
                } catch (Exception e) {
                    ;
                }

                try {
                    facebookViewHolder.tv_message.setText(nativeAd.getAdBody());
                } catch (Exception e) {
                    ;
                }

                try {
                    facebookViewHolder.native_ad_call_to_action.setText(nativeAd.getAdCallToAction());
                } catch (Exception e) {
                    ;
                }
                try {
                    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), facebookViewHolder.native_ad_icon);
                } catch (Exception e) {
                    ;
                }

                try {
                    facebookViewHolder.iv_pokemon.setNativeAd(nativeAd);
                } catch (Exception e) {
                    ;
                }
                try {
                    // Emptied first, because a recycled row would otherwise collect one
                    // AdChoicesView per bind.
                    facebookViewHolder.adChoicesContainer.removeAllViews();

                    AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd);
                    facebookViewHolder.adChoicesContainer.addView(adChoicesView);
                } catch (Exception e) {
                    ;
                }
                try {
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(facebookViewHolder.txt_video_title);
                    clickableViews.add(facebookViewHolder.native_ad_call_to_action);
                    clickableViews.add(facebookViewHolder.tv_message);
                    clickableViews.add(facebookViewHolder.native_ad_icon);
                    try {
                        clickableViews.add(facebookViewHolder.iv_pokemon);
                    } catch (Exception e) {
                        ;
                    }

                    // The row becomes visible only when this block gets this far; an exception
                    // earlier in it leaves the row hidden.
                    facebookViewHolder.lay_root.setVisibility(View.VISIBLE);
                    // The whole row is registered with the ad, while only the listed views act as
                    // ad click targets.
                    nativeAd.registerViewForInteraction(facebookViewHolder.lay_root, clickableViews);
                } catch (Exception e) {
                    ;
                }
            }
        } else {
            // Any holder that is not a FacebookViewHolder is an ArticleViewHolder, because
            // onCreateViewHolder creates only these two kinds.
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;


            // A position beyond the list leaves the recycled card showing its earlier content.
            if (mItems != null && mItems.size() > position) {
                YoutubeItem item = mItems.get(position);
                if (item != null) {
                    articleViewHolder.txt_video_title.setText(item.getTitle());
                    articleViewHolder.tv_message.setText(item.getDescription());

                    // A random placeholder color is picked on every bind. It stays in place when
                    // the item has no thumbnail URL; otherwise Glide replaces it. A load still
                    // pending for the row's earlier item is cleared first.
                    Glide.clear(articleViewHolder.img_video_thumbnail);
                    articleViewHolder.img_video_thumbnail.setImageDrawable(vibrantLightColorList[new Random().nextInt(vibrantLightColorList.length)]);
                    if (item != null && !TextUtils.isEmpty(item.getThumbnails())) {
                        Glide.with(mContext).load(item.getThumbnails()).into(articleViewHolder.img_video_thumbnail);
                    }

                    // A new listener is attached on every bind, replacing the one for the row's
                    // earlier item, and it reports the position given to this bind.
                    articleViewHolder.lay_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCallback != null) {
                                mCallback.onClick(position);
                            }
                        }
                    });

                    // Shows the item's date as year-month-day followed by hours, minutes and
                    // seconds.
                    articleViewHolder.txt_date.setText(DateFormat.format("yyyy-MM-dd kk:mm:ss", item.getDate()).toString());
                }
            }

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != mItems ? mItems.size() : 0);
    }

}
