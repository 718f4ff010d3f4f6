/*
 * A screen that searches YouTube videos and shows the results in a grid, with pull-to-refresh,
 * endless scrolling and tap-to-play. setup wires the search box, search button, swipe layout,
 * scroll listener and adapter, then starts the first load. Every load goes through addDataList
 * into getImageVideos, which either clears the list for a fresh search or asks for the page named
 * by lastPage, and the request listener appends the results to mListData. That list is shared with
 * the adapter, and the isDataLoading flag lets only one request run at a time. Each time the
 * screen is shown again, it sets the action bar title, hides the activity's fab and requests an
 * interstitial ad.
 */
package org.videolan.vlc.ui.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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

public final class YouTubeMusicListFragment extends Fragment implements View.OnClickListener {
	
	boolean isCreate= false;
	Activity context;
	/**
	 * Inflated only once and reused when the view is created again, so setup binds its listeners
	 * to the same views each time and starts a fresh load.
	 */
	private View mRootView;
    private  GetYoutubeSearch mGetYoutubeSearch;
    
    /**
     * The same list object is given to the adapter and is never reassigned, so changing it and
     * then calling notifyDataSetChanged is how the grid gets updated.
     */
    private ArrayList<YoutubeItem> mListData=new ArrayList<YoutubeItem>();
    private SwipeRefreshLayout swipelayout;
    private AutoFitRecyclerView mListView;
    private static YouTubeMusicListFragment mMyFragment=null;
    
    /**
     * Next-page token from the last response. Empty or null means the next request is a first
     * page, and paging stops until a fresh load.
     */
    private String lastPage="";
    /**
     * Query sent with every request. Only the search box and button replace it, and only while no
     * load is running.
     */
    private String search="top song";
    private String mCategory="10";
    /**
     * Allows one request at a time. Only resultOk, resultFail and a failed start set it back to
     * false.
     */
    private boolean isDataLoading=false;
    
    private Handler mHandler = new Handler();
    private FeedListReAdapter mAdapter;
    private EndlessRecyclerOnScrollListener mOnScrollListener;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
    @Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {

        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.bigtv__fragment_youtubelist, container, false);
        }
        context = getActivity();
        setup(mRootView);
        isCreate = true;
		return mRootView;
	}

    /**
     * Adapter position of the first visible child, updated on every scroll. If that lookup throws,
     * the exception is swallowed and the old value stays.
     */
    int currentPosition = 0;

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // A running search is dropped, so its answer does not reach the closed screen.
        if (mGetYoutubeSearch != null) {
            mGetYoutubeSearch.cancel();
        }
        if ((swipelayout != null) && (swipelayout.isRefreshing())) {
            swipelayout.setRefreshing(false);
        }
    }



    /**
     * Order matters: the old scroll listener is removed before a new one is built, the adapter
     * exists before the span lookup and the callback use it, and the first load runs last, once
     * everything is attached.
     */
    private void setup(View rootView) {

        ((EditText) rootView.findViewById(R.id.tv_search)).setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; any other action returns false so
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String msg=((EditText) rootView.findViewById(R.id.tv_search)).getText().toString();
                    // While a load is running, the typed query is dropped rather than queued; the
                    // user has to submit it again.
                    if (!isDataLoading) {
                        search = msg;
                        addDataList(true);
                    } else {
                        Toast.makeText(getActivity(),"Wait...",Toast.LENGTH_SHORT).show();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        rootView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
                String msg=((EditText) rootView.findViewById(R.id.tv_search)).getText().toString();

                if (!isDataLoading) {
                    search = msg;
                    addDataList(true);
                } else {
                    Toast.makeText(getActivity(),"Wait...",Toast.LENGTH_SHORT).show();
                }
			}
		});

		swipelayout = rootView.findViewById(R.id.swipelayout);
        swipelayout.setColorSchemeColors(getResources().getColor(R.color.orange600));
        swipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
                    @Override
                    public final void onRefresh() {
                        // A refresh reloads the current query without re-reading the search box;
                        // if a load is already running, the gesture's spinner is hidden and
                        // nothing else happens.
                        if (!isDataLoading) {
                            addDataList(true);
                        } else {
                            swipelayout.setRefreshing(false);
                        }
                    }
                });


               mListView= rootView.findViewById(R.id.list);
            layoutManager = mListView.getLayoutManager();
            // A kept root view still holds the listener of its earlier creation.
            mListView.removeOnScrollListener(mOnScrollListener);


         // currentPage is ignored, because paging follows lastPage instead; isRef false means the
         // next page is appended to the list.
         mOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                    @Override
                    public final void onLoadMore(int currentPage) {
                        if (!isDataLoading) {
                            addDataList(false);
                        }
                    }

                    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        try {
                            currentPosition = mListView.getChildAdapterPosition(recyclerView.getChildAt(0));
                        } catch (Exception ex) {

                        }
                    }
                };

        // The adapter is given the query that is current at setup time; later searches change only
        // this fragment's field.
        mAdapter=new FeedListReAdapter(context,search,mListData,layoutManager,mListView);

                // View types 777 and 778 span the full row
                mListView.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public final int getSpanSize(int position) {
                        // Gives 0 when the position is past the item count or the lookup throws.
                        // For example, with a span count of 2, types 777 and 778 get 2 and every
                        // other type gets 1.
                        int spanSize=0;
                        try {
                            if (mAdapter.getItemCount() > position) {
                                switch (mAdapter.getItemViewType(position)) {

                                    case 777:
                                        return ((GridLayoutManager) layoutManager).getSpanCount();
                                    case 778:
                                        return ((GridLayoutManager) layoutManager).getSpanCount();
                                    default:
                                        return 1;
                                }
                            }
                        }catch (Exception e){
                        }
                        return spanSize;
                    }
                });
                mAdapter.setCallback(new FeedListReAdapter.Callback() {
                    @Override
                    public final void onClick(int index) {

                        try {
                                // The index goes straight into mListData, which includes any
                                // inserted 778 item; a bad index throws and is swallowed, so the
                                // tap does nothing.
                                YoutubeItem model = mListData.get(index);
                                if (model != null) {
                                    String videoId = model.getVideoId();
                                    if (videoId != null && !TextUtils.isEmpty(videoId)) {
                                        MediaWrapper mediaWrapper =
                                                new MediaWrapper(Uri.parse("https://www.youtube.com/watch?v=" + videoId.trim()));
                                        mediaWrapper.setType(7);
                                        mediaWrapper.addFlags(9);
                                        mediaWrapper.addFlags(8);
                                        MediaUtils.openMediaNoUi(getActivity(),mediaWrapper);
                                    }
                                }

                        }catch (Exception e){
                        }

                    }
                });
                mListView.setAdapter(mAdapter);
                // Added after the adapter is set and after the earlier instance was removed, so
                // the list holds one endless-scroll listener.
                mListView.addOnScrollListener(mOnScrollListener);

        addDataList(true);

    }

    @Override
    public final void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        // Becoming visible restores the title and hides the fab; errors there are swallowed so the
        // ad request below still runs.
        if (!hidden) {
            try {
                setFragmentFocus();
            } catch (Exception e) {

            }
        }



	    if(!hidden){
            // A new interstitial is built on every show and displayed as soon as it loads; a load
            // error is ignored.
            final InterstitialAd interstitialAd;
            interstitialAd = new InterstitialAd(getActivity(), "YOUR_PLACEMENT_ID");
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override

                public final void onError(Ad ad, AdError adError) {
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    interstitialAd.show();

                }

                @Override
                public final void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public final void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public final void onAdClicked(Ad ad) {
                }
            });
            interstitialAd.loadAd();
        }
    }

    /**
     * Sets the title first; the fab lookup is wrapped separately so an activity without a fab does
     * not stop it.
     */
    private void setFragmentFocus() {
        ((AppCompatActivity) getActivity())
                .getSupportActionBar().setTitle(R.string.video_youtube_music);
        try {
            getActivity().findViewById(R.id.fab).setVisibility(View.GONE);
        }
        catch (Exception e) {
        }

    }

    /**
     * Besides restoring the title and fab, the whole list is redrawn so the grid matches mListData
     * after a pause.
     */
    public final void onResume() {

        super.onResume();
        setFragmentFocus();
        try {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {


            default:
                break;
        }
    }

    /**
     * All exceptions from starting a load are swallowed, so a failed start only shows whatever the
     * load step already did, and releases the one-request flag.
     */
    private synchronized void addDataList(final boolean isRef) {
        try
        {
            getImageVideos(isRef);

        } catch (Exception ex) {
            isDataLoading = false;
        }
    }

    private synchronized void getImageVideos(final boolean isRef) {

            // Paging past the end makes no request. For example, if page one gave token "X",
            // scrolling asks for "X"; if that response has no token, lastPage becomes null, and
            // the next scroll shows only the toast.
            if (!isRef && TextUtils.isEmpty(lastPage)) {

                Toast.makeText(getActivity(), "Last Page!!!!!!!!!!", Toast.LENGTH_SHORT).show();

            } else {

                // This flag check repeats the callers' checks, so a direct call during a load
                // still does nothing.
                if (!isDataLoading) {
                    isDataLoading = true;
                    if (isRef) {
                        // A fresh load clears the token to get page one, scrolls to the top,
                        // empties the list and resets the endless-scroll listener before the
                        // request starts.
                        lastPage = "";

                        mListView.getLayoutManager().scrollToPosition(0);

                        if (mListData != null) {
                            mListData.clear();
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        if (mOnScrollListener != null) {
                            mOnScrollListener.setInit();
                        }

                    }
                    // The query, token and category go in through the constructor, so each load
                    // builds a new request, and any earlier one is cancelled first.
                    if (mGetYoutubeSearch == null) {
                        mGetYoutubeSearch = new GetYoutubeSearch(
                                getActivity(),
                                search,
                                lastPage,
                                mCategory);
                    } else {
                        try {
                            mGetYoutubeSearch.cancel();
                        } catch (Exception ex) {

                        }
                        mGetYoutubeSearch = new GetYoutubeSearch(
                                getActivity(),
                                search,
                                lastPage,
                                mCategory
                        );
                    }
                    // The spinner stays on until resultOk or resultFail turns it off.
                    if (swipelayout != null) {
                        if (!swipelayout.isRefreshing()) {
                            swipelayout.setRefreshing(true);
                        }
                    }
                    mGetYoutubeSearch.start(new RequestListener() {

                                                @Override
                                                public final void resultOk(Object obj) {
                                                    YoutubeData model = (YoutubeData) obj;
                                                    isDataLoading = false;
                                                    // The token is cleared before reading the response,
                                                    // so a null next-page token ends paging.
                                                    lastPage = "";
                                                    if (model != null && model.getItems() != null) {
                                                        // May be null, and TextUtils.isEmpty treats null as
                                                        // empty, so a null token ends paging just as an
                                                        // empty one does.
                                                        lastPage = model.getNextPageToken();
                                                        if (mListData != null) {
                                                            mListData.addAll(model.getItems());
                                                        }


                                                    } else {

                                                        // A null response or one with no items adds nothing
                                                        // and leaves lastPage empty, so scrolling stops
                                                        // asking for more.
                                                        Toast.makeText(getActivity(), "end Result", Toast.LENGTH_SHORT).show();

                                                    }

                                                    // Insert a full-width item at position 2 on a fresh load
                                                    if (isRef && mListData != null && mListData.size() > 3) {

                                                        // isRef comes from the outer call. With 10 results
                                                        // the list becomes 11 items: a 778 marker at index 2
                                                        // and the old items 2..9 moved to 3..10. The type
                                                        // check stops a second marker from being added.
                                                        if (mListData.get(2).getItem_type() != 778) {
                                                            YoutubeItem item = new YoutubeItem("");
                                                            item.setItem_type(778);
                                                            mListData.add(2, item);
                                                        }
                                                    }


                                                    if (mAdapter != null) {
                                                        mAdapter.notifyDataSetChanged();
                                                    }

                                                    if (swipelayout != null) {
                                                        swipelayout.setRefreshing(false);
                                                    }
                                                }

                                                @Override
                                                public final void resultFail(String errMsg) {
                                                    // A failure keeps the items already shown, but
                                                    // clearing the token means the next scroll gets the
                                                    // last-page toast; only a fresh load tries again.
                                                    isDataLoading = false;
                                                    lastPage = "";

                                                    Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();

                                                    if (swipelayout != null) {
                                                        swipelayout.setRefreshing(false);
                                                    }
                                                }

                                                // Cancellation only shows a toast, while the screen is
                                                // open. It does not clear isDataLoading or stop the
                                                // spinner.
                                                @Override
                                                public final void cancel() {

                                                    if (getActivity() != null) {
                                                        Toast.makeText(getActivity(), "cancel", Toast.LENGTH_SHORT).show();
                                                    }

                                                }
                                            }

                    );
                }
            }

    }

}
