/*
 * Opens three alternative start screens directly by activity class: the channel splash, a guide
 * with a mark per page, and a four-page guide ending in an enter button. The splash test rewrites
 * a static channel field of AppUtil by reflection and restores the earlier value in a finally
 * block, because that static is shared by every later test in the same JVM.
 */
package com.garveno.hotel.start;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.AppUtil;
import com.garveno.hotel.R;
import com.garveno.hotel.city.activity.CityListActivity;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.start.activity.GuideActivity;
import com.garveno.hotel.start.activity.GuideActivity2;
import com.garveno.hotel.start.activity.IndexActivity;
import com.garveno.hotel.start.activity.ViewPagerGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The program's other start screens, opened by intent. */
@RunWith(RobolectricTestRunner.class)
public class StartAlternatesTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh AppRun from this
     * initializer.
     */
    private final AppRun app = new AppRun();

    @Test
    public void channelSplashShowsTwoSecondsThenTheGuide() throws Exception {
        // a build for the Tencent channel (UMENG_CHANNEL 303) has a splash of its own
        Field channel = AppUtil.class.getDeclaredField("channel");
        channel.setAccessible(true);
        // Kept so the finally block can put it back; the null receiver works because the field is
        // static.
        Object built = channel.get(null);
        channel.set(null, "303");
        try {
            app.start(IndexActivity.class);
            ViewGroup content = (ViewGroup) app.current().findViewById(android.R.id.content);
            assertTrue(content.getChildAt(0) instanceof ImageView);
            // The app is still on the splash at 1.5 seconds and only moves to the guide after
            // further waiting, so the two checks bracket the splash's delay.
            app.run(1500);
            assertTrue(app.current() instanceof IndexActivity);
            app.until(() -> app.current() instanceof GuideActivity);
        } finally {
            channel.set(null, built);
        }
    }

    @Test
    public void pagerGuideMarksThePageShowing() {
        app.start(GuideActivity2.class);
        ViewGroup marks = (ViewGroup) app.current().findViewById(R.id.ll_activity_guide2_title);
        // The mark for the page showing is the disabled one. Mark 0 starts disabled; after moving
        // to page 2, mark 2 is disabled and mark 0 is enabled again.
        assertFalse(marks.getChildAt(0).isEnabled());
        ((ViewPager) app.current().findViewById(R.id.vp_activity_guide_container)).setCurrentItem(2);
        app.run(500);
        assertTrue(marks.getChildAt(0).isEnabled());
        assertFalse(marks.getChildAt(2).isEnabled());
    }

    @Test
    public void fourPageGuideEntersTheAppFromItsLastPage() {
        app.start(ViewPagerGuideActivity.class);
        assertFalse(app.texts().contains("进入应用"));
        ((ViewPager) app.current().findViewById(R.id.viewpager)).setCurrentItem(3);
        // Lets the pager settle on the last page so its enter button is laid out before the text
        // is clicked.
        app.run(600);
        app.clickText("进入应用");
        // the main screen (which first asks for a city when none is chosen yet)
        app.until(() -> app.current() instanceof MainActivity || app.current() instanceof CityListActivity);
    }
}
