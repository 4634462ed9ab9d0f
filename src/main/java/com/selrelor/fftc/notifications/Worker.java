/*
 * Runs when a scheduled request comes due and posts one notification. It reads the id, title and
 * details from the input data and resolves the last two as names of string resources. It then
 * builds a notification on the Scheduler channel that opens AppActivity when tapped and is
 * dismissed on tap.
 */
package com.selrelor.fftc.notifications;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.selrelor.fftc.AppActivity;
import com.selrelor.fftc.R;

public class Worker extends androidx.work.Worker
{
    public Worker(Context context, WorkerParameters parameters)
    {
        super(context, parameters);
    }

    @SuppressLint("MissingPermission")
    @NonNull
    @Override
    public Worker.Result doWork()
    {
        Context application = getApplicationContext();
        Data data           = getInputData();

        // A missing id defaults to 0.
        int id            = data.getInt(Scheduler.DataIDKey, 0);
        int titleResId    = application.getResources().getIdentifier(data.getString(Scheduler.DataTitleKey), "string", application.getPackageName());
        int detailsResId  = application.getResources().getIdentifier(data.getString(Scheduler.DataDetailsKey), "string", application.getPackageName());

        Intent notificationIntent = new Intent(getApplicationContext(), AppActivity.class);
        // The id is the request code here and the notification id below, so repeats with the same
        // id share one PendingIntent and replace the notification already shown.
        PendingIntent intent      = PendingIntent.getActivity(application, id, notificationIntent, PendingIntent.FLAG_MUTABLE);

        Notification notification = new NotificationCompat.Builder(application, Scheduler.getChannelID())
                .setSmallIcon(R.drawable.notifications_icon)
                .setContentTitle(application.getString(titleResId))
                .setContentText(application.getString(detailsResId))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(intent)
                .setSound(Scheduler.getNotificationSoundUri())
                .setAutoCancel(true)
                .build();

        NotificationManagerCompat manager = NotificationManagerCompat.from(application);
        manager.notify(id, notification);

        // The work is reported as succeeded once notify has been called.
        return Result.success();
    }
}
