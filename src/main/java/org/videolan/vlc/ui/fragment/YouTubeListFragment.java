/*
 * Shows YouTube search results in a grid that can be searched, pulled to refresh and scrolled for
 * more pages, and plays a tapped video through MediaUtils. Every load goes through addDataList.
 * With replace=true it clears the list and fetches the first page for the current query; with
 * replace=false it appends the page named by lastPage. isDataLoading refuses a second load until
 * the running GetYoutubeSearch reports back. The results list is shared with a FeedListReAdapter,
 * and after a fresh first page a placeholder of type 778 is put at index 2 so the adapter draws
 * its native ad row there, while onStart loads a Facebook interstitial on some starts.
 */
package org.videolan.vlc.ui.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rallalia.picture.http.RequestListener;
import com.rallalia.picture.http.request.GetYoutubeSearch;
import com.rallalia.picture.utils.EndlessRecyclerOnScrollListener;
import com.rallalia.picture.youtube.data.YoutubeData;
import com.rallalia.picture.youtube.data.YoutubeItem;
import com.bigpicture.yoga.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

import org.videolan.medialibrary.media.MediaWrapper;
import org.videolan.vlc.gui.view.AutoFitRecyclerView;
import org.videolan.vlc.media.MediaUtils;
import org.videolan.vlc.ui.adapter.FeedListReAdapter;

public final class YouTubeListFragment extends Fragment implements View.OnClickListener {

    Activity context;
    boolean isCreate = false;
    private static YouTubeListFragment mMyFragment = null;
    private View mRootView;
    /**
     * Owned here and handed by reference to the adapter; each change to it is followed by a notify
     * on mAdapter.
     */
    private ArrayList<YoutubeItem> mListData = new ArrayList<>();
    /**
     * Next-page token from the last successful result; empty means there is no further page, so an
     * append load only shows a toast.
     */
    private String lastPage = "";
    /**
     * Current query; it is replaced by the search box text when a search starts and is also given
     * to the adapter's constructor.
     */
    private String search = "kids music";
    private String mCategory = "";
    private GetYoutubeSearch mGetYoutubeSearch;
    /**
     * Set when a request starts and cleared in resultOk, resultFail or when starting throws; while
     * it is set, search, refresh and scroll loads are refused.
     */
    private boolean isDataLoading = false;
    private FeedListReAdapter mAdapter;
    private SwipeRefreshLayout swipelayout;
    private AutoFitRecyclerView mListView;
    private EndlessRecyclerOnScrollListener mOnScrollListener;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Makes the first onStart skip the interstitial; cleared at the end of every onStart.
     */
    private boolean isInterstitialAd = true;
    /**
     * Number of onStart calls so far, used to pick which starts load an interstitial.
     */
    private long countInterstitialAd = 0;
    private Handler mHandler = new Handler();


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    } // onRequestPermissionsResult

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreations, so the listeners below are attached
        // again to the same views.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.bigtv__fragment_youtubelist, container, false);
        }

        context = getActivity();

        ((EditText) mRootView.findViewById(R.id.tv_search))
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                        boolean isSearch = false;
                        // Only the keyboard's search action is consumed; other actions return
                        // false and get their default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            isSearch = true;

                            String search_text = ((EditText) mRootView.findViewById(R.id.tv_search))
                                    .getText().toString();

                            if (!isDataLoading) {
                                // The query is stored only when a load can start, so text
                                // submitted during a load is discarded.
                                search = search_text;
                                addDataList(true);
                            } else {
                                Toast.makeText(getActivity(), "Wait...", Toast.LENGTH_SHORT).show();
                            }
                        }
                        return isSearch;
                    }
                });
        mRootView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search_text = ((EditText) mRootView.findViewById(R.id.tv_search))
                        .getText().toString();

                if (!isDataLoading) {
                    search = search_text;
                    addDataList(true);
                } else {
                    Toast.makeText(getActivity(), "Wait...", Toast.LENGTH_SHORT).show();
                }
            }
        });


        swipelayout = mRootView.findViewById(R.id.swipelayout);
        swipelayout.setColorSchemeColors(getResources().getColor(R.color.orange600));  // Orange
        swipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (!isDataLoading) {
                    addDataList(true);
                } else {
                    // A pull during a running load starts nothing, so its spinner is stopped right
                    // away.
                    swipelayout.setRefreshing(false);
                }
            }
        });

        // ListView & Adapter
        mListView = mRootView.findViewById(R.id.list);
        layoutManager = mListView.getLayoutManager();
        // A kept root view still holds the listener of its earlier creation.
        mListView.removeOnScrollListener(mOnScrollListener);
        // Asks for the next page when the list nears its end; nothing happens while a load is
        // running.
        mOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            int currentPosition = 0;

            @Override
            public void onLoadMore(int currentPage) {
                if (!isDataLoading) {
                    addDataList(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {
                    // Tracks the adapter position of the first attached child view.
                    currentPosition = mListView.getChildAdapterPosition(recyclerView.getChildAt(0));
                } catch (Exception e) {
                    ;
                }
            }
        };
        // A new adapter is built on each view creation but reads the same mListData, so results
        // already held are shown again.
        mAdapter = new FeedListReAdapter(context, search,
                mListData, layoutManager, mListView);
        mListView.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Stays 0 when the position is past the item count or the lookup throws.
                int result = 0;

                try {
                    if (mAdapter.getItemCount() > position) {
                        // Ad rows (777, 778) span the full width
                        switch (mAdapter.getItemViewType(position)) {
                            case 777:
                                // Takes every column; with 3 spans, for example, an ad row spans 3
                                // and a video card 1.
                                result = ((GridLayoutManager) layoutManager).getSpanCount();
                                break;
                            case 778:
                                result = ((GridLayoutManager) layoutManager).getSpanCount();
                                break;
                            default:
                                result = 1;
                        }
                    }
                } catch (Exception e) {
                    ;
                }
                return result;
            }
        });


        mAdapter.setCallback(new FeedListReAdapter.Callback() {
            @Override
            public void onClick(int position) {
                try {
                    // A position past the list throws, and the catch below swallows it.
                    YoutubeItem item = mListData.get(position);
                    if (item != null) {
                        String videoId=item.getVideoId();
                        if (!TextUtils.isEmpty(videoId)) {
                            // Example: an id " abc " becomes "abc" and is opened as the watch URL
                            // with v=abc.
                            videoId = videoId.trim();
                            MediaWrapper mediaWrapper = new MediaWrapper(Uri.parse("https://www.youtube.com/watch?v=" + videoId));
                            mediaWrapper.setType(6);
                            MediaUtils.openMediaNoUi(getActivity(), mediaWrapper);
                        }
                    }
                } catch (Exception e) {
                    ;
                }
            }
        });

        mListView.setAdapter(mAdapter);

        mListView.addOnScrollListener(mOnScrollListener);
        // A first-page load runs on every view creation, replacing any results held from before.
        addDataList(true);

        isCreate = true;
        return mRootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running search is dropped, so its answer does not reach the closed screen.
        if (mGetYoutubeSearch != null) {
            mGetYoutubeSearch.cancel();
        }

        if (swipelayout != null && swipelayout.isRefreshing()) {
            swipelayout.setRefreshing(false);
        }
    }


    @Override
    public void onStart() {
        super.onStart();


        // Trace: start 1 is skipped through isInterstitialAd; starts 2 and 3 see counts 1 and 2;
        // start 4 sees 3, and 3 % 3 == 0, so an ad loads; the next ones are starts 7, 10 and so
        // on.
        if (!isInterstitialAd) {
            if (countInterstitialAd % 3 == 0) {
                final InterstitialAd interstitialAd = new InterstitialAd(getActivity(), "YOUR_INTERSTITIAL_AD_PLACEMENT_ID");
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Show the ad
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });
                // The ad is shown from onAdLoaded once loading finishes; on failure onError does
                // nothing, so no ad appears.
                interstitialAd.loadAd();
            }
        }

        isInterstitialAd = false;
        countInterstitialAd++;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Runs only when the fragment becomes visible; errors such as a missing action bar are
        // ignored here.
        if (!hidden) {
            try {
                setFragmentFocus();
            } catch (Exception e) {
                ;
            }
        }
    }

    /**
     * Sets the action bar title and hides the activity's fab; the cast requires an
     * AppCompatActivity host.
     */
    private void setFragmentFocus() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();

        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        actionBar.setTitle(R.string.video_youtube);

        try {
            getActivity().findViewById(R.id.fab).setVisibility(View.GONE);
        } catch (Exception e) {
            ;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setFragmentFocus();
        try {
            if (mAdapter != null) {
                // Rebinding makes the ad row call initFacebook again, which reloads the native ad
                // when the current one is older than 30 seconds.
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ;
        }
    }


    @Override
    public void onClick(View v) {
    }


    /**
     * Public entry for a first-page reload with the current query; during a load it only shows a
     * toast.
     */
    public final void refresh() {
        if (!isDataLoading) {
            addDataList(true);
        } else {
            Toast.makeText(getActivity(), "Wait...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * replace: true clears the list and reloads, false appends the next page.
     */
    private synchronized void addDataList(final boolean replace) {
        try {
            getImageVideos(replace);
        } catch (Exception e) {
            // No request was started, so later loads are not refused.
            isDataLoading = false;
        }
    }

    private synchronized void getImageVideos(final boolean replace) {
        // Example: once the token is empty, a scroll-triggered append only shows this toast, while
        // a replace load ignores the token and requests again.
        if (replace == false && TextUtils.isEmpty(lastPage)) {
            Toast.makeText(getActivity(), "Last Page!!!!!!!!!!", Toast.LENGTH_SHORT).show();
        } else {
            if (!isDataLoading) {
                // The flag is cleared in resultOk and resultFail, or when starting fails. The cancel
                // callback leaves it set.
                isDataLoading = true;

                if (replace) {
                    // The first page is requested with an empty token.
                    lastPage = "";
                    mListView.getLayoutManager().scrollToPosition(0);
                    if (mListData != null) {
                        mListData.clear();
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mOnScrollListener != null) {
                        // The scroll listener is reset together with the list, so paging restarts
                        // from the top.
                        mOnScrollListener.setInit();
                    }
                }

                if (mGetYoutubeSearch == null) {
                    mGetYoutubeSearch = new GetYoutubeSearch(getActivity(),
                            search, lastPage, mCategory);
                } else {
                    // The previous request is cancelled before a new one takes its place.
                    try {
                        mGetYoutubeSearch.cancel();
                    } catch (Exception e) {
                        ;
                    }
                    mGetYoutubeSearch = new GetYoutubeSearch(getActivity(),
                            search, lastPage, mCategory);
                }

                if (swipelayout != null && !swipelayout.isRefreshing()) {
                    swipelayout.setRefreshing(true);
                }
                // The request is built with lastPage as it is now; the callbacks below run later
                // and rewrite it.
                mGetYoutubeSearch.start(new RequestListener() {
                    @Override
                    public void resultOk(Object resultObj) {
                        YoutubeData youtubeData = (YoutubeData) resultObj;

                        isDataLoading = false;
                        // Cleared first so a null response, or one without items, ends paging.
                        lastPage = "";

                        if (youtubeData != null && youtubeData.getItems() != null) {
                            // A null token also tests as empty in the next append check, so paging
                            // stops there too.
                            lastPage = youtubeData.getNextPageToken();

                            if (mListData != null) {
                                mListData.addAll(youtubeData.getItems());
                            }
                        } else {
                            Toast.makeText(getActivity(), "end Result", Toast.LENGTH_SHORT).show();
                        }

                        // Insert the Facebook native ad row (type 778) at position 2
                        if (replace && mListData != null && mListData.size() > 3 &&
                                mListData.get(2).getItem_type() != 778) {
                            YoutubeItem item = new YoutubeItem("");
                            item.setItem_type(778);
                            mListData.add(2, item);
                        }

                        //Reloading Data
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }

                        //Hide Progress
                        if (swipelayout != null) {
                            swipelayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void resultFail(String errorMsg) {
                        isDataLoading = false;
                        // After a failure, appends are refused until a replace load succeeds.
                        lastPage = "";
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();

                        if (swipelayout != null) {
                            swipelayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void cancel() {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "cancel", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }
}
