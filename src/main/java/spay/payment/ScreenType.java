package spay.payment;

/**
 * Lists the screens, each paired with a display label fixed when the constant is constructed.
 */
public enum ScreenType {
    NONE("None"),
    MERCHANT_VIEW("MerchantView"),
    AUTH_VIEW("AuthView"),
    PAY_VIEW("PayView"),
    LIST_CARD_VIEW("ListCardView"),
    /**
     * Labels do not always follow constant names: BNPL_VIEW carries "BNPLView" and BNPL_PARTS_VIEW
     * carries "PartPayView", so name() and label differ for these.
     */
    BNPL_VIEW("BNPLView"),
    BNPL_PARTS_VIEW("PartPayView"),
    WEB_VIEW("WebView"),
    OTP_VIEW("OTPView"),
    STATUS_VIEW("StatusView"),
    PROFILE_VIEW("ProfileView"),
    HELPERS_VIEW("HelpersView"),
    NO_ACTIVE_CARDS_VIEW("NoActiveCardsView"),
    OTP_REVIEW_VIEW("OtpReviewView"),
    REVIEW_HINT_VIEW("ReviewHintView"),
    DENY_VIEW("DenyView"),
    DENY_BLOCK_VIEW("DenyBlockView");

    /**
     * Final and set once for each constant; NONE, for example, carries "None".
     */
    public final String label;

    ScreenType(String name) {
        this.label = name;
    }
}
