/*
 * Lists five theme variants as enum constants, and their order fixes their ordinals.
 */
package ru.evtatia.sdk.guiCompose.theme;

public enum ThemeVariant {
    Default,
    Inverse,
    Colored,
    AlwaysWhite,
    AlwaysBlack
}
