/*
 * Robolectric tests of DataBinderMapper.getDataBinder: it builds a grid-row binding whose fields
 * point at the inflated views, picks the equalizer binding class from the root view's tag, returns
 * null for a layout id it doesn't map, and throws when the view's tag doesn't belong to the
 * requested layout.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.bigpicture.yoga.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.videolan.vlc.databinding.BigtvRowYoutubeGridBinding;
import org.videolan.vlc.databinding.EqualizerBindingImpl;
import org.videolan.vlc.databinding.EqualizerBindingLandImpl;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rowBindingPaintsItsBackgroundColour() {
        View row = LayoutInflater.from(context).inflate(R.layout.bigtv__row_youtube_grid, null);
        BigtvRowYoutubeGridBinding binding = (BigtvRowYoutubeGridBinding)
                DataBinderMapper.getDataBinder(null, row, R.layout.bigtv__row_youtube_grid);
        assertEquals(row, binding.layRoot);
        assertEquals(row.findViewById(R.id.tv_title), binding.tvTitle);

        // setVariable returns true for an id the binding accepts; the colour only reaches the view
        // after the main looper is idled, so the background is read after that.
        assertTrue(binding.setVariable(2, Color.RED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, ((ColorDrawable) binding.layRoot.getBackground()).getColor());
    }

    @Test
    public void equalizerIsChosenByItsRootTag() {
        View view = new View(context);
        // A view with no tag is rejected; a RuntimeException is expected here.
        assertThrows(RuntimeException.class, () -> DataBinderMapper.getDataBinder(null, view, R.layout.equalizer));
        view.setTag("layout/other_0");
        // An unknown tag gives the narrower IllegalArgumentException, which is also a
        // RuntimeException.
        assertThrows(IllegalArgumentException.class, () -> DataBinderMapper.getDataBinder(null, view, R.layout.equalizer));
        view.setTag("layout-land/equalizer_0");
        // The landscape tag and the default tag each select their own binding class for the same
        // layout id.
        assertTrue(DataBinderMapper.getDataBinder(null, view, R.layout.equalizer) instanceof EqualizerBindingLandImpl);
        view.setTag("layout/equalizer_0");
        assertTrue(DataBinderMapper.getDataBinder(null, view, R.layout.equalizer) instanceof EqualizerBindingImpl);
    }

    @Test
    public void unknownLayoutGivesNullAndAWrongTagThrows() {
        View row = LayoutInflater.from(context).inflate(R.layout.bigtv__row_youtube_grid, null);
        // row_leftmenu_item gets no binding, so null comes back instead of an exception.
        assertNull(DataBinderMapper.getDataBinder(null, row, R.layout.row_leftmenu_item));
        // audio_player is mapped, but this view carries the grid row's tag, so
        // AudioPlayerBinding.bind rejects it.
        assertThrows(RuntimeException.class, () -> DataBinderMapper.getDataBinder(null, row, R.layout.audio_player));
    }
}
