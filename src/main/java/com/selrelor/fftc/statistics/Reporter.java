/*
 * Declares callbacks for first launch, daily bonus, notification setting, best job and maximum
 * age.
 */
package com.selrelor.fftc.statistics;

public interface Reporter {
    void reportInitialLaunch();
    void reportDailyBonus(int day);
    void reportNotificationsEnabled(boolean enabled);

    void reportCharacterBestJob(String jobName);
    void reportCharacterMaxAge(int age);
}
