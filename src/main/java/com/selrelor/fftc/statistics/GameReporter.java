/*
 * Declares sixteen void callbacks for game progress: business purchases and managers, deposit
 * start and end, investment outcomes, new jobs, storyline start, close and end, tutorial stages,
 * card collections, item purchases, birthdays, new games and game over. Several of them take a
 * CharacterInfo, and ids are ints for businesses and deposits and strings elsewhere.
 */
package com.selrelor.fftc.statistics;

public interface GameReporter {
    void reportBusinessBuyed(int id);
    void reportBusinessManager(int id, int manager);
    void reportDepositStart(int id, double amount, double period);
    void reportDepositEnd(int id, double amount, double income);
    void reportInvestition(String id, boolean win);
    void reportNewJob(CharacterInfo characterInfo);
    void reportCloseStoryline(String id);
    void reportEndStoryline(String id);
    void reportTutorialStage(String id, boolean skipped);
    void reportFullCollection();
    void reportCollection(String id, int cards, boolean newCollection);
    void reportItemBought(CharacterInfo characterInfo, String id, String place);
    void reportCharacterBirthDay(CharacterInfo characterInfo);
    void reportStartStoryline(String id);
    void reportNewGame(CharacterInfo characterInfo, String gameMode, boolean firstGame);
    void reportGameOver(CharacterInfo characterInfo, String reason);
}
