package spay.payment

/** The log's content while it loads: empty. */
class LogContent : LoadingStatus()
