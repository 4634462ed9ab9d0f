package com.selrelor.fftc.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.selrelor.fftc.AppActivity;

import launch.AndroidHost;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Local notifications through the real WorkManager, which androidx.startup starts from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        // Android installs the manifest's content providers when the process starts; Robolectric leaves that
        // off, so do it here: androidx.startup's provider then starts WorkManager from the manifest's meta-data.
        AndroidHost.startApp();
        Robolectric.setupContentProvider(InitializationProvider.class);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private final Set<UUID> seen = new HashSet<>();

    private List<WorkInfo> scheduled() throws Exception {
        return WorkManager.getInstance(activity).getWorkInfosByTag(Scheduler.getChannelID()).get(10, TimeUnit.SECONDS);
    }

    /** The delay of the one request queued since the last look. */
    private long newDelaySeconds() throws Exception {
        for (WorkInfo work : scheduled()) {
            if (seen.add(work.getId())) {
                return work.getInitialDelayMillis() / 1000;
            }
        }
        throw new AssertionError("nothing queued");
    }

    // delays are checked to within 30 s: the test's clock is read before WorkManager has started
    @Test
    public void notificationsAreQueuedAtTheirTimesPostedAndCancelled() throws Exception {
        Calendar now = Calendar.getInstance();
        long localSeconds = (now.getTimeInMillis() + TimeZone.getDefault().getOffset(now.getTimeInMillis())) / 1000;
        Calendar inAnHour = (Calendar) now.clone();
        inAnHour.add(Calendar.HOUR_OF_DAY, 1);
        Calendar anHourAgo = (Calendar) now.clone();
        anHourAgo.add(Calendar.HOUR_OF_DAY, -1);

        Scheduler scheduler = new Scheduler();
        scheduler.scheduleAt(1, "app_name", "app_name", localSeconds + 600);
        assertEquals(600, newDelaySeconds(), 30);
        scheduler.scheduleDMS(2, "app_name", "app_name", inAnHour.get(Calendar.HOUR_OF_DAY), inAnHour.get(Calendar.MINUTE), inAnHour.get(Calendar.SECOND));
        assertEquals(3600, newDelaySeconds(), 30);
        // a time of day already past today is due tomorrow
        scheduler.scheduleDMS(3, "app_name", "app_name", anHourAgo.get(Calendar.HOUR_OF_DAY), anHourAgo.get(Calendar.MINUTE), anHourAgo.get(Calendar.SECOND));
        assertEquals(23 * 3600, newDelaySeconds(), 30);
        // every day at 08:00 local time
        scheduler.scheduleEveryDay(4, "app_name", "app_name", 8 * 3600);
        assertEquals(8 * 3600, (localSeconds + newDelaySeconds()) % (24 * 3600), 30);
        // a daily time still ahead today is due today
        scheduler.scheduleEveryDay(5, "app_name", "app_name", (localSeconds + 3600) % (24 * 3600));
        assertEquals(3600, newDelaySeconds(), 30);

        scheduler.resetAll();
        for (WorkInfo work : scheduled()) {
            assertEquals(WorkInfo.State.CANCELLED, work.getState());
        }

        // title and details are names of string resources
        scheduler.scheduleAfter(7, "app_name", "notification_channel_name", 1);
        WorkInfo work = scheduled().stream().filter(w -> !seen.contains(w.getId())).findFirst().get();
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertEquals(1000, work.getInitialDelayMillis());

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        Notification notification = null;
        for (int wait = 0; notification == null && wait < 300; wait++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
            notification = shadowOf(manager).getNotification(7);
        }
        assertNotNull("no notification posted: " + scheduled(), notification);
        assertEquals("Life Sim", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Reminders", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Scheduler.getChannelID(), notification.getChannelId());

        notification.contentIntent.send();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), opened.getComponent().getClassName());
    }
}
