package trip

/** Posted on EventBus just before the auto stop ends the trip. */
class ForceStopEvent
