package trip

/** Posted on EventBus when the auto stop fires after six minutes without driving speed. */
class AutoStopEvent
