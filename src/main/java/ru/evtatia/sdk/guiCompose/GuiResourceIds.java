/*
 * Holds four int resource identifiers as constants in an abstract class that has only static
 * members.
 */
package ru.evtatia.sdk.guiCompose;

/**
 * Resource identifiers of this module.
 */
public abstract class GuiResourceIds {
    public static final int firstResourceId = 2131296266;
    public static final int secondResourceId = 2131296267;
    public static final int thirdResourceId = 2131296268;

    public static final int fourthResourceId = 2131296270;
}
