/*
 * Turns a layout resource id and its inflated root view into the matching data binding object.
 * getDataBinder switches on the id. Most layouts delegate to their binding class's static bind
 * with the component. The equalizer layout has portrait and landscape variants, so it picks its
 * implementation class from the root view's tag. Ids not listed fall through to null, which
 * callers must handle.
 */
package android.databinding;

import android.view.View;

import org.videolan.vlc.databinding.AudioBrowserItemBinding;
import org.videolan.vlc.databinding.AudioBrowserSeparatorBinding;
import org.videolan.vlc.databinding.AudioPlayerBinding;
import org.videolan.vlc.databinding.BigtvRowFacebookGridBinding;
import org.videolan.vlc.databinding.BigtvRowYoutubeGridBinding;
import org.videolan.vlc.databinding.BrowserItemBinding;
import org.videolan.vlc.databinding.BrowserItemSeparatorBinding;
import org.videolan.vlc.databinding.EqualizerBindingImpl;
import org.videolan.vlc.databinding.EqualizerBindingLandImpl;
import org.videolan.vlc.databinding.ExtensionItemViewBinding;
import org.videolan.vlc.databinding.HistoryItemBinding;
import org.videolan.vlc.databinding.InfoActivityBinding;
import org.videolan.vlc.databinding.PlaylistActivityBinding;
import org.videolan.vlc.databinding.PlaylistItemBinding;
import org.videolan.vlc.databinding.SearchActivityBinding;
import org.videolan.vlc.databinding.SearchItemBinding;
import org.videolan.vlc.databinding.TvAudioPlayerBinding;
import org.videolan.vlc.databinding.VideoGridCardBinding;
import org.videolan.vlc.databinding.VideoListCardBinding;
import org.videolan.vlc.databinding.VlcLoginDialogBinding;
import org.videolan.vlc.databinding.VlcProgressDialogBinding;
import org.videolan.vlc.databinding.VlcQuestionDialogBinding;

final class DataBinderMapper {
  final static int TARGET_MIN_SDK = 9;
  public DataBinderMapper() {
  }
  /**
   * The view must be the root of the layout named by layoutId, or the chosen binding will not
   * match it. bindingComponent is passed through unchanged to whichever binding is built. Only the
   * ids below are recognised.
   */
  public static ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
                // Each single-variant case hands the view to the binding class's bind, which
                // returns the binding attached to that view.
                case com.bigpicture.yoga.R.layout.audio_browser_item: {
                    return AudioBrowserItemBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.audio_browser_separator: {
                    return AudioBrowserSeparatorBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.audio_player: {
                    return AudioPlayerBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.bigtv__row_facebook_grid: {
                    return BigtvRowFacebookGridBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.bigtv__row_youtube_grid: {
                    return BigtvRowYoutubeGridBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.browser_item: {
                    return BrowserItemBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.browser_item_separator: {
                    return BrowserItemSeparatorBinding.bind(view, bindingComponent);
                }
                // Two binding classes exist for this one layout id, so the id alone cannot decide.
                // The tag on the view is what separates them.
                case com.bigpicture.yoga.R.layout.equalizer: {
                    // The root view's tag names the resource folder and layout, for example
                    // "layout-land/equalizer_0" for the landscape file.
                    final Object tag = view.getTag();
                    // With no tag the variant cannot be chosen, so this fails at once rather than
                    // guessing.
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    // The two tag strings are distinct, so the order of these checks does not
                    // change the result.
                    if ("layout-land/equalizer_0".equals(tag)) {
                        return new EqualizerBindingLandImpl(bindingComponent, view);
                    }
                    if ("layout/equalizer_0".equals(tag)) {
                        return new EqualizerBindingImpl(bindingComponent, view);
                    }
                    // Any other tag, such as one copied from a different layout, is rejected with
                    // the received value in the message instead of returning null.
                    throw new IllegalArgumentException("The tag for equalizer is invalid. Received: " + tag);
                }
                case com.bigpicture.yoga.R.layout.extension_item_view: {
                    return ExtensionItemViewBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.history_item: {
                    return HistoryItemBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.info_activity: {
                    return InfoActivityBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.playlist_activity: {
                    return PlaylistActivityBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.playlist_item: {
                    return PlaylistItemBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.search_activity: {
                    return SearchActivityBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.search_item: {
                    return SearchItemBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.tv_audio_player: {
                    return TvAudioPlayerBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.video_grid_card: {
                    return VideoGridCardBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.video_list_card: {
                    return VideoListCardBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.vlc_login_dialog: {
                    return VlcLoginDialogBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.vlc_progress_dialog: {
                    return VlcProgressDialogBinding.bind(view, bindingComponent);
                }
                case com.bigpicture.yoga.R.layout.vlc_question_dialog: {
                    return VlcQuestionDialogBinding.bind(view, bindingComponent);
                }
    }
    // Reached only for layout ids not listed above. Unlike a bad equalizer tag, this returns null
    // and does not throw.
    return null;
  }
}
