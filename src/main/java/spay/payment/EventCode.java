/*
 * Enumerates metric event kinds, each paired with the short code string it is reported under, such
 * as RQ_GOOD with RQGood.
 */
package spay.payment;

public enum EventCode {
    NONE("None"),
    TOUCH("Touch"),
    RQ("RQ"),
    RQ_GOOD("RQGood"),
    RQ_FAIL("RQFail"),
    RS_GOOD("RSGood"),
    RS_FAIL("RSFail"),
    ST_GET_GOOD("STGetGood"),
    ST_GET_FAIL("STGetFail"),
    ST_SAVE("STSave"),
    ST_REMOVE("STRemove"),
    LC("LC"),
    LCStart("LCStart"),
    LCEnd("LCEnd"),
    MA("MA"),
    MAC("MAC"),
    SC("SC"),
    EX("EX");

    /**
     * The code is fixed per constant at construction and differs from name(); for example,
     * ST_GET_FAIL maps to STGetFail.
     */
    public final String code;

    EventCode(String str) {
        this.code = str;
    }
}
