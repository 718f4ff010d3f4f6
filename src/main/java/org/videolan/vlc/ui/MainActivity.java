package org.videolan.vlc.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bigpicture.yoga.R;
import com.rallalia.picture.facebook.ad.FacebookBanner;
import com.rallalia.picture.leftmenu.adapter.LeftListViewAdapter;
import com.rallalia.picture.leftmenu.data.LeftMenuData;

import java.util.ArrayList;

import org.videolan.vlc.ui.fragment.YouTubeListFragment;
import org.videolan.vlc.ui.fragment.YouTubeMusicListFragment;

/**
 * The launcher: a left menu that switches between the video list and the music list, with the
 * banner below them.
 */
public class MainActivity extends AppCompatActivity {

    private static final int MENU_VIDEO = 1;
    private static final int MENU_MUSIC = 2;
    private static final String KEY_SHOWN_MENU = "shown_menu";

    private final ArrayList<LeftMenuData> mMenuData = new ArrayList<>();
    private LeftListViewAdapter mMenuAdapter;
    private DrawerLayout mDrawerLayout;
    private Fragment mShownFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Row 0 is the header; the others each show one list.
        mMenuData.add(new LeftMenuData(0, R.drawable.ic_menu_header, getString(R.string.app_name)));
        mMenuData.add(new LeftMenuData(MENU_VIDEO, R.drawable.ic_menu_video, getString(R.string.video_youtube)));
        mMenuData.add(new LeftMenuData(MENU_MUSIC, R.drawable.ic_menu_music, getString(R.string.video_youtube_music)));
        mMenuAdapter = new LeftListViewAdapter(mMenuData);
        ListView leftMenu = (ListView) findViewById(R.id.left_drawer);
        leftMenu.setAdapter(mMenuAdapter);
        leftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectMenu(mMenuData.get(position).getId());
            }
        });
        // A recreated activity shows again the list that was shown; a fresh start opens on Videos.
        selectMenu(savedInstanceState == null ? MENU_VIDEO : savedInstanceState.getInt(KEY_SHOWN_MENU, MENU_VIDEO));

        final FrameLayout bannerContainer = (FrameLayout) findViewById(R.id.banner_container);
        new FacebookBanner().addFacebookBanner(this, bannerContainer, new FacebookBanner.Callback() {
            @Override
            public void onError() {
                bannerContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SHOWN_MENU, mShownFragment instanceof YouTubeMusicListFragment ? MENU_MUSIC : MENU_VIDEO);
    }

    /** Each list sets the title as it resumes, the hidden one too; the shown list's title stays. */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        getSupportActionBar().setTitle(mShownFragment instanceof YouTubeMusicListFragment
                ? R.string.video_youtube_music : R.string.video_youtube);
    }

    /**
     * Checks the picked row and shows its list, hiding the other. A list is added the first time
     * it is picked and shown or hidden after that.
     */
    private void selectMenu(int menuId) {
        if (menuId != MENU_VIDEO && menuId != MENU_MUSIC) {
            return;
        }
        for (LeftMenuData data : mMenuData) {
            data.setChecked(data.getId() == menuId);
        }
        mMenuAdapter.notifyDataSetChanged();

        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = "menu" + menuId;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null || fragment != mShownFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (mShownFragment != null) {
                transaction.hide(mShownFragment);
            }
            if (fragment == null) {
                fragment = menuId == MENU_VIDEO ? new YouTubeListFragment() : new YouTubeMusicListFragment();
                transaction.add(R.id.fragment_container, fragment, tag);
            } else {
                transaction.show(fragment);
            }
            transaction.commit();
            mShownFragment = fragment;
        }
        mDrawerLayout.closeDrawers();
    }
}
