/*
 * Daily-challenge reports: completion and acceptance take an index, a press takes a waiting flag.
 */
package com.selrelor.fftc.statistics;

public interface DailyChallengeReporter {
    void ReportDailyChallengeComplete(int question_index);
    void ReportDailyChallengeAccepted(int question_index);
    void ReportDailyChallengePressed(boolean isWaiting);
    void ReportDailyChallengeSuperbonus();
}
