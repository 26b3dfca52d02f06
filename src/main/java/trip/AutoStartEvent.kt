package trip

/** Posted on EventBus when a trip starts on its own (auto-detection or a resumed trip). */
class AutoStartEvent
