package trip

/** Posted on EventBus when the host starts a trip by hand. */
class ManualStartEvent
