/*
 * Tests the speed-up screen's timed stages and the settings screen's charge switch, and provides
 * install, which MemoryCoolSafeTest also uses to register a package with a fixed label through the
 * shadow package manager. tearDown resets RxJavaPlugins and puts the static Const.ischargeauto
 * back to true, since the switch test turns it off and a static field outlives the test.
 */
package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.Switch;
import android.widget.TextView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestRx;
import com.qf.mobilebutler.utils.Const;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class SpeedNowActivityTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        Const.ischargeauto = true;
    }

    /**
     * nonLocalizedLabel is the label the package manager reports for the app, such as "Alpha".
     */
    static void install(String packageName, String label) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }

    @Test
    public void threeStagesTickOncePerAppThenFinish() {
        install("com.test.alpha", "Alpha");
        install("com.test.beta", "Beta");
        // Only this test needs TestRx, so it installs it here rather than in a @Before.
        TestRx.install();
        SpeedNowActivity activity = Robolectric.buildActivity(SpeedNowActivity.class).setup().get();
        TextView system = activity.findViewById(R.id.tv_system_protect);
        TextView safety = activity.findViewById(R.id.tv_safety_protection);
        Set<String> shown = new HashSet<>();
        // The callback samples the system line as time moves, so texts that pass by are kept, not
        // only the last one.
        TestRx.advance(2200, () -> shown.add(system.getText().toString()));
        assertTrue(shown.contains("正在检测系统设置"));
        TestRx.advance(3000, () -> shown.add(safety.getText().toString()));
        // One tick per app (this one and the two installed); the last name gives way to the
        // finish text in the same step.
        assertEquals(2, Stream.of("手机管家", "Alpha", "Beta").filter(shown::contains).count());
        // After 5200 ms in all, the three stage lines show the same finish text.
        assertEquals("优化完成", safety.getText().toString());
        assertEquals("优化完成", ((TextView) activity.findViewById(R.id.tv_speed_progress)).getText().toString());
        assertEquals("优化完成", ((TextView) activity.findViewById(R.id.tv_clean_speed)).getText().toString());
    }

    @Test
    public void settingsSwitchHoldsChargeAuto() {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        Switch switchCharge = activity.findViewById(R.id.switch_charge);
        // Starts checked, matching Const.ischargeauto being true.
        assertTrue(switchCharge.isChecked());
        switchCharge.performClick();
        assertFalse(Const.ischargeauto);
        // The back arrow finishes the screen.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
