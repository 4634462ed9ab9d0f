/*
 * Schedules one-shot local notifications through WorkManager. Constructing a Scheduler registers
 * the notification channel with its custom sound. Each schedule method turns its timing argument
 * into an initial delay in seconds for a Worker request carrying the id, title and details. Every
 * request is tagged with the channel ID, which lets resetAll cancel them all. If WorkManager is
 * unavailable, every method does nothing.
 */
package com.selrelor.fftc.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.selrelor.fftc.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.norvanex.lib.NorvanexEngine;

public class Scheduler
{
    public static final String DataIDKey      = "id";
    public static final String DataTitleKey   = "title";
    public static final String DataDetailsKey = "details";

    public static String getChannelID()
    {
        return "com.selrelor.fftc.NotificationChannel";
    }

    public static Uri getNotificationSoundUri()
    {
        // The sound is addressed by its raw resource ID under the app package; Worker sets the
        // same URI on its notification.
        return Uri.parse("android.resource://com.selrelor.fftc/"+ R.raw.notification);
    }


    private WorkManager _manager;

    public Scheduler()
    {
        Context activity = NorvanexEngine.getActivity();
        NotificationChannel channel = new NotificationChannel(getChannelID(), activity.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        channel.setSound(getNotificationSoundUri(), audioAttributes);

        NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

        // WorkManager.getInstance throws IllegalStateException when WorkManager is not
        // initialized; _manager then stays null and each method below returns early.
        try {
            _manager = WorkManager.getInstance(NorvanexEngine.getActivity());
        }
        catch (IllegalStateException ignored) { }
    }

    /**
     * These keys are the ones Worker reads back, and Worker looks up title and details as names of
     * string resources.
     */
    private Data createData(int id, String title, String details)
    {
        return new Data.Builder().putInt(DataIDKey, id).putString(DataTitleKey, title).putString(DataDetailsKey, details).build();
    }


    public void scheduleEveryDay(int id, String title, String details, double deltaSeconds)
    {
        if (_manager == null)
            return;

        // deltaSeconds is a time of day in local seconds after midnight; offset shifts UTC to
        // local time before the modulo. Example: at 10:00 local (36000) with deltaSeconds 3600,
        // delay = (3600 - 36000 + 86400) % 86400 = 54000 s; a time still ahead today fires today.
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        Calendar calendar = Calendar.getInstance(timeZone);
        long offset = timeZone.getOffset(calendar.getTimeInMillis());
        long delay = ((long) deltaSeconds - (calendar.getTimeInMillis() + offset) / 1000 % (24*3600) + 24*3600) % (24*3600);

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(Worker.class).setInitialDelay(delay, TimeUnit.SECONDS).setInputData(createData(id, title, details)).addTag(getChannelID()).build();
        _manager.enqueue(request);
    }

    /**
     * deltaSeconds is a delay from now; the cast truncates fractions, so 2.9 becomes 2 seconds.
     */
    public void scheduleAfter(int id, String title, String details, double deltaSeconds)
    {
        if (_manager == null)
            return;

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(Worker.class).setInitialDelay((long) deltaSeconds, TimeUnit.SECONDS).setInputData(createData(id, title, details)).addTag(getChannelID()).build();
        _manager.enqueue(request);
    }

    /**
     * Targets the next occurrence of the given local wall-clock time, today or else tomorrow.
     */
    public void scheduleDMS(int id, String title, String details, int hours, int minutes, int seconds)
    {
        if (_manager == null)
            return;

        Date currentDate = Calendar.getInstance().getTime();

        Calendar dueCal = Calendar.getInstance();
        dueCal.set(Calendar.HOUR_OF_DAY, hours);
        dueCal.set(Calendar.MINUTE, minutes);
        dueCal.set(Calendar.SECOND, seconds);
        dueCal.set(Calendar.MILLISECOND, 0);

        Date dueDate = dueCal.getTime();
        // A due time equal to the current instant is not before it and stays today, giving a zero
        // delay.
        if (dueDate.before(currentDate)) {
            dueCal.add(Calendar.DATE, 1);
            dueDate = dueCal.getTime();
        }

        // The delay is in whole seconds, truncated: at 18:00:00.500 with a target of 09:00:00, the
        // target moves to tomorrow and the difference of 53999.5 s becomes 53999.
        long timeDiff = (dueDate.getTime() - currentDate.getTime()) / 1000;
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(Worker.class).setInitialDelay(timeDiff, TimeUnit.SECONDS).setInputData(createData(id, title, details)).addTag(getChannelID()).build();
        _manager.enqueue(request);
    }

    public void scheduleAt(int id, String title, String details, double deltaSeconds)
    {
        if (_manager == null)
            return;

        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        Calendar calendar = Calendar.getInstance(timeZone);
        long offset = timeZone.getOffset(calendar.getTimeInMillis());
        // Adding the offset makes now a count of local-time seconds since the epoch, so
        // deltaSeconds is read on that same scale: a value 600 above it gives a 600 s delay, and a
        // past value gives a negative delay.
        long delay = (long) deltaSeconds - (calendar.getTimeInMillis() + offset) / 1000;

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(Worker.class).setInitialDelay(delay, TimeUnit.SECONDS).setInputData(createData(id, title, details)).addTag(getChannelID()).build();
        _manager.enqueue(request);
    }

    /**
     * Cancels only work tagged with the channel ID, which covers every request built by this
     * class.
     */
    public void resetAll()
    {
        if (_manager != null)
        {
            _manager.cancelAllWorkByTag(getChannelID());
        }
    }

}
