package com.drarano.keslakay;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    /** Views whose stand-ins come to stubs/ with other work; until then a plain View takes their place. */
    private static final List<String> STAND_INS = Arrays.asList("com.todkars.shimmer.ShimmerRecyclerView",
            "com.wenhui.shimmerimageview.ShimmerImageView", "io.ghyeok.stickyswitch.widget.StickySwitch",
            "com.fenletro.app.zxing.view.ViewfinderView");

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
                return onCreateView(name, c, attrs);
            }

            @Override
            public View onCreateView(String name, Context c, AttributeSet attrs) {
                try {
                    if (STAND_INS.contains(name)) Class.forName(name);
                    return null;
                } catch (ClassNotFoundException e) {
                    return new View(c, attrs);
                }
            }
        });
        File[] layouts = new File(System.getProperty("basedir", ".."), "src/main/res/layout").listFiles();
        for (File file : layouts) {
            String name = file.getName().replace(".xml", "");
            assertNotNull(name, inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false));
        }

        NavigationView drawer = inflater.inflate(R.layout.activity_sale, null).findViewById(R.id.navigation_view);
        assertNotNull(drawer.getMenu().findItem(R.id.menu_printer));
        assertNotNull(drawer.getHeaderView(0).findViewById(R.id.card_renewal));
        assertNotNull(LottieCompositionFactory.fromRawResSync(context, R.raw.success_three).getValue());
        assertNotNull(LottieCompositionFactory.fromRawResSync(context, R.raw.error_two).getValue());
    }
}
