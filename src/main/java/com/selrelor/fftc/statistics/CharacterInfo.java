/*
 * Holds one character's number, age, job and balance; the constructor takes them in a different
 * order from the fields.
 */
package com.selrelor.fftc.statistics;

public class CharacterInfo {
    public double balance;
    public int number;
    public int age;
    public String job;

    public CharacterInfo(int number, int age, String job, double balance) {
        this.balance = balance;
        this.number = number;
        this.age = age;
        this.job = job;
    }
}
